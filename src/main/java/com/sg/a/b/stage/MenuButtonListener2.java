/*
 * Click handler for a menu button on the result screen. Every click takes the overlay off the most
 * layer and resets SplashScreen2.started, then branches on the static mode. In modes 2, 3 and 4 it
 * hides the layers and takes the dialog off the most layer. In any other mode it hides the whole
 * most layer and builds the result panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

final class MenuButtonListener2 extends ButtonListener {
    final BattleResultScreen screen;
    final Group overlay;
    final ShapeGroup dialog;

    MenuButtonListener2(BattleResultScreen target, Group overlay, ShapeGroup dialog) {
        this.screen = target;
        this.overlay = overlay;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        SceneManager.removeFromLayer(Layer.most, overlay);
        // Only modes 2, 3 and 4 get the dialog; every other mode opens the pause panel.
        if (BattleResultScreen.mode == 3 || BattleResultScreen.mode == 2 || BattleResultScreen.mode == 4) {
            BattleResultScreen.setLayersVisible(false);
            SceneManager.removeFromLayer(Layer.most, dialog);
            SplashScreen2.started = false;
        } else {
            SceneManager.get(Layer.most).setVisible(false);
            SplashScreen2.started = false;
            screen.buildResultPanel();
        }
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
