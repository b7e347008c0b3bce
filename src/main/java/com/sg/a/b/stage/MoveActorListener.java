/*
 * Last step of the holy guide. On release it spawns a crystal effect, moves it 160 to the right
 * and arcs it to 711,445, and unlocks the skill buttons when maxStage is 5. It blocks touches with
 * a full-screen actor and grants 5 experience. A timeline on the game stage runs ResetActorStep
 * when the flight ends, then ReturnHomeStep 1.1 seconds later.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ArcAction;
import com.sg.brironor.action.ConditionalAction;

// 特效飞行动画,增加经验
final class MoveActorListener extends InputListener {
	
	MoveActorListener(final ShowDialogStep owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		// The spawned effect is kept in screen.flyingEffect so ResetActorStep can release it
		// later.
		owner.owner.owner.owner.owner.owner.owner.screen.flyingEffect = owner.owner.owner.owner.owner.owner.owner.screen.crystalEffect
				.spawn(12, 12);
		MoveByAction moveBy = Actions.moveBy(160, 0,
				0.1f);
		// The arc ends at 711,445 after 0.9 seconds with pow2Out easing, so it slows toward the
		// end. With the 0.1 second move first, the flight lasts 1.0 second in all.
		ArcAction arcAction = ArcAction.arcTo(
				711,
				445,
				600,
				130, 0.9f,
				Interpolation.pow2Out);
		owner.owner.owner.owner.owner.owner.owner.screen.gameStage
				.addActor(owner.owner.owner.owner.owner.owner.owner.screen.flyingEffect);
		owner.owner.owner.owner.owner.owner.owner.screen.flyingEffect
				.addAction(Actions
						.sequence(
								moveBy,
								arcAction));
		// The inner test makes this block run only when maxStage is exactly 5; for other values
		// nothing here changes.
		if (GameContext.gameData.getMaxStage() <= 5) {
			if (GameContext.gameData.getMaxStage() == 5) {
				// At that stage the menu button is disabled, the locked placeholder is hidden and
				// all four skill buttons are shown.
				Config.menuButton.disable();
				owner.owner.owner.owner.owner.owner.owner.screen.lockedButton
						.setVisible(false);
				owner.owner.owner.owner.owner.owner.owner.screen.skillButton1
						.setVisible(true);
				owner.owner.owner.owner.owner.owner.owner.screen.skillButton2
						.setVisible(true);
				owner.owner.owner.owner.owner.owner.owner.screen.skillButton3
						.setVisible(true);
				owner.owner.owner.owner.owner.owner.owner.screen.skillButton4
						.setVisible(true);
			}
		}
		// 全屏遮罩,阻止触摸
		final Actor t = new Actor();
		t.setBounds(0, 0, 848, 480);
		SceneManager.addToLayer(Layer.top, t);
		// Timeline: at 1.0 second, which matches the end of the flight, ResetActorStep swaps the
		// crystal for the hit effect. At 2.1 seconds ReturnHomeStep leaves for the intro screen.
		SequenceAction a = Actions
				.sequence(
						Actions
								.delay(1f),
						ConditionalAction
								.of(new ResetActorStep(this)),
						Actions
								.delay(1.1f),
						ConditionalAction
								.of(new ReturnHomeStep(this)));
		owner.owner.owner.owner.owner.owner.owner.screen.gameStage.addAction(a);
		// 经验每满100升一级
		if(GameContext.gameData.getExp() % 100 == 95) {
			GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
		}
		// Same rule as the holy button: from exp 95 the level rises before exp becomes 100, and
		// from exp 90 exp only becomes 95.
		GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
		SaveManager.saveRecord(GameContext.gameData);
		SoundPlayer.playSound("mengbiyousi1.ogg");
	}
	
	final ShowDialogStep owner;

}
