/*
 * Handles a gift box's open button. It wobbles the right item, removes the open button, and after
 * one second runs GiftRewardCallback, which draws and shows a random gift. Partway through the
 * wobble, GiftRevealCallback swaps the box images for a reward effect. The fields hold the box
 * actors, the gift names and counts, and the fromPanel flag that the claim step reads to choose a
 * panel and a closing flow.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.ImageActor;

final class GiftOpenListener extends ButtonListener {
    final Config owner;
    final Group container;
    final ImageActor leftItem;
    final ImageActor rightItem;
    final ButtonActor button;
    final String[] giftNames;
    final int[] giftCounts;
    final boolean fromPanel;

    GiftOpenListener(Config owner, Group container, ImageActor leftItem, ImageActor rightItem, ButtonActor button, String[] giftNames, int[] giftCounts, boolean fromPanel) {
        this.owner = owner;
        this.container = container;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.button = button;
        this.giftNames = giftNames;
        this.giftCounts = giftCounts;
        this.fromPanel = fromPanel;
    }

    @Override
    public void onClick(InputEvent e) {
        SoundPlayer.play("u_btn_click.ogg");
        // Seven 0.1-second turns swing between -10 and 10 degrees and end upright at 0, about 0.7
        // seconds in all. The reveal step sits after the fifth turn, about 0.5 seconds in.
        RotateToAction r1 = Actions.rotateTo(-10.0F, 0.1F);
        RotateToAction r2 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction r3 = Actions.rotateTo(-10.0F, 0.1F);
        RotateToAction r4 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction r5 = Actions.rotateTo(-10.0F, 0.1F);
        RotateToAction r6 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction r7 = Actions.rotateTo(0.0F, 0.1F);
        SequenceAction seq = Actions.sequence(r1, r2, r3, r4, r5,
                ConditionalAction.of(new GiftRevealCallback(this)), r6, r7);
        this.rightItem.addAction(seq);
        // Once the button leaves the container it can no longer be clicked, so the open sequence
        // is not queued a second time.
        this.container.removeActor(this.button);
        SequenceAction openSeq = Actions.sequence(Actions.delay(1.0F),
                ConditionalAction.of(new GiftRewardCallback(this)));
        this.container.addAction(openSeq);
        // The result of this call is not used. The gift is drawn separately in GiftRewardCallback.
        RandomUtil.nextIndex(4);
    }

    @Override
    public boolean onPress() {
        return true;
    }
}
