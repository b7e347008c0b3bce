/*
 * On release, goes to the result screen after recording whether this is the first entry: clears
 * continueFlag, sets firstEntryMode from the first guide flag, marks that flag, resets the start
 * position and saves.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;

final class ToggleModeListener extends InputListener {
    final BattleResultScreen owner;

    ToggleModeListener(BattleResultScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        BattleResultScreen.setLayersVisible(false);
        Config.continueFlag = false;
        // E.g. a first guide flag of 0 gives firstEntryMode 1; the flag is then set to 1 and
        // saved, so later taps give 0.
        if (GameContext.gameData.getGuideFlags()[0] == 0) {
            Config.firstEntryMode = 1;
        } else {
            Config.firstEntryMode = 0;
        }

        GameContext.gameData.getGuideFlags()[0] = 1;
        Config.setStartPosition(0, 0);
        // Saving before the screen switch persists the updated guide flag and start position.
        GameContext.gameData.save();
        owner.setScreen(GameMain.resultScreen);
    }
}
