/*
 * Tests three shared helpers under Robolectric: the stage's layer groups in SceneManager,
 * name-to-path resolution and on-demand loading in AssetPaths and Assets, and the bounds and
 * rectangle overlap of RandomUtil. The stage and asset checks call Phone.blank() first, and the
 * layer checks call SceneManager.init() before any layer is used.
 */
package com.sg.a.a.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void layersAreDrawnInEnumOrderAndPanelsMoveBetweenThem() throws Exception {
        Phone.blank();
        SceneManager.init();
        Array<Actor> groups = SceneManager.getStage().getActors();
        for (Layer layer : Layer.values()) {
            // The stage holds one group per layer in ordinal order, so a later constant is drawn
            // above the earlier ones.
            assertSame(layer.getGroup(), groups.get(layer.ordinal()));
        }
        Actor panel = new Actor();
        Actor other = new Actor();
        SceneManager.addToLayer(Layer.ui, panel);
        SceneManager.addToLayer(Layer.ui, other);
        SceneManager.removeFromLayer(Layer.ui, other);
        assertFalse(Layer.ui.getGroup().getChildren().contains(other, true));
        // Adding panel to top takes it out of ui, so an actor sits in one layer at a time.
        SceneManager.addToLayer(Layer.top, panel);
        assertFalse("a panel moves between layers", Layer.ui.getGroup().getChildren().contains(panel, true));
        SceneManager.addToLayer(Layer.ui, other);
        // Only ui is emptied; top still holds panel, so it keeps one child until clearAll.
        SceneManager.clearLayer(Layer.ui);
        assertEquals(0, Layer.ui.getGroup().getChildren().size);
        assertEquals(1, Layer.top.getGroup().getChildren().size);
        SceneManager.clearAll();
        assertEquals(0, Layer.top.getGroup().getChildren().size);
    }

    @Test
    public void assetNamesResolveByKindAndLoadOnDemand() throws Exception {
        assertEquals("data/pack/public.pack", AssetPaths.resolve("public.pack"));
        assertEquals("data/font/tips.fnt", AssetPaths.resolve("tips.fnt"));
        assertEquals("data/image/12.jpg", AssetPaths.resolve("12.jpg"));
        assertEquals("data/sound/r_jump.ogg", AssetPaths.resolve("r_jump.ogg"));
        assertEquals("data/particle/PK_quanS.px", AssetPaths.resolve("PK_quanS.px"));
        // Whatever read returns for config.ini resolves straight under data/, not into a kind
        // folder.
        assertEquals("data/config.ini", AssetPaths.resolve(AssetPaths.read("config.ini")));

        Phone.blank();
        String path = AssetPaths.packPath("public.pack");
        // Unloading first gives a known state, whatever earlier tests loaded.
        Assets.unload("public.pack");
        assertFalse(Assets.isLoaded(path));
        assertNotNull(Assets.loadAtlas("public.pack").findRegion("001"));
        assertTrue(Assets.isLoaded(path));
        Assets.unload("public.pack");
        assertFalse(Assets.isLoaded(path));
        assertNotNull(Assets.loadTexture("12.jpg"));
    }

    @Test
    public void randomBoundsAreInclusiveAndOverlapNeedsSharedArea() {
        boolean low = false, high = false, top = false;
        for (int i = 0; i < 2000; i++) {
            int v = RandomUtil.range(1, 3);
            assertTrue(v >= 1 && v <= 3);
            low |= v == 1;
            high |= v == 3;
            int n = RandomUtil.nextInt(5);
            // The bound is inclusive: nextInt(5) can give 5.
            assertTrue(n >= 0 && n <= 5);
            top |= n == 5;
        }
        assertTrue(low && high && top);
        // Each rectangle is read as x, y, width, height; 9,9 shares a 1x1 square with the first.
        assertTrue(RandomUtil.overlaps(0, 0, 10, 10, 9, 9, 10, 10));
        // At x 10 they only touch along an edge, which does not count.
        assertFalse(RandomUtil.overlaps(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(RandomUtil.overlaps(0, 0, 10, 10, 0, 11, 10, 10));
    }
}
