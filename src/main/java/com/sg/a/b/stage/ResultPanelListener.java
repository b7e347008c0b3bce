/*
 * Button listener that slides the reward panel out and sets the reward icon's visibility from
 * RewardPanel.canUpgrade.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class ResultPanelListener extends ButtonListener {

	final RewardPanel owner;

	ResultPanelListener(RewardPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(InputEvent event) {
		owner.slideOut();
		// Visible exactly when an upgrade is available, the same rule RewardClaimListener applies
		// after a claim.
		if (RewardPanel.canUpgrade()) {
			Config.instance.rewardIcon.setVisible(true);
		} else {
			Config.instance.rewardIcon.setVisible(false);
		}
	}

	@Override
	public boolean onPress() {
		SoundPlayer.playSound("u_btn_click.ogg");
		return true;
	}
}
