/*
 * Button listener that closes a dialog at once, with no animation. It releases the particle
 * dialog, removes the group and panel from the most layer and copies three flags onto the owner.
 * It then sets stage progress to 9. Only refresh comes from the caller.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;

final class CloseWithFlagsListener extends ButtonListener {

	final BattleResultScreen owner;
	final ParticleActor dialog;
	final Group group;
	final ShapeGroup panel;
	final boolean resetActions;
	final boolean keepOpen;
	final boolean refresh;

	CloseWithFlagsListener(BattleResultScreen owner, ParticleActor dialog,
			Group group, ShapeGroup panel, boolean refresh) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.group = group;
		this.panel = panel;
		// Fixed to false here, so a click always clears the owner's restartPending and exitPending
		// flags.
		this.resetActions = false;
		this.keepOpen = false;
		this.refresh = refresh;
	}

	@Override
	public void onClick(InputEvent event) {
		dialog.release();
		SceneManager.removeActor(Layer.most, group);
		SceneManager.removeActor(Layer.most, panel);
		owner.restartPending = resetActions;
		owner.exitPending = keepOpen;
		owner.continuePending = refresh;
		// The flag variant that takes all three flags sets index 10 instead.
		StageProgress.setIndex(9);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return false;
	}

}
