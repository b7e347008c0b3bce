/*
 * Turns a touch on one paged item into a selection. touchDown plays the click sound and claims the
 * touch, and touchUp passes an id and the slot index to PagedView.selectItem, taking the id from
 * GameContext.skills in role mode or from the items array otherwise.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.GameHelper;
import com.sg.a.a.reward.SoundPlayer;

final class ItemTouchListener extends InputListener {
    final PagedView owner;
    final int[] indices;
    final int index;
    final Array items;

    ItemTouchListener(PagedView owner, int[] indices, int index, Array items) {
        this.owner = owner;
        this.indices = indices;
        this.index = index;
        this.items = items;
    }

    public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        SoundPlayer.playSound("u_btn_click.ogg");
        // Returning true makes libGDX send the matching touchUp to this listener.
        return true;
    }

    public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        if(owner.roleMode)
        {
            // The slot is offset by two into indices, so index 0 reads indices[2].
            PagedView.selectItem(owner, ((GameHelper)GameContext.skills.get(indices[index + 2])).getId(), index);
        } else
        {
            PagedView.selectItem(owner, (Integer)items.get(index), index);
        }
        super.touchUp(inputevent, f, f1, i, j);
    }
}
