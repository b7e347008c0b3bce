/*
 * Button listener that closes a dialog at once, like the flag-only variant, but the caller
 * supplies all three pending flags. Each click releases the particle dialog, removes the group and
 * panel from the most layer, writes the flags onto the owner and sets stage progress to 10.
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

final class CloseWithOptionsListener extends ButtonListener {

	final BattleResultScreen owner;
	final ParticleActor dialog;
	final Group group;
	final ShapeGroup panel;
	final boolean resetActions;
	final boolean keepOpen;
	final boolean refresh;

	CloseWithOptionsListener(BattleResultScreen owner, ParticleActor dialog,
			Group group, ShapeGroup panel, boolean reset, boolean keep, boolean refresh) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.group = group;
		this.panel = panel;
		this.resetActions = reset;
		this.keepOpen = keep;
		this.refresh = refresh;
	}

	@Override
	public void onClick(InputEvent event) {
		dialog.release();
		SceneManager.removeActor(Layer.most, group);
		SceneManager.removeActor(Layer.most, panel);
		// Whatever the owner held before is overwritten on every click, including with false.
		owner.restartPending = resetActions;
		owner.exitPending = keepOpen;
		owner.continuePending = refresh;
		StageProgress.setIndex(10);
	}

	/**
	 * The press only plays the click sound.
	 */
	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return false;
	}

}
