/*
 * Handles touches on the pet strip and its buttons. touchDown accepts the touch only for a
 * ButtonActor or an actor named pet0 through pet(n-1), so only those get touchUp. On release of
 * the first pointer, a pending drag flag set by the scroll listener is consumed instead of acting.
 * Otherwise, a tap on a fully visible pet tile moves the selector and shows the pet's details. A
 * buy button either shakes and runs BuyPetCallback or shows a tip when funds are short, and the
 * treasure button opens the map after a delay. BuyPetCallback edits the owned and pending lists
 * shared here.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;

import java.util.ArrayList;

final class PetTouchListener extends InputListener {
    final Config screen;
    /**
     * Tile order: the actor named "pet" + i shows petIds.get(i). The lists hold Integer values,
     * which are compared and removed by value.
     */
    final ArrayList petIds;
    final ArrayList ownedPetIds;
    final ButtonActor buyPet1Button;
    final ButtonActor buyPet2Button;
    final ArrayList pendingPetIds;

    PetTouchListener(Config screen, ArrayList petIds, ArrayList ownedPetIds, ButtonActor buyPet1Button, ButtonActor buyPet2Button, ArrayList pendingPetIds) {
        this.screen = screen;
        this.petIds = petIds;
        this.ownedPetIds = ownedPetIds;
        this.buyPet1Button = buyPet1Button;
        this.buyPet2Button = buyPet2Button;
        this.pendingPetIds = pendingPetIds;
    }

    @Override
    public boolean touchDown(InputEvent e, float x, float y, int p, int b) {
        // getTarget is the deepest actor hit, so a tile or button is seen directly rather than the
        // actor holding this listener.
        Actor hitActor = e.getTarget();
        if (hitActor instanceof ButtonActor) {
            return true;
        } else {
            // An unnamed non-button actor returns false, so touchUp is never sent for it.
            if (hitActor.getName() != null) {
                for (int i = 0; i < this.petIds.size(); ++i) {
                    if (hitActor.getName().equals("pet" + i)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void touchUp(InputEvent e, float x, float y, int p, int b) {
        // Only pointer 0 acts; releases of other fingers are ignored.
        if (e.getPointer() == 0) {
            Actor hitActor = e.getTarget();
            // ScrollDragListener3 sets dragged once the strip has moved more than 10 units. This
            // release then only resets the flag, so a scroll never selects a pet or presses a
            // button.
            if (this.screen.dragged) {
                this.screen.dragged = false;
            } else {
                for (int i = 0; i < this.petIds.size(); ++i) {
                    if (hitActor.getName().equals("pet" + i)) {
                        // Tiles that are not fully inside screen x 60 to 490 are ignored. For
                        // example, a tile at x 430 and 80 wide with the strip at 0 ends at 510, so
                        // it is skipped.
                        if (hitActor.getX() + hitActor.getWidth() + this.screen.panelB.getX() > 490.0F || hitActor.getX() + this.screen.panelB.getX() < 60.0F) {
                            return;
                        }
                        SoundPlayer.play("u_buttom.ogg");
                        // With no boss equipped, every tap refreshes the details. With one
                        // equipped, tapping the tile already selected does nothing. Both branches
                        // put the selector at i * 86 + 58, one 86-unit slot per tile, so pet 2 is
                        // at x 230.
                        if (!GameContext.gameData.isBossEquipped()) {
                            this.screen.selector.setPosition(i * 86 + 58, 338.0F);
                            this.screen.selector.setName("pet" + i);
                            this.screen.selector.setVisible(true);
                            this.screen.headerLayer.clear();
                            // The last argument is true when the pet's id appears in ownedPetIds.
                            Config.showPetDetail(this.screen, (Integer) this.petIds.get(i), this.ownedPetIds.indexOf(this.petIds.get(i)) != -1);
                        } else if (GameContext.gameData.isBossEquipped() && !this.screen.selector.getName().equals(hitActor.getName())) {
                            this.screen.selector.setPosition(i * 86 + 58, 338.0F);
                            this.screen.selector.setName("pet" + i);
                            this.screen.selector.setVisible(true);
                            this.screen.headerLayer.clear();
                            Config.showPetDetail(this.screen, (Integer) this.petIds.get(i), this.ownedPetIds.indexOf(this.petIds.get(i)) != -1);
                        }
                    }
                }

                // The prices are 3000 coins or 50 gems, checked against the stored game data
                // rather than the screen counts.
                if (hitActor.getName().equals("buyPet1") || hitActor.getName().equals("buyPet2")) {
                    SoundPlayer.play("u_getpet.ogg");
                    int resourceAmount = 0;
                    int cost = 0;
                    if (hitActor.getName().equals("buyPet1")) {
                        resourceAmount = GameContext.gameData.getCoins();
                        cost = 3000;
                    } else if (hitActor.getName().equals("buyPet2")) {
                        resourceAmount = GameContext.gameData.getGems();
                        cost = 50;
                    }

                    // Shakes buyButtonTarget around a pivot 40 above its centre. BuyPetCallback
                    // runs after the fifth swing, so the purchase lands mid-shake, and the funds
                    // are checked only here, before the shake.
                    if (resourceAmount >= cost) {
                        RotateToAction r1 = Actions.rotateTo(-10.0F, 0.1F);
                        RotateToAction r2 = Actions.rotateTo(10.0F, 0.1F);
                        RotateToAction r3 = Actions.rotateTo(-10.0F, 0.1F);
                        RotateToAction r4 = Actions.rotateTo(10.0F, 0.1F);
                        RotateToAction r5 = Actions.rotateTo(-10.0F, 0.1F);
                        RotateToAction r6 = Actions.rotateTo(10.0F, 0.1F);
                        RotateToAction r7 = Actions.rotateTo(0.0F, 0.1F);
                        SequenceAction seq = Actions.sequence(r1, r2, r3, r4, r5,
                                ConditionalAction.of(new BuyPetCallback(this, hitActor)), r6, r7);
                        this.screen.buyButtonTarget.setOrigin(this.screen.buyButtonTarget.getWidth() / 2.0F, this.screen.buyButtonTarget.getHeight() / 2.0F + 40.0F);
                        this.screen.buyButtonTarget.addAction(seq);
                    } else {
                        // showBuyTip receives 0 for the coin button and 1 for the gem button.
                        SoundPlayer.play("u_buttom.ogg");
                        if (hitActor.getName().equals("buyPet1")) {
                            this.screen.showBuyTip(0);
                        } else {
                            this.screen.showBuyTip(1);
                        }
                    }
                }

                // prepareTreasure and resetScroll run at once. The map opens 0.3 seconds later
                // through an action on scrollGroup.
                if (hitActor.getName().equals("xunbao")) {
                    SoundPlayer.play("u_buttom.ogg");
                    Config.prepareTreasure(this.screen);
                    this.screen.resetScroll();
                    SequenceAction openMap = Actions.sequence(Actions.delay(0.3F),
                            ConditionalAction.of(new OpenMapCallback(this)));
                    this.screen.scrollGroup.addAction(openMap);
                }

            }
        }
    }
}
