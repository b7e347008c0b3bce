/*
 * Tap handler for an overlay: the press takes the first, second and fourth actors and the panel
 * off the stage root, puts the third actor on the root, hides the layers and forwards the tap as a
 * jump input; the release removes the owner's intro actor and the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.ui.widget.ShapeGroup;
import com.sg.belnerel.ImageActor;

final class RestartListener2 extends InputListener {
	final BattleResultScreen owner;
	final ImageActor firstActor;
	final ShapeGroup secondActor;
	final ImageActor thirdActor;
	final ImageActor fourthActor;
	final Actor panel;

	RestartListener2(BattleResultScreen owner, ImageActor firstActor, ShapeGroup secondActor, ImageActor thirdActor, ImageActor fourthActor, Actor panel) {
		this.owner = owner;
		this.firstActor = firstActor;
		this.secondActor = secondActor;
		this.thirdActor = thirdActor;
		this.fourthActor = fourthActor;
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		BattleResultScreen.stageRoot.removeActor(this.firstActor);
		BattleResultScreen.stageRoot.removeActor(this.secondActor);
		// Unlike the other three actors, the third is added to the root rather than removed, so it
		// stays on stage after the tap.
		BattleResultScreen.stageRoot.addActor(this.thirdActor);
		BattleResultScreen.stageRoot.removeActor(this.fourthActor);
		BattleResultScreen.setLayersVisible(false);
		BattleResultScreen.player.handleJumpInput();
		BattleResultScreen.stageRoot.removeActor(this.panel);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// This cleanup runs only on release, which is delivered because touchDown returned true;
		// clear drops each actor's actions and listeners, and its children if it is a group.
		this.owner.introActor.remove();
		this.owner.introActor.clear();
		this.panel.remove();
		this.panel.clear();
	}
}
