/*
 * Action step that ends a battle popup and resumes play. It sets mode 1, lifts blocking input,
 * clears SplashScreen2.started and the paused flag, then takes down the group, the panel, both
 * particle tokens and the popup.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;

final class ResetBattleListener implements ActionStep {

	final BattleResultScreen owner;
	final Group group;
	final ShapeGroup panel;
	final ParticleActor tokenA;
	final ParticleActor tokenB;
	final BlendGroup popup;

	ResetBattleListener(BattleResultScreen owner, Group group,
			ShapeGroup panel, ParticleActor tokenA, ParticleActor tokenB,
			BlendGroup popup) {
		this.owner = owner;
		this.group = group;
		this.panel = panel;
		this.tokenA = tokenA;
		this.tokenB = tokenB;
		this.popup = popup;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		BattleResultScreen.setMode(1);
		Config.setBlockingInput(false);
		SplashScreen2.started = false;
		BattleResultScreen.paused = false;
		// Each container is removed from the most layer, detached from any parent and cleared of
		// actions, listeners and children, in that order.
		SceneManager.removeActor(Layer.most, group);
		group.remove();
		group.clear();
		SceneManager.removeActor(Layer.most, panel);
		// Both particle tokens are released; the panel is only removed from the layer.
		tokenA.release();
		tokenB.release();
		SceneManager.removeActor(Layer.most, popup);
		popup.remove();
		popup.clear();
		return true;
	}
}
