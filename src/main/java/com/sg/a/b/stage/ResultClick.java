/*
 * Frees the result assets when the result is clicked, adds the reward to coins or gems according
 * to Config.roomType, removes the record at index and saves. If pkLayer exists, it also advances
 * pending records, may drop the card actor and goes back to the rooms. The top group is removed
 * last.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;

final class ResultClick extends ButtonListener {

    final Config owner;
    final int reward;
    final ItemRecord result;
    final int index;
    final ClearableGroup top;

    ResultClick(Config owner, int reward, ItemRecord result, int index, ClearableGroup top) {
        this.owner = owner;
        this.reward = reward;
        this.result = result;
        this.index = index;
        this.top = top;
    }

    @Override
    public final void onClick(InputEvent event) {
        Assets.unloadAtlas("statistics.pack");
        Assets.unloadTexture("12.jpg");
        // roomType 0 pays out in coins and 1 in gems. The label is set from the stored total, not
        // from the reward: 400 coins plus a reward of 1000 shows 1400.
        switch(Config.roomType) {
            case 0: {
                GameContext.gameData.setCoins(GameContext.gameData.getCoins() + this.reward);
                this.owner.coinCount = GameContext.gameData.getCoins();
                this.owner.coinLabel.setValue(this.owner.coinCount);
                break;
            }
            case 1: {
                GameContext.gameData.setGems(GameContext.gameData.getGems() + this.reward);
                this.owner.gemCount = GameContext.gameData.getGems();
                this.owner.gemLabel.setValue(this.owner.gemCount);
                break;
            }
        }

        // Only the animation matching the result's outcome is unloaded.
        if(this.result.isWin()) {
            AnimationCache.unloadAnimation("win");
        }
        else {
            AnimationCache.unloadAnimation("lost");
        }

        // The count is lowered before the entry is removed, and the loop below reads the new
        // count.
        GameContext.gameData.setItemRecordCount(GameContext.gameData.getItemRecordCount() - 1);
        GameContext.gameData.getItemRecords().remove(this.index);
        SaveManager.saveRecord(GameContext.gameData);
        if(this.owner.pkLayer != null) {
            this.owner.pkLayer.remove();
            boolean anyFinished = false;
            // Each unfinished record that isItemReady accepts is advanced once; anyFinished ends
            // true if any record is finished after that.
            for(int i = 0; i < GameContext.gameData.getItemRecordCount(); ++i) {
                ItemRecord item = (ItemRecord) GameContext.gameData.getItemRecords().get(i);
                if(!item.isFinished()) {
                    if(Config.isItemReady(item)) {
                        item.advance();
                    }
                }

                if(item.isFinished()) {
                    anyFinished = item.isFinished();
                }
            }

            // With no finished record left, the card actor is taken out of panelGroup.
            if(!anyFinished) {
                this.owner.panelGroup.removeActor(this.owner.cardActor);
            }

            Config.backToRooms(this.owner);
        }

        SceneManager.removeFromLayer(Layer.top, this.top);
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
