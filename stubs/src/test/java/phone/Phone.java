// Device stand-in for tests: plays what a phone does with the game. It starts MainActivity under
// Robolectric, gives it the surface (848x480) that Android's GL thread would, then runs frames at
// 60 per second of the device clock and hands taps and keys to the game's view, as a touch screen does.
package phone;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.GameApp;
import com.sg.branodor.MainActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    public static final int WIDTH = 848;
    public static final int HEIGHT = 480;
    private static final GL10 GL10_ANSWERS = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<? extends AndroidApplication> controller;
    private final AndroidGraphics graphics;

    private Phone(Class<? extends AndroidApplication> activity) throws Exception {
        // The phone's media player plays any sound file it is given; a track lasts an hour, so looping
        // music does not flood the main looper with completion events.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(activity).setup();
        graphics = (AndroidGraphics) Gdx.graphics;
        SoftwareGpu.attach(WIDTH, HEIGHT);
        graphics.onSurfaceChanged(GL10_ANSWERS, WIDTH, HEIGHT);
        frames(1);
    }

    /** Starts the game as the launcher does. */
    public static Phone start() throws Exception {
        return new Phone(MainActivity.class);
    }

    /** A phone with libGDX running but no game: for tests of the engine layer on its own. */
    public static Phone blank() throws Exception {
        return new Phone(BlankActivity.class);
    }

    /** Runs n frames, 1/60 s of device time each, with the main thread's posted work. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            graphics.onDrawFrame(GL10_ANSWERS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs frames until the shown screen is of the given class, at most max frames; true if it was. */
    public boolean waitFor(Class<?> screenClass, int max) {
        return until(() -> screenClass.isInstance(screen()), max);
    }

    /** Runs frames until the condition holds, at most max frames; true if it did. */
    public boolean until(BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            frames(1);
        }
        return done.getAsBoolean();
    }

    public void down(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void up(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger tap at screen pixel (x, y), y from the top; a frame after the press and one after the release. */
    public void tap(int x, int y) {
        down(x, y);
        up(x, y);
    }

    private void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(e);
        e.recycle();
        frames(1);
    }

    /** The actor on stage with this name (ButtonActors are named by the code), or null. */
    public Actor find(String name) {
        return SceneManager.getStage().getRoot().findActor(name);
    }

    /** Taps the middle of what the actor shows (an ImageActor is drawn around its anchor point). */
    public void tap(Actor actor) {
        float w = actor.getWidth(), h = actor.getHeight();
        Vector2 p = new Vector2(w / 2, h / 2);
        if (actor instanceof ImageActor) {
            int align = ((ImageActor) actor).getAlign();
            p.add(RandomUtil.alignX(0, w, align), RandomUtil.alignY(0, h, align));
        }
        actor.localToStageCoordinates(p);
        tap(Math.round(p.x), Math.round(p.y));
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    public MainActivity activity() {
        return (MainActivity) controller.get();
    }

    /** The screen the game shows now. */
    public BaseScreen screen() {
        try {
            Field f = GameApp.class.getDeclaredField("screen");
            f.setAccessible(true);
            return (BaseScreen) f.get(Gdx.app.getApplicationListener());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves what the screen shows now as a PNG. */
    public void png(String path) {
        Pixmap shot = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
        PixmapIO.writePNG(Gdx.files.absolute(new java.io.File(path).getAbsolutePath()), shot,
                java.util.zip.Deflater.DEFAULT_COMPRESSION, true);
        shot.dispose();
    }

    /**
     * Runs a script of steps separated by ';': "tap X Y", "press NAME" (taps the actor of that name),
     * "down X Y", "up X Y", "wait N" (frames), "until SCREEN N" (frames until the screen of that simple
     * class name is shown, at most N), "back", "png FILE", "screen" (prints the class of the screen shown).
     */
    public void run(String script) {
        for (String step : script.split(";")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "press": tap(find(w[1])); break;
                case "down": down(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "up": up(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "wait": frames(Integer.parseInt(w[1])); break;
                case "until": until(() -> screen().getClass().getSimpleName().equals(w[1]), Integer.parseInt(w[2])); break;
                case "back": back(); break;
                case "png": png(w[1]); break;
                case "screen": System.out.println("screen: " + screen().getClass().getName()); break;
                case "": break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
    }
}
