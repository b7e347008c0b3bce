/*
 * Reads the touched actor's name to set the static cost, currency type and reward in Config, then
 * checks the cost against the stored coins or gems. If the balance is short, requestPurchase is
 * called with the currency type. Otherwise room entry starts, and RoomSelectCallback runs 0.3
 * seconds later.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class RoomSelectClick extends ButtonListener {

    final Config owner;
    final ClearableGroup actor;

    RoomSelectClick(Config owner, ClearableGroup actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public final void onClick(InputEvent event) {
        Actor target = event.getTarget();
        // Target names other than room0 to room3 leave the previous cost, type and reward in
        // place, so the check below uses the last selection.
        if(target.getName().equals("room0")) {
            // Type 0 rooms are paid with coins and type 1 rooms with gems, as the switch below
            // shows.
            Config.roomCost = 588;
            Config.roomType = 0;
            Config.roomReward = 1000;
        }
        else if(target.getName().equals("room1")) {
            Config.roomCost = 1998;
            Config.roomType = 0;
            Config.roomReward = 3500;
        }
        else if(target.getName().equals("room2")) {
            Config.roomCost = 20;
            Config.roomType = 1;
            Config.roomReward = 30;
        }
        else if(target.getName().equals("room3")) {
            Config.roomCost = 188;
            Config.roomType = 1;
            Config.roomReward = 300;
        }

        // The action is built before the check but is only added when the cost can be paid.
        SequenceAction action = Actions.sequence(Actions.delay(0.3f), ConditionalAction.of(new RoomSelectCallback(this)));
        switch(Config.roomType) {
            case 0: {
                // A cost equal to the balance is enough: room1 costs 1998, so 1998 coins pass and
                // 1997 call requestPurchase(0).
                if(Config.roomCost > GameContext.gameData.getCoins()) {
                    this.owner.requestPurchase(0);
                }
                else {
                    Config.startRoomEnter(this.owner);
                    this.actor.addAction(action);
                }

                break;
            }
            case 1: {
                // Type 1 checks gems the same way and calls requestPurchase(1).
                if(Config.roomCost > GameContext.gameData.getGems()) {
                    this.owner.requestPurchase(1);
                }
                else {
                    Config.startRoomEnter(this.owner);
                    this.actor.addAction(action);
                }

                break;
            }
        }
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
