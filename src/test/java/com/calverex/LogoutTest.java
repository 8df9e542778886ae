/*
 * Signs in, picks logout from the navigation drawer, and checks that the login screen comes back.
 * It then checks that the login flag is off, the stored id is back at 0 and the cached member
 * profile table is empty.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calverex.activity.LoginActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.utils.MySharedConfig;

import org.junit.Test;

public class LogoutTest extends AppTest {

    @Test
    public void logoutClearsTheLoginAndTheCachedProfile() throws Exception {
        Activity login = nav(signIn(EMAIL, PASSWORD), R.id.nav_logout);
        assertEquals(LoginActivity.class, login.getClass());
        MySharedConfig config = new MySharedConfig(login);
        assertFalse(config.isLogin());
        assertEquals(0, config.getLoginId());
        assertTrue(new MyDbHandler(login).getMemberData().isEmpty());
    }
}
