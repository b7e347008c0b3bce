/*
 * Handles text entered through libGDX's text input dialog. LevelUnlockCodes maps the code to a
 * level; an unknown or already used level is rejected with an on-screen message. Otherwise the
 * level goes to the Config unlock method for its level and is then marked unlocked and saved.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.graphics.Color;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.LevelUnlockCodes;
import com.sg.a.a.reward.SaveManager;

final class RedeemCodeListener implements TextInputListener {

    final Config owner;

    RedeemCodeListener(Config owner) {
        this.owner = owner;
    }

    @Override
    public final void input(String text) {
        int level = LevelUnlockCodes.levelFromCode(text);
        // A negative level rejects the code: a message is shown and nothing changes.
        if(level < 0) {
            Config.showMessage("\u6FC0\u6D3B\u7801\u4E0D\u6B63\u786E", Config.font, new Color(1f, 1f, 1f, 1f), 60f);
            return;
        }
        // A level that is already unlocked shows a second message and stops, so the same level
        // cannot be redeemed twice.
        if(LevelUnlockCodes.isUnlocked(level)) {
            Config.showMessage("\u6FC0\u6D3B\u7801\u5DF2\u5151\u6362", Config.font, new Color(1f, 1f, 1f, 1f), 60f);
            return;
        }
        // Levels 0 to 7 each have their own method. Higher levels are matched by ranges with
        // exclusive upper bounds, so 10 to 28 reuses unlockSlot3 and 50 to 68 reuses unlockSlot4.
        if(level == 0) {
            Config.unlockSlot0();
        }
        else if(level == 1) {
            Config.unlockSlot1();
        }
        else if(level == 2) {
            Config.unlockSlot2();
        }
        else if(level == 3) {
            Config.unlockSlot3();
        }
        else if(level == 4) {
            Config.unlockSlot4();
        }
        else if(level == 5) {
            Config.unlockSlot5();
        }
        else if(level == 6) {
            Config.unlockSlot6();
        }
        else if(level == 7) {
            Config.unlockSlot7();
        }
        else if(level >= 10 && level < 29) {
            Config.unlockSlot3();
        }
        else if(level >= 50 && level < 69) {
            Config.unlockSlot4();
        }
        else if(level >= 70 && level < 75) {
            Config.unlockSlot70();
        }
        else if(level >= 75 && level < 80) {
            Config.unlockSlot75();
        }
        else if(level >= 80 && level < 85) {
            Config.unlockSlot80();
        }
        else if(level >= 85 && level < 105) {
            Config.unlockSlot85();
        }
        else if(level >= 105 && level < 135) {
            Config.unlockSlot105();
        }
        else if(level >= 135 && level < 155) {
            Config.unlockSlot135();
        }
        else if(level == 156) {
            Config.unlockSlot156();
        }
        else if(level >= 157 && level < 177) {
            Config.unlockSlot157();
        }
        else if(level == 177) {
            Config.unlockSlot177();
        }
        else if(level == 178) {
            Config.unlockSlot178();
        }
        else if(level == 179) {
            Config.unlockSlot179();
        }
        else if(level == 180) {
            Config.unlockSlot180();
        }

        // Reached for every accepted level, even one that no branch matched, so the level is
        // recorded and the record saved.
        LevelUnlockCodes.unlock(level);
        SaveManager.saveRecord(GameContext.gameData);
    }

    @Override
    public final void canceled() {
    }
}
