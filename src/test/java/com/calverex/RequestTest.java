/*
 * Calls the login endpoint through the app's Retrofit interface with no screen involved. The right
 * password answers ok with member id 48; a wrong one answers not ok.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calverex.model.LoginData;
import com.calverex.utils.Request;

import org.junit.Test;

public class RequestTest extends AppTest {

    @Test
    public void loginAnswersThroughTheSetting() throws Exception {
        LoginData right = Request.create().login("com.matrimonial", EMAIL, PASSWORD).execute().body();
        assertTrue(right.getOk());
        assertEquals(48, right.getData().getMember_id());
        assertFalse(Request.create().login("com.matrimonial", EMAIL, "nope").execute().body().getOk());
    }
}
