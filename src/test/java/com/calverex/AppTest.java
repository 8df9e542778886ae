package com.calverex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.ApiServer;
import stubs.Device;

/**
 * Each test runs the app from its start against a fresh stand-in API server, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A seed member with a gallery, interests, an ignored list and a followed list. */
    protected static final String EMAIL = "meera.shah@example.com";
    protected static final String PASSWORD = "meera123";

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Device.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the start: the login form with the terms ticked, then the synchronisation screen. */
    protected static Activity logIn(String email, String password) throws Exception {
        Activity login = Device.launch();
        type(login, R.id.tiet_email, email);
        type(login, R.id.tiet_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return click(login, R.id.btn_login);
    }

    /** Signs in and continues from the synchronisation screen to the dashboard. */
    protected static Activity signIn(String email, String password) throws Exception {
        return click(logIn(email, password), R.id.btn_continue);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static Activity click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return Device.settle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a button of the alert dialog on screen. */
    protected static Activity answer(int which) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        return Device.settle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the device's network off or on. */
    protected static void network(boolean on) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, on, on);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, false);
        cm.setActiveNetworkInfo(on ? mobile : null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Makes the server answer every request with 404 (failing) or serve again. */
    protected void serverFails(boolean fails) {
        System.setProperty("api.base.url", fails ? server.baseUrl().replace("Api/", "Nope/") : server.baseUrl());
    }

    /** Picks an entry of the dashboard's drawer. */
    protected static Activity nav(Activity dashboard, int id) throws Exception {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return Device.settle();
    }

    protected static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    protected static View row(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its last row, where the next page is asked for. */
    protected static void scrollToEnd(Activity screen) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollToPosition(rows(screen) - 1);
        Device.settle();
    }
}
