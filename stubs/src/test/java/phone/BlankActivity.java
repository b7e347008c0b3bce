// Test stand-in: an Android activity that runs libGDX with an empty application, for tests of the
// engine layer on its own (the game's own start is MainActivity).
package phone;

import android.os.Bundle;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class BlankActivity extends AndroidApplication {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new ApplicationAdapter() { }, new AndroidApplicationConfiguration());
    }
}
