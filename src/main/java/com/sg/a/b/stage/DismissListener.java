/*
 * Tap-to-dismiss handler for an overlay of four actors and a panel: the press removes all five
 * from the stage root, hides the layers and forwards the tap to the player as a jump input; the
 * release then detaches and clears the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.ui.widget.ShapeGroup;
import com.sg.belnerel.ImageActor;

final class DismissListener extends InputListener {
	final BattleResultScreen owner;
	final ImageActor firstActor;
	final ShapeGroup secondActor;
	final ImageActor thirdActor;
	final ImageActor fourthActor;
	final Actor panel;

	DismissListener(BattleResultScreen owner, ImageActor firstActor, ShapeGroup secondActor, ImageActor thirdActor, ImageActor fourthActor, Actor panel) {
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
		BattleResultScreen.stageRoot.removeActor(this.thirdActor);
		BattleResultScreen.stageRoot.removeActor(this.fourthActor);
		BattleResultScreen.setLayersVisible(false);
		// The dismissing tap also counts as a jump press for the player.
		BattleResultScreen.player.handleJumpInput();
		BattleResultScreen.stageRoot.removeActor(this.panel);
		// Claiming the touch makes sure touchUp below is delivered.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The panel has already left the root during the press; remove is repeated here, and clear
		// drops its actions and listeners, and its children if it is a group.
		this.panel.remove();
		this.panel.clear();
	}
}
