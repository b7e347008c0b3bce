/*
 * Touch listener that dismisses a four-part prompt and its target while forwarding the touch as a
 * jump. On press it removes the parts from stageRoot, hides the layers, calls the player's jump
 * handler and removes the target. On release it discards the target.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.ImageActor;
import com.sg.ui.widget.ShapeGroup;

final class DismissTouchListener extends InputListener {

	final BattleResultScreen owner;
	final ImageActor actorA;
	final ShapeGroup label;
	final ImageActor actorC;
	final ImageActor actorD;
	final Actor target;

	DismissTouchListener(BattleResultScreen owner,
			ImageActor actorA, ShapeGroup label, ImageActor actorC,
			ImageActor actorD, Actor target) {
		this.owner = owner;
		this.actorA = actorA;
		this.label = label;
		this.actorC = actorC;
		this.actorD = actorD;
		this.target = target;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		BattleResultScreen.stageRoot.removeActor(actorA);
		BattleResultScreen.stageRoot.removeActor(label);
		BattleResultScreen.stageRoot.removeActor(actorC);
		BattleResultScreen.stageRoot.removeActor(actorD);
		BattleResultScreen.setLayersVisible(false);
		// The jump is triggered on press, not on release, and only once per touch.
		BattleResultScreen.player.handleJumpInput();
		BattleResultScreen.stageRoot.removeActor(target);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		target.remove();
		target.clear();
	}

}
