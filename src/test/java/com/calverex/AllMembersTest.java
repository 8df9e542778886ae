/*
 * Tests the All members list: ten rows per page loaded when the list reaches its end, the name
 * filter, and recovery when the first page or a later page fails.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import stubs.Device;

public class AllMembersTest extends AppTest {

    @Test
    public void listsAllMembersTenAPageAndFilters() throws Exception {
        Activity members = nav(signIn(EMAIL, PASSWORD), R.id.nav_members);
        assertEquals(10, rows(members));
        scrollToEnd(members);
        // Reaching the last row asks for the next page, so 10 becomes 20.
        assertEquals(20, rows(members));
        DashboardTest.search(members, "ananya");
        assertEquals(1, rows(members));
    }

    @Test
    public void aNextPageThatFailsOrFindsNoNetworkIsAskedForAgain() throws Exception {
        Activity members = nav(signIn(EMAIL, PASSWORD), R.id.nav_members);
        // With the network off, reaching the end loads nothing, yet the page is not lost: once the
        // network is back, scrolling again still loads it.
        network(false);
        scrollToEnd(members);
        network(true);
        scrollAgain(members);
        assertEquals(20, rows(members));
        serverFails(true);
        scrollAgain(members);
        serverFails(false);
        scrollAgain(members);
        // The third page adds only four rows, so after one failed try and one retry the list ends
        // at 24.
        assertEquals(24, rows(members));
    }

    @Test
    public void aFirstPageThatFailsShowsRetry() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        serverFails(true);
        Activity members = nav(dashboard, R.id.nav_members);
        assertEquals(View.VISIBLE, members.findViewById(R.id.ll_no_internet).getVisibility());
        serverFails(false);
        members = click(members, R.id.btn_retry);
        assertEquals(10, rows(members));
    }

    /** Scrolls back to the top, then to the end again. */
    static void scrollAgain(Activity screen) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // Settling at the top before scrolling down lets the list arrive at its last row afresh,
        // which is what asks for the next page.
        Device.settle();
        scrollToEnd(screen);
    }
}
