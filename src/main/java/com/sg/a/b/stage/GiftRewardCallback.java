/*
 * Runs one second after a box is opened. It draws a gift name and a count, then places the gift
 * icon, a display frame and a number label in the container. Last, it adds a claim button whose
 * GiftClaimListener receives the drawn name and count.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;

final class GiftRewardCallback implements ActionStep {
    final GiftOpenListener outer;

    GiftRewardCallback(GiftOpenListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean run(float interval, Actor target) {
        SoundPlayer.play("gongxinin.ogg");
        // The result of nextIndex(4) indexes giftNames directly. The count's index comes from
        // randomBetween with bounds 0 and length - 1.
        String giftName = this.outer.giftNames[RandomUtil.nextIndex(4)];
        int giftCount = this.outer.giftCounts[RandomUtil.randomBetween(0, this.outer.giftCounts.length - 1)];
        if (giftName.equals("giftGold")) {
            SoundPlayer.play("u_get_coin.ogg");
            ImageActor goldIcon = new ImageActor(Config.uiAtlas.findRegion("016"), 424.0F, 213.0F, 4);
            ImageActor goldDisplay = new ImageActor(this.outer.owner.atlasA.findRegion("030"), 367.0F, 293.0F, 0);
            // Gold always shows 1000, the same fixed amount the claim grants, instead of the drawn
            // count. The label starts at the display frame's right edge.
            NumberLabel goldLabel = new NumberLabel(this.outer.owner.atlasA.findRegion("029"), goldDisplay.getX() + goldDisplay.getWidth(), 294.0F, 0, 0.0F, 1000);
            this.outer.container.addActor(goldIcon);
            this.outer.container.addActor(goldDisplay);
            this.outer.container.addActor(goldLabel);
        } else {
            SoundPlayer.play("u_unlock.ogg");
            // Other gifts use their own name as the atlas region. The shield icon is moved to
            // (418, 216).
            ImageActor giftIcon = new ImageActor(Config.uiAtlas.findRegion(giftName), 424.0F, 213.0F, 4);
            if (giftName.equals("giftShield")) {
                giftIcon.setPosition(418.0F, 216.0F);
            }
            ImageActor giftDisplay = new ImageActor(this.outer.owner.atlasA.findRegion("030"), 397.0F, 292.0F, 0);
            NumberLabel countLabel = new NumberLabel(this.outer.owner.atlasA.findRegion("029"), giftDisplay.getX() + giftDisplay.getWidth(), 293.0F, 0, 0.0F, giftCount);
            this.outer.container.addActor(giftIcon);
            this.outer.container.addActor(giftDisplay);
            this.outer.container.addActor(countLabel);
        }
        ButtonActor claimButton = new ButtonActor(Config.buttonAtlas.findRegion("021"), Config.buttonAtlas.findRegion("021"), 357.0F, 363.0F, "getGift", 0);
        // Centres the button on x 424 and places it 150 above centre y 240. For a 100 by 50 button
        // this gives (374, 365), replacing the constructor position.
        claimButton.setPosition(424.0F - claimButton.getWidth() / 2.0F, 240.0F - claimButton.getHeight() / 2.0F + 150.0F);
        this.outer.container.addActor(claimButton);
        claimButton.setListener(new GiftClaimListener(this, giftName, giftCount));
        return true;
    }
}
