/*
 * Tests for the game's scene actors, run under Robolectric with a blank phone and a freshly
 * initialised scene manager before each test. Each test builds an actor from regions of the loaded
 * atlas, adds it to the UI layer where needed, and drives it through simulated touches, stage hit
 * tests or a recording batch. The checks cover button press looks and clicks, unloading animation
 * packs by name, image anchoring and the digits a number label draws.
 */
package com.sg.belnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.raltaria.actor.AnimationCache;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ActorsTest {
    private Phone phone;
    private TextureAtlas atlas;

    @Before
    public void start() throws Exception {
        phone = Phone.blank();
        SceneManager.init();
        // Makes the scene's stage the input processor, so the touches the phone injects reach the
        // actors added to it.
        Gdx.input.setInputProcessor(SceneManager.getStage());
        atlas = Assets.loadAtlas("public.pack");
    }

    @Test
    public void buttonShowsPressedLookAndRunsItsListenerOnlyOnATapInsideIt() {
        TextureRegion up = atlas.findRegion("001"), down = atlas.findRegion("002");
        ButtonActor button = new ButtonActor(up, down, 100, 100, "yes", 0);
        // A one-element array lets the anonymous listener increment a count that the test reads
        // afterwards.
        int[] clicks = new int[1];
        button.setOnClick(new ButtonListener() {
            public void onClick(InputEvent event) {
                clicks[0]++;
            }

            public boolean onPress() {
                return true;
            }
        });
        SceneManager.addToLayer(Layer.ui, button);
        phone.down(110, 110);
        assertSame(down, button.getRegion());
        phone.up(110, 110);
        assertSame(up, button.getRegion());
        assertEquals(1, clicks[0]);
        // A tap outside the button, and a press inside that is released outside, must both leave
        // the count at one.
        phone.tap(400, 300);
        phone.down(110, 110);
        phone.up(400, 300);
        assertEquals("no click outside, nor when the finger slides off", 1, clicks[0]);
    }

    @Test
    public void unloadingAnAnimationPackKeepsAPackWhoseNameBeginsWithIt() {
        AnimationCache.loadAnimation("mebius");
        AnimationCache.loadAnimation("mebiusvehicle1");
        // The later check matches names up to "@", so "mebiusvehicle1@..." cannot be taken for a
        // "mebius" entry.
        AnimationCache.unloadAnimation("mebius");
        List<String> names = List.of(AnimationCache.getAnimationNames());
        assertFalse(names.stream().anyMatch(n -> n.startsWith("mebius@")));
        assertTrue(names.stream().anyMatch(n -> n.startsWith("mebiusvehicle1@")));
    }

    @Test
    public void imageAnchorPlacesItAroundThePointTheCodeGives() {
        TextureRegion region = atlas.findRegion("001");
        ImageActor centred = new ImageActor(region, 200, 200, 4, true);
        SceneManager.addToLayer(Layer.ui, centred);
        int w = region.getRegionWidth(), h = region.getRegionHeight();
        // With anchor code 4 the image must be centred on (200, 200): one pixel inside the left
        // and top edges hits it, and one pixel past the right and bottom edges does not.
        assertSame(centred, SceneManager.getStage().hit(200 - w / 2f + 1, 200, true));
        assertNull(SceneManager.getStage().hit(200 + w / 2f + 1, 200, true));
        assertSame(centred, SceneManager.getStage().hit(200, 200 + h / 2f - 1, true));
        assertNull(SceneManager.getStage().hit(200, 200 - h / 2f - 1, true));
    }

    @Test
    public void numberLabelDrawsTheDigitsOfItsValue() {
        TextureRegion strip = atlas.findRegion("001");
        NumberLabel label = new NumberLabel(strip, 50, 50, 0, 0, 507);
        assertEquals(List.of(5, 0, 7), drawnDigits(label, strip));
        label.setValue(0);
        assertEquals(List.of(0), drawnDigits(label, strip));
    }

    /** Draws the label into a batch that records which glyph of the strip lands where, left to right. */
    private static List<Integer> drawnDigits(NumberLabel label, TextureRegion strip) {
        List<float[]> drawn = new ArrayList<>();
        // The strip holds ten equal glyphs side by side, so a strip 200 pixels wide gives glyphs
        // 20 wide.
        int glyph = strip.getRegionWidth() / 10;
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> {
                    // Only the three-argument draw of a region at x, y is recorded, and every
                    // other batch call returns null.
                    if (method.getName().equals("draw") && args.length == 3 && args[0] instanceof TextureRegion) {
                        TextureRegion r = (TextureRegion) args[0];
                        // The glyph index comes from the region's x offset within the strip, using
                        // integer division: an offset of 40 with 20-pixel glyphs records digit 2.
                        drawn.add(new float[] {(Float) args[1], (r.getRegionX() - strip.getRegionX()) / glyph});
                    }
                    return null;
                });
        label.draw(batch, 1);
        // Sorting by x puts the digits in left-to-right order, whatever order the label drew them
        // in.
        drawn.sort((a, b) -> Float.compare(a[0], b[0]));
        List<Integer> digits = new ArrayList<>();
        for (float[] d : drawn) {
            digits.add((int) d[1]);
        }
        return digits;
    }
}
