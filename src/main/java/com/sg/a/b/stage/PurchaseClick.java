/*
 * Buys the selected role's next level, priced at StageInfo.getType() for that role and level; role
 * 0 pays coins and the other roles pay gems. On success it applies the upgrade, deducts the price,
 * unlocks a pet for roles 0 to 2, records an event, saves, removes the game stage from the UI
 * layer and refreshes the HUD and panels. Otherwise it shows a shortage message.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.StageInfo;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class PurchaseClick extends ButtonListener {

	final PagedView level;

	PurchaseClick(PagedView level) {
		this.level = level;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return false;
	}

	@Override
	public final void onClick(InputEvent event) {
		StageInfo lvInfo = new StageInfo(level.selectedRole, level.currentLevel);
		SoundPlayer.play("u_buttom.ogg");
		if (level.selectedRole == 0) {
			// the first role is paid with coins, the others with diamonds
			if (GameContext.gameData.getCoins() >= lvInfo.getType()) {
				// The upgrade is applied before the balance is reduced, and saving follows the
				// unlock, so the saved record includes it.
				Config.game.applyUpgrade(lvInfo);
				GameContext.gameData.setCoins(GameContext.gameData.getCoins() - lvInfo.getType());
				GameContext.gameData.unlockFirstPet();
				Config.recordEvent(18, 1);
				SaveManager.saveRecord(GameContext.gameData);
				SceneManager.remove(Layer.ui, Config.gameStage);
				Config.game.updateHud();
				level.updateLevelInfo(level.roleMode);
				level.updateUpgradePanel(level.roleMode);
			} else {
				Config.game.showShortage(0);
			}

		} else if (GameContext.gameData.getGems() >= lvInfo.getType()) {
			Config.game.applyUpgrade(lvInfo);
			GameContext.gameData.setGems(GameContext.gameData.getGems() - lvInfo.getType());

			// Roles other than 1 and 2 get the upgrade and the charge, but no unlock or event.
			switch (level.selectedRole) {
			case 1:
				GameContext.gameData.unlockSecondPet();
				Config.recordEvent(20, 1);
				break;
			case 2:
				// Role 2 also advances the guide, but only while the guide is at step 5.
				if (Config.guideStep == 5) {
					Config.game.advanceGuide();
				}
				GameContext.gameData.unlockThirdPet();
				Config.recordEvent(22, 1);
				break;
			}
			SaveManager.saveRecord(GameContext.gameData);
			SceneManager.remove(Layer.ui, Config.gameStage);
			Config.game.updateHud();
			level.updateLevelInfo(level.roleMode);
			level.updateUpgradePanel(level.roleMode);
		} else {
			Config.game.showShortage(1);
		}
	}
}
