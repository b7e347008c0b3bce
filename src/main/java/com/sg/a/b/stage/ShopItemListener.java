/*
 * Handles taps on the shop's yes0 to yes11 entries: four of them spend gems for energy or coins,
 * and the rest set StageProgress to a fixed index. A release that ends a scroll drag is swallowed
 * and buys nothing.
 */
package com.sg.a.b.stage;


import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.StageProgress;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;

final class ShopItemListener extends InputListener {
	final Config screen;

	ShopItemListener(Config screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Claims ButtonActor presses and ImageActor presses named yes0 to yes11; any other target
		// returns false, so touchUp never sees it.
		final Actor target = event.getTarget();
		if (target instanceof ButtonActor) {
			return true;
		}
		for (int i = 0; i < 12; i++) {
			if (target instanceof ImageActor && ("yes" + i).equals(target.getName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (event.getPointer() == 0) {
			// ScrollDragListener2 sets dragged during a scroll; the next pointer-0 release only
			// clears it, so ending a drag over an item does not buy it.
			if (screen.dragged) {
				screen.dragged = false;
			} else {
				final Actor target = event.getTarget();
				// Each yes-name maps to one StageProgress index: yes0 to 7, yes5 to yes10 to 1 to
				// 6, and yes11 to 8.
				if (target.getName().equals("yes0")) {
					StageProgress.setIndex(7);
				}
				if (target.getName().equals("yes1")) {
					// The purchase sound plays before the gem check, so it also plays on failed
					// attempts.
					SoundPlayer.play("u_shoping.ogg");
					// 20 gems buy 10 energy: with 25 gems the player ends at 5 and energy rises by
					// 10. With 19 only the toast and showNotEnoughGems appear, whatever the
					// purchase flags.
					if (GameContext.gameData.getGems() < 20) {
						Config.showToast("钻石不足！~", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						screen.showNotEnoughGems();
					} else {
						GameContext.gameData.setGems(GameContext.gameData.getGems() - 20);
						GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
						// After an energy purchase, Config.gameStage is taken off the ui layer,
						// the shop is refreshed and then the record saved; the coin items update
						// their labels directly instead.
						SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
						screen.refreshShop();
						SaveManager.saveRecord(GameContext.gameData);
						Config.showToast("获得10能量", Config.font, new Color(1f, 1f, 1f, 1f),
								60f);
						if (Flags.showTips) {
							GameMain.currentStage.logEvent("能量x10");
						}
					}
				}
				if (target.getName().equals("yes2")) {
					SoundPlayer.play("u_shoping.ogg");
					if (GameContext.gameData.getGems() < 180) {
						Config.showToast("钻石不足！~", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						// With autoPurchase set, a short balance opens the shop dialog, or the
						// no-purchase dialog when purchaseEnabled is false; without it,
						// showNotEnoughGems appears as for yes1.
						if (Flags.autoPurchase) {
							if (!Flags.purchaseEnabled) {
								screen.showNoPurchaseDialog(false);
							} else {
								screen.showShopDialog();
							}
						} else {
							screen.showNotEnoughGems();
						}
					} else {
						// 180 gems buy 100 energy, with the same refresh and save steps as yes1.
						GameContext.gameData.setGems(GameContext.gameData.getGems() - 180);
						GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 100);
						SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
						screen.refreshShop();
						SaveManager.saveRecord(GameContext.gameData);
						Config.showToast("获得100能量", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						if (Flags.showTips) {
							GameMain.currentStage.logEvent("能量x100");
						}
					}
				}
				if (target.getName().equals("yes3")) {
					SoundPlayer.play("u_shoping.ogg");
					// 15 gems buy 5000 coins; the shortage path matches yes2.
					if (GameContext.gameData.getGems() < 15) {
						Config.showToast("钻石不足！~", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						if (Flags.autoPurchase) {
							if (!Flags.purchaseEnabled) {
								screen.showNoPurchaseDialog(false);
							} else {
								screen.showShopDialog();
							}
						} else {
							screen.showNotEnoughGems();
						}
					} else {
						GameContext.gameData.setGems(GameContext.gameData.getGems() - 15);
						GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 5000);
						// Both counters are copied from the game data into the screen fields
						// before the labels are set, so the fields, the labels and the saved
						// record agree.
						screen.gemCount = GameContext.gameData.getGems();
						screen.gemLabel.setValue(screen.gemCount);
						screen.coinCount = GameContext.gameData.getCoins();
						screen.coinLabel.setValue(screen.coinCount);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showToast("获得5000金币", Config.font, new Color(1f, 1f,
								1f, 1f), 60f);
						if (Flags.showTips) {
							GameMain.currentStage.logEvent("5000金币");
						}
					}
				}
				if (target.getName().equals("yes4")) {
					SoundPlayer.play("u_shoping.ogg");
					// 130 gems buy 50000 coins, handled the same way as yes3.
					if (GameContext.gameData.getGems() < 130) {
						Config.showToast("钻石不足！~", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						if (Flags.autoPurchase) {
							if (!Flags.purchaseEnabled) {
								screen.showNoPurchaseDialog(false);
							} else {
								screen.showShopDialog();
							}
						} else {
							screen.showNotEnoughGems();
						}
					} else {
						GameContext.gameData.setGems(GameContext.gameData.getGems() - 130);
						GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 50000);
						screen.gemCount = GameContext.gameData.getGems();
						screen.gemLabel.setValue(screen.gemCount);
						screen.coinCount = GameContext.gameData.getCoins();
						screen.coinLabel.setValue(screen.coinCount);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showToast("获得50000金币", Config.font, new Color(1f,
								1f, 1f, 1f), 60f);
						if (Flags.showTips) {
							GameMain.currentStage.logEvent("50000金币");
						}
					}
				}
				if (target.getName().equals("yes5")) {
					StageProgress.setIndex(1);
				}
				if (target.getName().equals("yes6")) {
					StageProgress.setIndex(2);
				}
				if (target.getName().equals("yes7")) {
					StageProgress.setIndex(3);
				}
				if (target.getName().equals("yes8")) {
					StageProgress.setIndex(4);
				}
				if (target.getName().equals("yes9")) {
					StageProgress.setIndex(5);
				}
				if (target.getName().equals("yes10")) {
					StageProgress.setIndex(6);
				}
				if (target.getName().equals("yes11")) {
					StageProgress.setIndex(8);
				}
			}
		}
	}
}
