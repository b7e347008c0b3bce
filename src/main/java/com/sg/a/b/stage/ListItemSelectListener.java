/*
 * Touch listener for one list entry. On release it shows the marker image at the centre point of
 * the entry at index in items, and stores index as the list index in game data. It then calls
 * Config.refreshSelection on the group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;

import java.util.ArrayList;

	final class ListItemSelectListener extends InputListener {
		
		final Config panel;
		final ImageActor image;
		final Group group;
		final int index;
		final ArrayList items;
		
		ListItemSelectListener(Config panel,
				ImageActor image, 
				ArrayList items, 
				int index, 
				Group group) {
			this.panel=panel;
			this.image=image;
			this.items=items;
			this.index=index;
			this.group=group;
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			image.setVisible(true);
			// Each element of items is cast to ImageActor. For example, an entry at (40, 100)
			// sized 80x60 puts the marker's origin at (80, 130).
			image.setPosition(
					((ImageActor)items.get(index)).getX()+((ImageActor)items.get(index)).getWidth()/2, 
					((ImageActor)items.get(index)).getY()+((ImageActor)items.get(index)).getHeight()/2);
			GameContext.gameData.setListIndex(index);
			Config.refreshSelection(group);
		}
	}
