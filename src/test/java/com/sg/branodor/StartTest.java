/*
 * Starts the game as the launcher does and follows it through the first splash, the second splash,
 * the loading screen and Config, with a frame limit for each. The menu counts as shown once the
 * stage's actor tree holds more than three ButtonActors, counted by buttons.
 */
package com.sg.branodor;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.LoadingScreen;
import com.sg.a.b.stage.SplashScreen;
import com.sg.a.b.stage.SplashScreen2;
import com.sg.belnerel.ButtonActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void gameStartsThroughBothSplashesAndLoadingToTheMenu() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.screen() instanceof SplashScreen);
        // Each splash step may take up to 300 frames, 5 s of device time.
        assertTrue(phone.waitFor(SplashScreen2.class, 300));
        assertTrue(phone.waitFor(LoadingScreen.class, 300));
        assertTrue(phone.waitFor(Config.class, 3000));
        phone.until(() -> buttons(SceneManager.getStage().getRoot()) > 3, 600);
        // until returns its result without failing, so the count is asserted again here.
        assertTrue(buttons(SceneManager.getStage().getRoot()) > 3);
    }

    private static int buttons(Group group) {
        int n = 0;
        for (Actor a : group.getChildren()) {
            // A ButtonActor counts as one and its children are not searched; any other Group is
            // searched in turn.
            n += a instanceof ButtonActor ? 1 : a instanceof Group ? buttons((Group) a) : 0;
        }
        return n;
    }
}
