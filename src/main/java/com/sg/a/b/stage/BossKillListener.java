/*
 * Runs as an action step once the boss is beaten. It sets the scroll speed to the screen's
 * attackPower and spawns two effects at (424, 240), one into effectTarget and one into stageRoot.
 * It then plays a sound, stops and detaches the boss animation and HP bar, sets mode 1, discards
 * the stored actor and clears gameOverFlag.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;

final class BossKillListener implements ActionStep {

	final BattleResultScreen owner;
	final ShapeGroup actor;

	BossKillListener(BattleResultScreen owner, ShapeGroup actor) {
		this.owner = owner;
		this.actor = actor;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		BattleResultScreen.setScrollSpeed(BattleResultScreen.attackPower);
		owner.bossJisha1Emitter.spawnIn(424.0f, 240.0f, BattleResultScreen.effectTarget);
		owner.bossJisha2Emitter.spawnIn(424.0f, 240.0f,
				BattleResultScreen.stageRoot);
		SoundPlayer.playSound("boosKill.ogg");
		BattleResultScreen.bossMoveAnim.stop();
		SceneManager.removeActor(Layer.sprite,
				BattleResultScreen.bossMoveAnim);
		BattleResultScreen.stageRoot
				.removeActor(owner.bossHpFill);
		BattleResultScreen.stageRoot
				.removeActor(owner.bossHpFrame);
		BattleResultScreen.setMode(1);
		// this.actor is the stored ShapeGroup; the run parameter of the same name shadows the
		// field, so the prefix is required.
		owner.uiStage.removeActor(this.actor);
		this.actor.remove();
		// After detaching, clear() drops the group's actions, listeners and children.
		this.actor.clear();
		BattleResultScreen.gameOverFlag = false;
		// reset the scene offsets once the boss is gone
		SceneManager.offsetX = 0.0f;
		SceneManager.offsetY = 0.0f;
		return true;
	}
}
