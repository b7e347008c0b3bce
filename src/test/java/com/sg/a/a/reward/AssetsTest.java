/*
 * Runs under Robolectric and checks that every asset listed in asset-names.txt loads. The file is
 * parsed into a map from kind to names. Sounds are queued and the loader is pumped until finished
 * before each sound is checked; then music, images, fonts, particles, atlas regions and animations
 * are loaded one by one. Every failure, whether thrown or a null result, goes into failures
 * instead of stopping the test, so a single run reports all missing assets in one assertion.
 */
package com.sg.a.a.reward;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.raltaria.actor.AnimationCache;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** Loads every asset the code names (src/test/resources/asset-names.txt) through Assets and AnimationCache. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    private final List<String> failures = new ArrayList<>();

    @Test
    public void everyNamedAssetLoadsWithTheRegionsTheCodeLooksUp() throws Exception {
        Phone.blank();
        // Insertion order keeps the pack and anim entries in the order the file lists them.
        Map<String, List<String>> names = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/asset-names.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                int colon = line.indexOf(": ");
                // A line is either "kind: a,b" or "kind name". So "pack ui: btn,bg" gives key
                // "pack ui" and list "btn,bg", and "sound click" gives key "sound" and list
                // "click".
                String key = colon < 0 ? line.substring(0, line.indexOf(' ')) : line.substring(0, colon);
                String list = line.substring(colon < 0 ? key.length() + 1 : colon + 2);
                // The key is kept even when its list is empty, so a pack line with no regions
                // still reaches the whole-atlas load below.
                names.computeIfAbsent(key, k -> new ArrayList<>());
                if (!list.isEmpty()) names.get(key).addAll(Arrays.asList(list.split(",")));
            }
        }
        // All sounds are queued first and the loader is updated until done, so the isLoaded checks
        // see finished loads.
        for (String s : names.get("sound")) Assets.loadSound(s);
        while (!Assets.isFinished()) check("queued sound", () -> { Assets.update(); return ""; });
        Assets.flush();
        for (String s : names.get("sound")) check(s, () -> Assets.isLoaded(AssetPaths.soundPath(s)) ? s : null);
        for (String s : names.get("music")) check(s, () -> { SoundPlayer.loadMusic(s); return s; });
        for (String s : names.get("image")) check(s, () -> Assets.loadTexture(s));
        for (String s : names.get("font")) check(s, () -> Assets.loadFont(s));
        for (String s : names.get("particle")) check(s, () -> Assets.loadParticleEffect(s));
        for (Map.Entry<String, List<String>> e : names.entrySet()) {
            String[] kind = e.getKey().split(" ");
            if (kind[0].equals("pack")) {
                for (String region : e.getValue()) region(kind[1], region);
                if (e.getValue().isEmpty()) check(kind[1], () -> Assets.loadAtlas(kind[1] + ".pack"));
            } else if (kind[0].equals("anim")) {
                anim(kind[1], e.getValue());
            }
        }
        assertEquals("missing assets", "", String.join("\n", failures));
    }

    /** Loads the animation, checks its clips and the pack region of each frame element (FrameNode's lookup). */
    private void anim(String name, List<String> clips) {
        // If the animation itself fails to load, its clips and elements are not checked, which
        // keeps one failure from repeating.
        if (!check(name, () -> { AnimationCache.loadAnimation(name); return name; })) return;
        List<String> loaded = Arrays.asList(AnimationCache.getAnimationNames());
        for (String clip : clips) check(name + "@" + clip, () -> loaded.contains(name + "@" + clip) ? clip : null);
        JsonValue root = new JsonReader().parse(AssetPaths.readText(AssetPaths.basePath(name) + ".json"));
        for (JsonValue clip : root)
            for (JsonValue frame : clip.get("frames"))
                for (JsonValue part : frame.get("elements")) {
                    // An element with res_type 2 takes the animation's own name as its pack, and
                    // other types take res_dir. Type 0 must be a region of that pack; any other
                    // type must be a loaded clip such as "fx@spark".
                    String pack = part.getInt("res_type") == 2 ? name : part.getString("res_dir");
                    String key = pack + "@" + part.getString("res_name");
                    if (part.getInt("res_type") == 0) region(pack, part.getString("res_name"));
                    else check(key, () -> loaded.contains(key) ? key : null);
                }
    }

    private void region(String pack, String region) {
        check(pack + ".pack region \"" + region + "\"", () -> Assets.loadAtlas(pack + ".pack").findRegion(region));
    }

    /** Records what fails to load or comes back null. */
    private boolean check(String what, Callable<Object> load) {
        try {
            // A null result counts as missing, just as a thrown error does.
            if (load.call() != null) return true;
            failures.add(what + ": not found");
        } catch (Throwable t) {
            failures.add(what + ": " + t + (t.getCause() != null ? " <- " + t.getCause() : ""));
        }
        return false;
    }
}
