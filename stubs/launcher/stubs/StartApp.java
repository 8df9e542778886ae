// The app's start on this machine (mvn test -Dtest=StartApp): Robolectric is the device. Starts
// the stand-in API server, runs the app from its launcher activity until it waits for the user,
// prints the screen reached and its text, and writes target/start-screen.png.
package stubs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = Device.startServer();
        try {
            Activity screen = Device.launch();
            System.out.println("\nScreen reached: " + Device.describe(screen));
            try {
                Device.png(screen, "target/start-screen.png");
                System.out.println("PNG written: target/start-screen.png");
            } catch (RuntimeException | LinkageError e) {
                System.out.println("No PNG: native graphics could not draw here (" + e + ")");
            }
        } finally {
            server.stop();
        }
    }
}
