/*
 * Dispatches releases of the menu buttons by actor name. "back" slides the menu group off-screen
 * and then clears the top layer. "story" and "teach" reset the scene manager and switch screens,
 * and "teach" first sets up a fresh tutorial game.
 */
package com.sg.a.b.stage;


import com.sg.belnerel.GameContext;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;

final class MenuButtonListener extends InputListener {
	final Config screen;
	final ClearableGroup stage;

	MenuButtonListener(Config screen, ClearableGroup stage) {
		this.screen = screen;
		this.stage = stage;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Only ButtonActor presses are claimed, so touchUp runs only for them.
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (event.getPointer() == 0) {
			final Actor target = event.getTarget();
			if (target.getName().equals("back")) {
				SoundPlayer.play("u_cancel.ogg");
				// Moves the group to y = -480 over 0.3 seconds, easing in; MenuBackCallback clears
				// the layer only after the move has finished.
				final MoveToAction move = Actions.moveTo(0, -480f, 0.3f,
						Interpolation.pow3In);
				final Action callback = ConditionalAction
						.of(new MenuBackCallback(this));
				stage.addAction(Actions.sequence(move, callback));
			}
			if (target.getName().equals("story")) {
				screen.enterGameFlash();
			    SoundPlayer.play("u_btn_click.ogg");
				SceneManager.reset();
				screen.setScreen(GameMain.playScreen);
			}
			if (target.getName().equals("teach")) {
				screen.enterGameFlash();
                SoundPlayer.play("u_btn_click.ogg");
				SceneManager.reset();
				// All these writes come before setScreen, so the intro screen starts with
				// teachMode, mode 2 and guide flag 0 already set.
				Config.teachMode = true;
				GameContext.gameData.newGame();
				Config.mode = 2;
				GameContext.gameData.getGuideFlags()[0] = 1;
				screen.setScreen(GameMain.introScreen);
			}
		}
	}
}
