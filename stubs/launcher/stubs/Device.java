// The device's part, under Robolectric: starts the stand-in API server and points the app at it,
// opens the manifest's launcher activity, and follows the activities and services that the app
// starts, as a phone would, until the app waits for the user. Used by StartApp and the tests.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class Device {

    /** The activities of the task, the top one last. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps, such as a browser. */
    public static final List<Intent> outside = new ArrayList<>();

    private Device() {
    }

    public static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Opens the launcher activity and returns the screen the app then waits on. */
    public static Activity launch() throws Exception {
        stack.clear();
        outside.clear();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return settle();
    }

    /** Lets time pass and follows what the app starts, until nothing changes for a while. */
    public static Activity settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 30; quiet++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                quiet = 0;
                if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                    open(intent);
                } else {
                    outside.add(intent);
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                quiet = 0;
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    quiet = 0;
                    boolean wasTop = i == stack.size() - 1;
                    close(i);
                    if (wasTop && !stack.isEmpty()) {
                        top().restart().resume();
                    }
                }
            }
        }
        return stack.isEmpty() ? null : top().get();
    }

    /** Back, as the device's key. */
    public static Activity back() throws Exception {
        top().get().onBackPressed();
        return settle();
    }

    private static ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private static void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0 && stack.stream().anyMatch(c -> c.get().getClass() == type); i--) {
                close(i);
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /** Ends the activity at that place of the stack; the top one pauses and stops first. */
    private static void close(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        if (i == stack.size()) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** The texts a person sees: the screen's, then a showing dialog's. */
    public static String describe(Activity screen) {
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName()).append('\n');
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void png(Activity screen, String path) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
