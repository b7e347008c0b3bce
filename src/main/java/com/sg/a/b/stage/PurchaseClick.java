package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.boss.GameData;
import com.sg.belnerel.StageInfo;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class PurchaseClick extends ButtonListener {

	final RoleSelectScreen level;

	PurchaseClick(RoleSelectScreen level) {
		this.level = level;
	}

	@Override
	public final boolean onTouchDown() {
		SoundPlayer.play("u_btn_click.ogg");
		return false;
	}

	@Override
	public final void onClicked(InputEvent event) {
		StageInfo lvInfo = new StageInfo(level.selectedRole, level.currentLevel);
		SoundPlayer.play("u_buttom.ogg");
		// The cost is the value of lvInfo.getType(), checked against the balance before anything
		// is changed.
		if (level.selectedRole == 0) {
			// the first role is paid with coins, the others with diamonds
			if (GameData.current.getCoins() >= lvInfo.getType()) {
				// Upgrade is applied, then currency is deducted, saved and the HUD rebuilt; the
				// panels refresh last so they read the new data.
				GameConfig.game.applyUpgrade(lvInfo);
				GameData.current.setCoins(GameData.current.getCoins() - lvInfo.getType());
				GameData.current.upgradeFirstRole();
				GameConfig.recordEvent(18, 1);
				SaveManager.save(GameData.current);
				SceneManager.remove(Layer.ui, GameConfig.hudGroup);
				GameConfig.game.updateHud();
				level.updateLevelInfo(level.detailMode);
				level.updateUpgradePanel(level.detailMode);
			} else {
				GameConfig.game.showShortage(0);
			}

		} else if (GameData.current.getDiamonds() >= lvInfo.getType()) {
			GameConfig.game.applyUpgrade(lvInfo);
			GameData.current.setDiamonds(GameData.current.getDiamonds() - lvInfo.getType());

			switch (level.selectedRole) {
			case 1:
				GameData.current.upgradeSecondRole();
				GameConfig.recordEvent(20, 1);
				break;
			case 2:
				// Moves the guide on only when it is at step 5.
				if (GameConfig.guideStep == 5) {
					GameConfig.game.advanceGuide();
				}
				GameData.current.upgradeThirdRole();
				GameConfig.recordEvent(22, 1);
				break;
			}
			SaveManager.save(GameData.current);
			SceneManager.remove(Layer.ui, GameConfig.hudGroup);
			GameConfig.game.updateHud();
			level.updateLevelInfo(level.detailMode);
			level.updateUpgradePanel(level.detailMode);
		} else {
			// Argument 1 selects the diamond shortage prompt, 0 the coin one.
			GameConfig.game.showShortage(1);
		}
	}
}
