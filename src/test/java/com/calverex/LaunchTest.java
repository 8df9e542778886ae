/*
 * Tests which screen the app opens first, based on the sign-in and synchronisation state stored in
 * MySharedConfig, and what the splash screen offers when there is no network. Each case sets that
 * state directly before launching rather than going through the login form.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calverex.activity.LoginActivity;
import com.calverex.activity.SplashActivity;
import com.calverex.activity.SynchronisationActivity;
import com.calverex.activity.UserDashboardActivity;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.Device;

public class LaunchTest extends AppTest {

    @Test
    public void splashShowsItsLayoutUnderApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof App);
        assertTrue(Device.describe(splash).contains("Calverex"));
    }

    @Test
    public void notSignedInOpensTheLoginForm() throws Exception {
        assertEquals(LoginActivity.class, Device.launch().getClass());
    }

    @Test
    public void signedInButNotSyncedTodayOpensSynchronisation() throws Exception {
        MySharedConfig config = new MySharedConfig(RuntimeEnvironment.getApplication());
        config.setIsLogin(true);
        config.setLoginId(48);
        config.setSync(true);
        // Signed in and synced, but on a past date, so launching must run synchronisation again;
        // any date before today works.
        config.setSynchroniseDate("2000-01-01");
        assertEquals(SynchronisationActivity.class, Device.launch().getClass());
    }

    @Test
    public void syncedTodayOpensTheDashboard() throws Exception {
        MySharedConfig config = new MySharedConfig(RuntimeEnvironment.getApplication());
        config.setIsLogin(true);
        config.setLoginId(48);
        config.setSync(true);
        // Storing the app's own today's date makes the dates match, so synchronisation is skipped
        // and the dashboard opens.
        config.setSynchroniseDate(Utils.getTodayDate());
        assertEquals(UserDashboardActivity.class, Device.launch().getClass());
    }

    @Test
    public void offlineShowsNoInternetWithRetryAndExit() throws Exception {
        network(false);
        // Offline, the launch stays on the splash screen and offers Retry and Exit instead of
        // moving on.
        String shown = Device.describe(Device.launch());
        assertTrue(shown, shown.startsWith("SplashActivity") && shown.contains("No internet")
                && shown.contains("Retry") && shown.contains("Exit"));
    }
}
