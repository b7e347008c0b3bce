/*
 * Handles taps on a role button. touchDown and touchUp store the pointer's x in owner.swipeX and
 * owner.swipeY, and clicked compares them to tell a tap from a swipe. clicked always plays the
 * click sound. For a tap it uses the button's current x to pick one of four scrolling actions for
 * roleGroup, disables touch on levelGroup and sets refreshing. Other listeners read swipeX, swipeY
 * and refreshing.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.SoundPlayer;

final class SwipeClickListener extends ClickListener {
    final PagedView owner;
    final ImageActor item;
    final boolean flag;

    SwipeClickListener(PagedView owner, ImageActor item, boolean flag) {
        this.owner = owner;
        this.item = item;
        this.flag = flag;
    }

    public final void clicked(InputEvent inputevent, float f, float f1) {
        SoundPlayer.playSound("u_btn_click.ogg");
        // only treat it as a tap when the pointer barely moved between down and up
        if(Math.abs(owner.swipeX - owner.swipeY) < 10F)
        {
            // The x windows are open intervals, so an item at x 305 gets the slide action, but one
            // at exactly 310 matches no branch and nothing scrolls.
            if(item.getX() > 300F && item.getX() < 310F)
            {
                owner.refreshing = true;
                owner.levelGroup.setTouchable(Touchable.disabled);
                owner.roleGroup.addAction(PagedView.buildSlideAction(owner, owner.roleButtons, flag));
            } else
            if(item.getX() > 360F && item.getX() < 362F)
            {
                owner.refreshing = true;
                owner.levelGroup.setTouchable(Touchable.disabled);
                // The sequence runs two forward steps one after the other and then the finish
                // action.
                owner.roleGroup.addAction(Actions.sequence(PagedView.buildStepAction(owner, owner.roleButtons), PagedView.buildStepAction(owner, owner.roleButtons), PagedView.buildFinishAction(owner, flag)));
            } else
            if(item.getX() > 120F && item.getX() < 130F)
            {
                owner.refreshing = true;
                owner.levelGroup.setTouchable(Touchable.disabled);
                owner.roleGroup.addAction(PagedView.buildSnapAction(owner, owner.roleButtons, flag));
            } else
            if(item.getX() > 70F && item.getX() < 75F)
            {
                owner.refreshing = true;
                owner.levelGroup.setTouchable(Touchable.disabled);
                // Same shape as the 360 to 362 branch, but with backward steps.
                owner.roleGroup.addAction(Actions.sequence(PagedView.buildStepBackAction(owner, owner.roleButtons), PagedView.buildStepBackAction(owner, owner.roleButtons), PagedView.buildFinishAction(owner, flag)));
            }
        }
        super.clicked(inputevent, f, f1);
    }

    @Override
    public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        // Local x at press, paired with swipeY at release; a press at 50 and a release at 57
        // differ by 7, so the release counts as a tap.
        owner.swipeX = f;
        return super.touchDown(inputevent, f, f1, i, j);
    }

    @Override
    public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        owner.swipeY = f;
        super.touchUp(inputevent, f, f1, i, j);
    }
}
