/*
 * Handles a yes/no confirmation for equipping the boss at itemIndex. touchDown accepts only
 * touches that land on a ButtonActor. touchUp acts only for pointer 0, and the button's name picks
 * the branch: yes selects and equips the boss, while no unequips only under the marker check
 * below. Either answer then clears the map layer, makes the panel untouchable and removes
 * targetActor from parentGroup. It slides parentGroup down to y=-480 over 0.3 seconds, queues
 * ParticleRemoveCallback, and saves the game data.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;

	final class ConfirmClickListener2 extends InputListener {
		
		final Config panel;
		final String targetName;
		final int itemIndex;
		final Group parentGroup;
		final ShapeGroup targetActor;
		/**
		 * Set to true in the constructor and never changed, so touchUp always takes the
		 * removeActor branch.
		 */
		final boolean removeOnUp;
		
		ConfirmClickListener2(Config panel,
				int itemIndex, 
				String targetName, 
				Group parentGroup, 
				ShapeGroup targetActor) {
			this.panel=panel;
			this.itemIndex=itemIndex;
			this.targetName=targetName;
			removeOnUp=true;
			this.parentGroup=parentGroup;
			this.targetActor=targetActor;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return (event.getTarget() instanceof ButtonActor);
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Releases from any pointer other than 0 change nothing.
			if (event.getPointer()==0) {
				Actor ba=event.getTarget();
				if (ba.getName().equals("yes")) {
					GameContext.gameData.setSelectedBoss(itemIndex);
					GameContext.gameData.setBossEquipped(true);
					SoundPlayer.play("u_selectok.ogg");
				}
				if (ba.getName().equals("no")) {
					// Unequips only if the marker is showing and carries targetName, so answering
					// no for a different item leaves the equipped boss as it is.
					if (panel.selectionMarker.isVisible()) {
						if (panel.selectionMarker.getName().equals(targetName)) {
							GameContext.gameData.setBossEquipped(false);
						}
					}
					SoundPlayer.play("u_cancel.ogg");
				}
				// The map layer is cleared and the pet panel built again, without sliding in,
				// before the slide starts.
				SceneManager.clearLayer(Layer.map);
				panel.setTouchable(false);
				if (removeOnUp) {
					parentGroup.removeActor(targetActor);
				}else {
					SceneManager.addToLayer(Layer.particle, targetActor);
				}
				// slide the dialog out, then reset the particle layer
				Action a1=Actions.moveTo(0, -480, 0.3f, Interpolation.pow5Out);
				Action a3=ConditionalAction.of(new ParticleRemoveCallback(this));
				Action sa=Actions.sequence(a1,a3);
				parentGroup.addAction(sa);
				SaveManager.saveRecord(GameContext.gameData);
			}
		}
	}
