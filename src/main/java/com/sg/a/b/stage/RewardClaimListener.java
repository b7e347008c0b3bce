/*
 * Action step that grants a claimed reward. It always adds owner.count coins and, for stage values
 * 1 to 5, a second item of owner.rewardCount. It updates the matching HUD widgets where they
 * exist, shows a toast listing the grant and advances the reward level with progress reset. It
 * then rebuilds the top panel, saves and removes the claim UI before refreshing the reward panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class RewardClaimListener implements ActionStep {

	final RewardClickAction owner;

	RewardClaimListener(RewardClickAction owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean run(float delta, Actor actor) {
		// Stays empty for any stage outside 1 to 5, which grants coins only.
		String suffix = "";
		switch (owner.stage) {
		case 1:
			suffix = ",钻石x";
			GameContext.gameData.setGems(GameContext.gameData.getGems() + owner.rewardCount);
			break;
		case 2:
			suffix = ",灵魂燃烧x";
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + owner.rewardCount);
			// HUD widgets are updated only when both exist; the item count itself is always added.
			if (Config.instance.firstLabel != null && Config.instance.itemBCover != null) {
				Config.instance.firstLabel.setValue(GameContext.gameData.getSoulBurns());
				Config.instance.itemBCover.setVisible(true);
				Config.instance.firstLabel.setVisible(true);
			}
			break;
		case 3:
			suffix = ",防护盾x";
			GameContext.gameData.setShields(GameContext.gameData.getShields() + owner.rewardCount);
			if (Config.instance.shieldCount != null && Config.instance.shieldIcon != null) {
				Config.instance.shieldCount.setValue(GameContext.gameData.getShields());
				Config.instance.shieldIcon.setVisible(true);
				Config.instance.shieldCount.setVisible(true);
			}
			// Updates the count even when shieldIcon is missing, as long as shieldCount exists.
			if (Config.instance.shieldCount != null) {
				Config.instance.shieldCount.setValue(GameContext.gameData.getShields());
			}
			break;
		case 4:
			suffix = ",能量x";
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + owner.rewardCount);
			break;
		case 5:
			suffix = ",生命接力x";
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + owner.rewardCount);
			if (Config.instance.itemCPrice != null && Config.instance.bottomBanner != null) {
				Config.instance.itemCPrice.setValue(GameContext.gameData.getLifeRelays());
				Config.instance.bottomBanner.setVisible(true);
				Config.instance.itemCPrice.setVisible(true);
			}
			break;
		default:
			break;
		}

		// Coins are added for every stage value, including the default case.
		GameContext.gameData.setCoins(GameContext.gameData.getCoins() + owner.count);
		// Example: count 50, stage 4, rewardCount 2 gives "金币x50" + ",能量x" + "2"; with an empty
		// suffix the toast shows only the coin part.
		Config.showToast("金币x" + owner.count + (suffix.isEmpty() ? "" : suffix + owner.rewardCount), Config.font,
				new Color(1.0f, 1.0f, 1.0f, 1.0f), 25.0f);
		// One past the reward panel's current level, e.g. 3 becomes 4, with progress reset to 0.
		GameContext.gameData.setRewardLevel(owner.owner.currentLevel + 1);
		GameContext.gameData.setRewardProgress(0);
		// The old game stage actor is removed from the ui layer before the top panel is rebuilt.
		SceneManager.removeActor(Layer.ui, Config.gameStage);
		Config.instance.buildTopPanel();
		// Saves after all counters and the level have changed, so they are stored together.
		SaveManager.saveRecord(GameContext.gameData);
		if (RewardPanel.canUpgrade()) {
			Config.instance.rewardIcon.setVisible(true);
		} else {
			Config.instance.rewardIcon.setVisible(false);
		}
		SceneManager.removeActor(Layer.top, owner.actor);
		// The group is detached before the panel refreshes and cleared only afterwards.
		owner.group.remove();
		owner.owner.refresh();
		owner.group.clear();
		return true;
	}
}
