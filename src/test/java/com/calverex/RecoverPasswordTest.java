/*
 * Walks from the login screen to the recover screen, taps its button and reads the first entry of
 * Device.outside as the browser intent. That intent must be a view action for an https
 * forget-password page. The test then follows the sign-up and login links, recognising each form
 * by one of its fields.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import stubs.Device;

public class RecoverPasswordTest extends AppTest {

    @Test
    public void opensTheRecoverPageAndLinksBack() throws Exception {
        Activity screen = click(Device.launch(), R.id.tv_recover);
        click(screen, R.id.btn_recover);
        Intent browser = Device.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/matrimonial/home/forget_pass"));
        assertEquals("https", browser.getData().getScheme());
        screen = click(screen, R.id.txt_signup);
        assertNotNull(screen.findViewById(R.id.til_fname));
        screen = click(screen, R.id.tv_login);
        assertNotNull(screen.findViewById(R.id.btn_login));
    }
}
