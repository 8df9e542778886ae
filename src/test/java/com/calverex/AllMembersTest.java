package com.calverex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class AllMembersTest extends AppTest {

    @Test
    public void listsAllMembersTenAPageAndFilters() throws Exception {
        Activity members = nav(signIn(EMAIL, PASSWORD), R.id.nav_members);
        assertEquals(10, rows(members));
        scrollToEnd(members);
        assertEquals(20, rows(members));
        DashboardTest.search(members, "ananya");
        assertEquals(1, rows(members));
    }
}
