/*
 * One-shot action step that makes the result screen's layers visible and switches to mode 2, the
 * mode that MenuButtonListener2 and PauseCheckTask test for.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ShowBattleAction implements ActionStep {
    final BattleResultScreen screen;

    ShowBattleAction(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        BattleResultScreen.setLayersVisible(true);
        BattleResultScreen.setMode(2);
        return true;
    }
}
