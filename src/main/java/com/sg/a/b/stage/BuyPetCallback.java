/*
 * Completes a pet purchase partway through the buy button's shake. The target actor's name picks
 * how the price is paid and which id list marks the last pet of that kind. The step then records
 * the chosen pet as owned, takes it out of the pending list, and saves the game data. A name other
 * than buyPet1 or buyPet2 leaves petId at 0, and that 0 still goes through the owning steps.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.GameContext;

final class BuyPetCallback implements ActionStep {
    final Actor target;
    final PetTouchListener outer;

    BuyPetCallback(PetTouchListener outer, Actor target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public boolean run(float interval, Actor origin) {
        SoundPlayer.play("gongxinin.ogg");
        int petId = 0;
        if (this.target.getName().equals("buyPet1")) {
            // The 3000-coin price is taken from the screen's count first. The label and the stored
            // coins are then set from that count.
            this.outer.screen.coinCount -= 3000;
            this.outer.screen.coinLabel.setValue(this.outer.screen.coinCount);
            GameContext.gameData.setCoins(this.outer.screen.coinCount);
            Config.recordStat(8, 3000);
            petId = Config.nextUnusedId(this.outer.screen, 1);
            // When the chosen id equals the last entry of eventIds, the buyPet1 button's actions
            // are cleared and the button is taken off panelRight.
            if (petId == this.outer.screen.eventIds[this.outer.screen.eventIds.length - 1]) {
                this.outer.buyPet1Button.clear();
                this.outer.buyPet1Button.remove();
                this.outer.screen.panelRight.removeActor(this.outer.buyPet1Button);
            }
        } else if (this.target.getName().equals("buyPet2")) {
            // The gem change happens inside applyPet2Purchase. Here only the label and the stored
            // gems are set from gemCount.
            Config.applyPet2Purchase(this.outer.screen);
            this.outer.screen.gemLabel.setValue(this.outer.screen.gemCount);
            GameContext.gameData.setGems(this.outer.screen.gemCount);
            petId = Config.nextUnusedId(this.outer.screen, 0);
            if (petId == this.outer.screen.achievedIds[this.outer.screen.achievedIds.length - 1]) {
                this.outer.buyPet2Button.clear();
                this.outer.buyPet2Button.remove();
                this.outer.screen.panelRight.removeActor(this.outer.buyPet2Button);
            }
        }

        // Integer.valueOf makes remove take an object rather than an index, so the id itself is
        // removed from pendingPetIds.
        this.outer.ownedPetIds.add(Integer.valueOf(petId));
        this.outer.pendingPetIds.remove(Integer.valueOf(petId));
        GameContext.gameData.setOwnedIdCount(this.outer.ownedPetIds.size());
        Config.markPetOwned(this.outer.screen, petId);
        Config.recordStat(25, 0);
        SaveManager.saveRecord(GameContext.gameData);
        return true;
    }
}
