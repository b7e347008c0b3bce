// Device stand-in for tests: the phone's GPU. Mesa's software renderer through LWJGL on a hidden GLFW
// window (under Xvfb) gives libGDX a real OpenGL context, so the game's frames are really drawn.
package phone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Constructor;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

final class SoftwareGpu {
    private static long window;

    private SoftwareGpu() {
    }

    static void attach(int width, int height) throws Exception {
        if (window == 0) {
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not start: is there an X display (xvfb-run)?");
            }
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            window = GLFW.glfwCreateWindow(width, height, "phone", 0, 0);
            if (window == 0) {
                throw new IllegalStateException("no OpenGL window");
            }
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
        c.setAccessible(true);
        Gdx.gl = Gdx.gl20 = (GL20) c.newInstance();
    }
}
