/*
 * Touch listener that dismisses a four-part prompt and its target. On press it removes the parts
 * from stageRoot, hides the layers, removes the target and sets heroMode to 1. On release it sets
 * heroMode back to 0 and discards the target, so heroMode is 1 only while the touch is held.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.ImageActor;
import com.sg.ui.widget.ShapeGroup;

final class ConfirmTouchListener2 extends InputListener {

	final BattleResultScreen owner;
	final ImageActor actorA;
	final ShapeGroup label;
	final ImageActor actorC;
	final ImageActor actorD;
	final Actor target;

	ConfirmTouchListener2(BattleResultScreen owner,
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
		BattleResultScreen.heroMode = 1;
		BattleResultScreen.stageRoot.removeActor(target);
		// true is needed for scene2d to send the matching touchUp.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		BattleResultScreen.heroMode = 0;
		// remove() detaches the target from any parent it still has after the stageRoot removal;
		// clear() then drops its actions and listeners.
		target.remove();
		target.clear();
	}

}
