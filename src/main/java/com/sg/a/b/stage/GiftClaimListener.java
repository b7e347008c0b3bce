/*
 * Handles the claim button shown after a gift is revealed. One click grants the gift, lowers the
 * screen's remaining gift count, and removes the badge and frame when the count reaches zero. It
 * then releases the reward effect, shrinks the container away and saves the game data. The
 * fromPanel flag of the opening listener decides which panel loses the badge and which closing
 * step follows the shrink.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;

final class GiftClaimListener extends ButtonListener {
    final GiftRewardCallback owner;
    final String giftName;
    final int count;
    /**
     * Set on the first click and never cleared, so one listener grants its gift at most once.
     */
    private boolean claimed;

    GiftClaimListener(GiftRewardCallback owner, String giftName, int count) {
        this.owner = owner;
        this.giftName = giftName;
        this.count = count;
    }

    @Override
    public void onClick(InputEvent e) {
        if (this.claimed) {
            return;
        }
        this.claimed = true;
        SoundPlayer.play("u_btn_click.ogg");
        // Gold adds a fixed 1000 coins and ignores count. The on-screen coin count is only updated
        // in the panel flow, while the stored coins always grow.
        if (this.giftName.equals("giftGold")) {
            if (this.owner.outer.fromPanel) {
                this.owner.outer.owner.coinCount += 1000;
                this.owner.outer.owner.coinLabel.setValue(this.owner.outer.owner.coinCount);
            }
            GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 1000);
        }

        // The remaining gifts each add count to their stored amount. These are separate ifs, but a
        // name can match at most one of them.
        if (this.giftName.equals("giftShield")) {
            GameContext.gameData.setShields(GameContext.gameData.getShields() + this.count);
        }

        if (this.giftName.equals("giftRelay")) {
            GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + this.count);
        }

        if (this.giftName.equals("giftOpenFly")) {
            GameContext.gameData.setWings(GameContext.gameData.getWings() + this.count);
        }

        if (this.giftName.equals("giftSoul")) {
            GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + this.count);
        }

        // When this reaches 0, the badge and frame are removed from mapPanel in the panel flow, or
        // from itemPanel otherwise. The badge value is still set afterwards.
        this.owner.outer.owner.giftCount--;
        if (this.owner.outer.owner.giftCount == 0) {
            if (this.owner.outer.fromPanel) {
                this.owner.outer.owner.mapPanel.removeActor(this.owner.outer.owner.giftBadge);
                this.owner.outer.owner.mapPanel.removeActor(this.owner.outer.owner.giftFrame);
            } else {
                this.owner.outer.owner.itemPanel.removeActor(this.owner.outer.owner.giftBadge);
                this.owner.outer.owner.itemPanel.removeActor(this.owner.outer.owner.giftFrame);
            }
        }

        this.owner.outer.owner.giftBadge.setValue(this.owner.outer.owner.giftCount);
        GameContext.gameData.setRemaining(this.owner.outer.owner.giftCount);
        // The effect was spawned by GiftRevealCallback during the open shake. It is released and
        // the field is nulled.
        this.owner.outer.owner.rewardEffect.release();
        this.owner.outer.owner.rewardEffect = null;
        // Shrinks to zero over 0.4 seconds. The panel flow then runs AfterClaimCallback, and the
        // other flow runs CloseCallback.
        ScaleToAction shrink = Actions.scaleTo(0.0F, 0.0F, 0.4F, Interpolation.pow3In);
        SequenceAction dismiss = Actions.sequence(shrink, ConditionalAction.of(new AfterClaimCallback(this)));
        Action closeAction = ConditionalAction.of(new CloseCallback(this));
        if (this.owner.outer.fromPanel) {
            this.owner.outer.container.addAction(dismiss);
        } else {
            this.owner.outer.container.addAction(Actions.sequence(shrink, closeAction));
        }

        // The save runs right away, before the shrink and its closing step have played.
        SaveManager.saveRecord(GameContext.gameData);
    }

    @Override
    public boolean onPress() {
        return true;
    }
}
