/*
 * Tests the setup screen that follows login. It covers filling the local lookup tables, moving on
 * to the dashboard, a stored password the server no longer accepts, and the offline panel with
 * retry. Row counts from the API are the reference for table sizes. The sync service is started
 * again to show that it adds no duplicate rows.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.calverex.activity.LoginActivity;
import com.calverex.activity.SynchronisationActivity;
import com.calverex.activity.UserDashboardActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.SynchronisationService;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Device;

public class SynchronisationTest extends AppTest {

    @Test
    public void fillsTheLookupTablesOnceEach() throws Exception {
        Activity sync = logIn(EMAIL, PASSWORD);
        MyDbHandler db = new MyDbHandler(sync);
        // The number of rows the API returns for each list is what the matching table must hold
        // after one sync.
        int genders = Request.create().getGender().execute().body().size();
        int castes = Request.create().getCast().execute().body().size();
        int states = Request.create().getStates().execute().body().size();
        assertEquals(genders, db.getGenderList().size());
        assertEquals(castes, db.getCast().size());
        assertEquals(states, db.getState().size());
        assertEquals(Request.create().getDecision().execute().body().size(), db.getDecisionList().size());
        // Starting SynchronisationService again over full tables, with start id 2, must not append
        // a second copy of any row.
        Robolectric.buildService(SynchronisationService.class).create().startCommand(0, 2);
        Device.settle();
        assertEquals(genders, db.getGenderList().size());
        assertEquals(castes, db.getCast().size());
        assertEquals(states, db.getState().size());
    }

    @Test
    public void continueOpensTheDashboardAndTheSameDayStartsThere() throws Exception {
        Activity sync = logIn(EMAIL, PASSWORD);
        assertEquals("Setup completed", text(sync, R.id.txt_message));
        assertEquals(UserDashboardActivity.class, click(sync, R.id.btn_continue).getClass());
        // Launching again right after setup opens the dashboard directly.
        assertEquals(UserDashboardActivity.class, Device.launch().getClass());
    }

    @Test
    public void rejectedStoredPasswordShowsCautionThenLogsOut() throws Exception {
        logIn(EMAIL, PASSWORD);
        // Changing the password on the server makes the stored one wrong, so the check made on the
        // next launch is refused.
        Request.create().changePassword("com.matrimonial", 48, "changed elsewhere").execute();
        Activity sync = Device.launch();
        assertEquals(SynchronisationActivity.class, sync.getClass());
        // The refusal shows a caution alert on the setup screen; confirming it leads to the login
        // screen with the login flag cleared.
        assertTrue(Device.describe(sync).contains("Caution"));
        assertEquals(LoginActivity.class, answer(DialogInterface.BUTTON_POSITIVE).getClass());
        assertFalse(new MySharedConfig(sync).isLogin());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndRetryTriesAgain() throws Exception {
        Activity sync = logIn(EMAIL, PASSWORD);
        network(false);
        // With the network off, retry shows the no-internet panel; once the network is back, a
        // second retry hides it and completes setup.
        click(sync, R.id.btn_retry);
        assertEquals(View.VISIBLE, sync.findViewById(R.id.ll_no_internet).getVisibility());
        network(true);
        click(sync, R.id.btn_retry);
        assertEquals(View.GONE, sync.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals("Setup completed", text(sync, R.id.txt_message));
    }
}
