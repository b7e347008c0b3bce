/*
 * Handles a dialog with no, one and ten buttons. touchDown plays a click sound and accepts only
 * ButtonActor targets. touchUp acts for pointer 0. The one button costs 30 gems and starts a
 * single draw; the ten button costs 270 and starts a ten draw. Each success updates countdown and
 * the gem label, saves, and logs an event when Flags.trackingEnabled is set. A shortfall calls
 * showTip(1) instead.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.a.a.reward.Layer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.brironor.GameMain;

	final class TreasureOptionListener extends InputListener {
		
		final Config panel;
		final ClearableGroup layer;
		
		TreasureOptionListener(Config panel,
				ClearableGroup layer){
			this.panel=panel;
			this.layer=layer;
		}
		
		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(event.getTarget() instanceof ButtonActor){
				SoundPlayer.play("u_btn_click.ogg");
				return true;
			}else {
				return false;
			}
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (event.getPointer()==0) {
				Actor ba=event.getTarget();
				if (ba.getName().equals("no")) {
					// Every choice first takes the dialog off the top layer, whether or not the
					// purchase succeeds.
					SceneManager.removeFromLayer(Layer.top, layer);
				}
				if (ba.getName().equals("one")) {
					SceneManager.removeFromLayer(Layer.top, layer);
					// The check and the deduction use the same count, so with exactly 30 gems the
					// balance becomes 0 and the draw still runs.
					if (GameContext.gameData.getGems()>=30) {
						GameContext.gameData.setGems(GameContext.gameData.getGems()-30);
						panel.countdown=GameContext.gameData.getGems();
						panel.gemLabel.setValue(panel.countdown);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showSingleDraw(panel);
						if (Flags.trackingEnabled) {
							GameMain.currentStage.logEvent("宝藏");
						}
					}else {
						panel.showTip(1);
					}
				}
				if (ba.getName().equals("ten")) {
					SceneManager.removeFromLayer(Layer.top, layer);
					// With 300 gems the balance becomes 30, and countdown and the label show 30
					// before showTenDraw runs.
					if (GameContext.gameData.getGems()>=270) {
						GameContext.gameData.setGems(GameContext.gameData.getGems()-270);
						panel.countdown=GameContext.gameData.getGems();
						panel.gemLabel.setValue(panel.countdown);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showTenDraw(panel);
						if (Flags.trackingEnabled) {
							GameMain.currentStage.logEvent("稀有宝藏");
						}
					}else {
						panel.showTip(1);
					}
				}
			}
		}
	}
