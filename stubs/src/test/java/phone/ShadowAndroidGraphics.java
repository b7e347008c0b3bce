// Device stand-in for tests: Robolectric has no GPU or EGL. This shadow of libGDX's AndroidGraphics
// says the device has OpenGL ES 2.0, so AndroidApplication.initialize() goes on; SoftwareGpu then
// supplies a real (Mesa software) renderer for the frames.
package phone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
