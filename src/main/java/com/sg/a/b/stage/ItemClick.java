/*
 * Closes the record list when one of its entries is clicked and hands the chosen record and its
 * index to Config.selectItem. Pressing plays no sound.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

final class ItemClick extends ButtonListener {

    final Config owner;
    final ShapeGroup card;
    final ItemRecord item;
    final int index;

    ItemClick(Config owner, ShapeGroup card, ItemRecord item, int index) {
        this.owner = owner;
        this.card = card;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The list and its mask are taken off the ui layer before the record's result is shown.
        SceneManager.removeFromLayer(Layer.ui, this.card);
        // remove() detaches pkLayer from its parent directly, rather than through a SceneManager
        // layer call.
        this.owner.pkLayer.remove();
        Config.selectItem(this.owner, this.item, this.index);
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
