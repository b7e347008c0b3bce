// The start command's entry: starts the game from MainActivity on the phone stand-in and plays the
// script given as -Dscript=... (see Phone.run), then prints the screen shown.
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        phone.run(System.getProperty("script", "until Config 3000; wait 60; screen; png target/screen.png"));
        System.out.println("screen: " + phone.screen().getClass().getName());
    }
}
