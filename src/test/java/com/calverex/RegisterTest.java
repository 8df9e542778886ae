/*
 * Covers registration from the form: a full sign-up that ends in a successful login, a taken
 * email, a failing API, and the two checks made before sending. fill opens the form from the login
 * screen, types each field and sets the date through the picker dialog. The on-behalf choice and
 * the terms box are left to fill's arguments. loading counts plain dialogs still shown.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.calverex.activity.SynchronisationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Device;

public class RegisterTest extends AppTest {

    /** The register form filled in; the on-behalf choice and the terms as given. */
    static Activity fill(String email, boolean onBehalf, boolean terms) throws Exception {
        Activity screen = click(Device.launch(), R.id.btn_register);
        type(screen, R.id.til_fname, "Nisha");
        type(screen, R.id.til_lname, "Rao");
        type(screen, R.id.til_email, email);
        type(screen, R.id.til_number, "9800000000");
        type(screen, R.id.til_password, "nisha123");
        screen.findViewById(R.id.til_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so month 4 is May: 12 May 1995, shown as 12/05/1995.
        picker.updateDate(1995, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date callback before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12/05/1995", text(screen, R.id.til_dob));
        ((Spinner) screen.findViewById(R.id.sp_gender)).setSelection(2);
        if (onBehalf) {
            ((Spinner) screen.findViewById(R.id.sp_behalf)).setSelection(1);
        }
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(terms);
        Device.settle();
        return screen;
    }

    @Test
    public void newMemberRegistersThenSignsIn() throws Exception {
        Activity screen = fill("nisha.rao@example.com", true, true);
        assertTrue(((Spinner) screen.findViewById(R.id.sp_gender)).getCount() > 1);
        screen = click(screen, R.id.btn_register);
        assertTrue(Device.describe(screen).contains("Congratulations"));
        // The success alert must arrive with no loading dialog left open.
        assertEquals(0, loading());
        // Confirming the alert returns to the login form, where the new account signs in.
        screen = answer(DialogInterface.BUTTON_POSITIVE);
        type(screen, R.id.tiet_email, "nisha.rao@example.com");
        type(screen, R.id.tiet_password, "nisha123");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals(SynchronisationActivity.class, click(screen, R.id.btn_login).getClass());
    }

    @Test
    public void takenEmailShowsTheFailureAlert() throws Exception {
        // EMAIL is already registered, so the API refuses it and the screen shows its failure
        // alert.
        Activity screen = click(fill(EMAIL, true, true), R.id.btn_register);
        assertTrue(Device.describe(screen).contains("Login failed"));
    }

    @Test
    public void errorStatusClosesTheLoadingDialogsAndRegisterSaysSo() throws Exception {
        Activity screen = fill("nisha.rao@example.com", true, true);
        // Replacing Api/ with Nope/ puts every request outside the API prefix, which ApiServer
        // answers with status 404.
        System.setProperty("api.base.url", server.baseUrl().replace("Api/", "Nope/"));
        screen = click(screen, R.id.btn_register);
        assertEquals(0, loading());
        assertTrue(Device.describe(screen).contains(screen.getString(R.string.request_failed_message)));
        screen = answer(DialogInterface.BUTTON_POSITIVE);
        // Reopening the form through the login link must not bring a loading dialog back.
        screen = click(click(screen, R.id.tv_login), R.id.btn_register);
        assertEquals(0, loading());
    }

    /** Loading dialogs still showing (plain dialogs; alerts and pickers are others). */
    private static long loading() {
        // Comparing the exact class counts only plain Dialog instances; subclasses such as the
        // alert and the date picker are left out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == Dialog.class && d.isShowing()).count();
    }

    @Test
    public void missingOnBehalfOrTermsEachStopWithTheirToast() throws Exception {
        // Each case fills its own form with a distinct email and leaves out one requirement; the
        // toast must name that requirement.
        click(fill("a@example.com", false, true), R.id.btn_register);
        assertEquals("Please Select on Behalf of", ShadowToast.getTextOfLatestToast());
        click(fill("b@example.com", true, false), R.id.btn_register);
        assertEquals("You must agree terms and conditions..!", ShadowToast.getTextOfLatestToast());
    }
}
