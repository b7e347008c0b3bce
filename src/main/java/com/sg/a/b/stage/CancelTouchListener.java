/*
 * Handles a touch on a cancel control by removing two actors from stageRoot, hiding the screen's
 * layers and clearing the owner's intro actor.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.ImageActor;
import com.sg.ui.widget.ShapeGroup;

final class CancelTouchListener extends InputListener {

	final BattleResultScreen owner;
	final ImageActor actorA;
	final ShapeGroup actorB;

	CancelTouchListener(BattleResultScreen owner,
			ImageActor actorA, ShapeGroup actorB) {
		this.owner = owner;
		this.actorA = actorA;
		this.actorB = actorB;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning true claims the touch, which scene2d requires before it delivers touchUp to
		// this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		BattleResultScreen.stageRoot.removeActor(actorA);
		BattleResultScreen.stageRoot.removeActor(actorB);
		BattleResultScreen.setLayersVisible(false);
		owner.introActor.clear();
	}

}
