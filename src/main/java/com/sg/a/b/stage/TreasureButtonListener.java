/*
 * Handles the two draw buttons. touchDown plays a click sound and accepts the touch only on a
 * ButtonActor. touchUp, for pointer 0, charges gems according to the button name and starts a
 * draw, or calls showLackDialog(1) when gems fall short.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;

	final class TreasureButtonListener extends InputListener {
		
		final Config panel;
		
		TreasureButtonListener(Config panel){
			this.panel=panel;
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
				if (ba.getName().equals("xunbao1")) {
					// xunbao1 costs 30 gems. With 45 gems the balance drops to 15, countdown and
					// the gem label show 15, the record is saved, and a single draw starts. With
					// 29 gems nothing is charged.
					if (GameContext.gameData.getGems()>=30) {
						GameContext.gameData.setGems(GameContext.gameData.getGems()-30);
						panel.countdown=GameContext.gameData.getGems();
						panel.gemLabel.setValue(panel.countdown);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showSingleDraw(panel);
					}else {
						panel.showLackDialog(1);
					}
				}
				if (ba.getName().equals("xunbao2")) {
					// xunbao2 costs 270 gems and starts the ten draw, saving before the draw is
					// shown.
					if (GameContext.gameData.getGems()>=270) {
						GameContext.gameData.setGems(GameContext.gameData.getGems()-270);
						panel.countdown=GameContext.gameData.getGems();
						panel.gemLabel.setValue(panel.countdown);
						SaveManager.saveRecord(GameContext.gameData);
						Config.showTenDraw(panel);
					}else {
						panel.showLackDialog(1);
					}
				}
			}
		}
	}
