/*
 * Tests the change-password screen. Each invalid form gives its own toast, in the order the checks
 * run: current password missing, current password wrong, new password missing, then mismatch. A
 * valid form changes the password on the server and in MySharedConfig.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.Device;

public class ChangePasswordTest extends AppTest {

    @Test
    public void emptyWrongOrMismatchedPasswordsGiveTheirToast() throws Exception {
        Activity screen = nav(signIn(EMAIL, PASSWORD), R.id.nav_changePassword);
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_confirm_password, "newpass1");
        // The other two fields are filled, so the empty current password is the only thing that
        // can be reported.
        click(screen, R.id.btn_submit);
        assertEquals("Please enter your current password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_current_password, "guess123");
        click(screen, R.id.btn_submit);
        assertEquals("The current password is wrong", ShadowToast.getTextOfLatestToast());
        // A direct login with the old password still works, so the rejected attempt changed
        // nothing on the server.
        assertTrue(Request.create().login("com.matrimonial", EMAIL, PASSWORD).execute().body().getOk());
        type(screen, R.id.et_current_password, PASSWORD);
        type(screen, R.id.et_password, "");
        click(screen, R.id.btn_submit);
        assertEquals("Please enter a new password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_confirm_password, "newpass2");
        click(screen, R.id.btn_submit);
        // A mismatch is reported only once the current password is right and the new one is not
        // empty.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchingPasswordsChangeItOnTheServer() throws Exception {
        Activity screen = nav(signIn(EMAIL, PASSWORD), R.id.nav_changePassword);
        type(screen, R.id.et_current_password, PASSWORD);
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_confirm_password, "newpass1");
        screen = click(screen, R.id.btn_submit);
        assertTrue(Device.describe(screen).contains("Your password has been changed."));
        // The saved config holds the new password, so later automatic logins use it.
        assertEquals("newpass1", new MySharedConfig(screen).getUserPassword());
        assertTrue(Request.create().login("com.matrimonial", EMAIL, "newpass1").execute().body().getOk());
        // After the change, only the new password logs in.
        assertFalse(Request.create().login("com.matrimonial", EMAIL, PASSWORD).execute().body().getOk());
    }
}
