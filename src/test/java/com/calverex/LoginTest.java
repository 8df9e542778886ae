/*
 * Drives the login screen through five outcomes and checks the next screen, a toast or alert text,
 * and what MySharedConfig keeps. Each test enters credentials through the AppTest helpers or
 * Device, taps the login button and inspects the activity that results. The right password leads
 * to SynchronisationActivity with a stored login id. The refused and stopped cases stay on
 * LoginActivity with the id still 0.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import com.calverex.activity.LoginActivity;
import com.calverex.activity.SynchronisationActivity;
import com.calverex.utils.MySharedConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Device;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordStoresTheLoginAndOpensSynchronisation() throws Exception {
        // Success is read three ways: the screen that follows, the login flag, and the member id
        // the server answered with, which is 48 for EMAIL.
        Activity sync = logIn(EMAIL, PASSWORD);
        assertEquals(SynchronisationActivity.class, sync.getClass());
        MySharedConfig config = new MySharedConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.isLogin());
        assertEquals(48, config.getLoginId());
        assertEquals(EMAIL, config.getUserEmail());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() throws Exception {
        Activity screen = logIn(EMAIL, "wrong");
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Device.describe(screen).contains("Login failed"));
        // A refused login must leave the stored id at 0, the same value logout leaves behind.
        assertEquals(0, new MySharedConfig(screen).getLoginId());
    }

    @Test
    public void emptyEmailAsksForIt() throws Exception {
        Activity screen = logIn("", PASSWORD);
        assertEquals(LoginActivity.class, screen.getClass());
        // This check reports through a toast, so the test reads the latest toast rather than
        // describing the screen.
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiOnlyDeviceOfflineShowsNoInternet() throws Exception {
        Activity login = Device.launch();
        network(false);
        // Besides network(false), the mobile entry of Robolectric's connectivity shadow is
        // cleared, so no mobile network is left either.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        type(login, R.id.tiet_email, EMAIL);
        type(login, R.id.tiet_password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Everything else is valid and the terms box is ticked, so the connection state is the one
        // thing that can stop this login.
        Activity screen = click(login, R.id.btn_login);
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Device.describe(screen).contains("No internet"));
    }

    @Test
    public void untickedTermsStopTheLogin() throws Exception {
        Activity login = Device.launch();
        type(login, R.id.tiet_email, EMAIL);
        type(login, R.id.tiet_password, PASSWORD);
        // The terms box is never ticked here, so the login stops on that check even with the right
        // credentials.
        Activity screen = click(login, R.id.btn_login);
        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("You must agree terms and conditions..!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new MySharedConfig(screen).getLoginId());
    }
}
