/*
 * Press feedback and equip toggling for one boss image. touchDown scales the image to 0.99 and
 * tints it grey. touchUp restores it and, for pointer 0, unequips if the boss at index is the
 * equipped one. Otherwise it selects and equips that boss, shows the selection icon and effect,
 * swaps the image region and plays the matching sound. It then moves the icon to the equipped
 * boss's slot and saves.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.BossData;
import com.sg.belnerel.ImageActor;

	final class SelectToggleListener extends InputListener {
		
		final Config panel;
		final ImageActor image;
		final int index;
		
		SelectToggleListener(Config panel,
				ImageActor image, 
				int index) {
			this.panel=panel;
			this.image=image;
			this.index=index;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			image.setScale(0.99f);
			image.setColor(0.8f,0.8f,0.8f,1);
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			image.setScale(1);
			image.setColor(1,1,1,1);
			if (event.getPointer()==0) {
				if (GameContext.gameData.isBossEquipped()) {
					if (GameContext.gameData.getSelectedBoss()==index) {
						GameContext.gameData.setBossEquipped(false);
						panel.selectionIcon.setVisible(false);
						panel.selectionEffect.setVisible(false);
						image.setRegion(panel.mainAtlas.findRegion("r083"));
						SoundPlayer.play("u_cancel.ogg");
					}else {
						GameContext.gameData.setSelectedBoss(index);
						GameContext.gameData.setBossEquipped(true);
						panel.selectionIcon.setVisible(true);
						panel.selectionEffect.setVisible(true);
						image.setRegion(panel.highlightAtlas.findRegion("063"));
						SoundPlayer.play("u_selectok.ogg");
					}
				}else {
					// With nothing equipped, the boss at index is selected and equipped, whatever
					// was selected before.
					GameContext.gameData.setSelectedBoss(index);
					GameContext.gameData.setBossEquipped(true);
					panel.selectionEffect.setVisible(true);
					panel.selectionIcon.setVisible(true);
					image.setRegion(panel.highlightAtlas.findRegion("063"));
					SoundPlayer.play("u_selectok.ogg");
				}
				// move the selection icon over the selected boss
				for (int i=0;i<GameContext.gameData.getOwnedIds().size();i++) {
					BossData boss=GameContext.bossData.get(GameContext.gameData.getOwnedIds().get(i));
					if (GameContext.gameData.isBossEquipped()) {
						if (boss.getIndex()==GameContext.gameData.getSelectedBoss()) {
							panel.selectionIcon.setPosition(90+i*86, 361);
						}
					}
				}
				SaveManager.saveRecord(GameContext.gameData);
			}
		}
	}
