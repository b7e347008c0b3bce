/*
 * Button listener that removes a group from the most layer and sets stage progress to 21. A press
 * plays the click sound and returns true, where the close listeners return false.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;

final class RankClickListener extends ButtonListener {

	final BattleResultScreen owner;

	RankClickListener(BattleResultScreen owner, Group group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public void onClick(InputEvent event) {
		SceneManager.removeActor(Layer.most, group);
		StageProgress.setIndex(21);
		// Prints a fixed tag to standard output on every click.
		System.out.println("PP_TeHuiLibaoRANK");
	}

	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	/**
	 * The group removed on click, set once in the constructor.
	 */
	final Group group;

}
