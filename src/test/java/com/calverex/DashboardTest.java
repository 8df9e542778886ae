/*
 * Tests the dashboard after sign-in. Covers the paged premium member list and its name search, the
 * drawer header and the cached member profile, every drawer entry, back handling, server errors
 * while loading, and a member registered without a photo. The search helper is also used by
 * AllMembersTest.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calverex.activity.AllMembersActivity;
import com.calverex.activity.ChangePasswordActivity;
import com.calverex.activity.FollowedMemberListActivity;
import com.calverex.activity.GalleryActivity;
import com.calverex.activity.IgnorMembersListActivity;
import com.calverex.activity.InterestListActivity;
import com.calverex.activity.ShortListActivity;
import com.calverex.activity.UserDashboardActivity;
import com.calverex.activity.UserDetailActivity;
import com.calverex.helper.MyDbHandler;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowToast;

import stubs.Device;

public class DashboardTest extends AppTest {

    /** Types into the search of the dashboard or All members. */
    static void search(Activity screen, String query) throws Exception {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The dashboard's toolbar uses the id toolbar and All members uses toolbar_top, so the
        // helper tries the first and falls back to the second.
        MenuItem item = (toolbar != null ? toolbar : (Toolbar) screen.findViewById(R.id.toolbar_top)).getMenu().findItem(R.id.menu_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        // The query is set without being submitted, so the list must filter on the text change
        // alone before rows are counted.
        Device.settle();
    }

    @Test
    public void listsPremiumMembersTenAPageAndFiltersByName() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        assertEquals(10, rows(dashboard));
        scrollToEnd(dashboard);
        // The premium list has 13 members, so the second page adds only three.
        assertEquals(13, rows(dashboard));
        search(dashboard, "meera");
        assertEquals(1, rows(dashboard));
        assertEquals("Meera Shah", ((TextView) row(dashboard, 0).findViewById(R.id.txt_member_name)).getText().toString());
        // Back collapses the search, and the list returns to its first page of ten.
        Device.back();
        assertEquals(10, rows(dashboard));
    }

    @Test
    public void drawerHeaderShowsTheMemberAndItsProfileIsCached() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        assertEquals("Meera Shah", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txt_member_header_name)).getText().toString());
        assertEquals("Member id: MAT0048", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txt_member_header_email)).getText().toString());
        // The header shows a formatted member code, while the cached profile row keeps the bare id
        // "48".
        assertEquals("48", new MyDbHandler(dashboard).getMemberData().get(0).getMember_id());
    }

    @Test
    public void serverErrorsNeitherCrashNorStopTheDashboard() throws Exception {
        Activity sync = logIn(EMAIL, PASSWORD);
        // Only the continue step runs against the failing URL; the working URL is set again before
        // the delayed work runs.
        serverFails(true);
        Activity dashboard = click(sync, R.id.btn_continue);
        serverFails(false);
        // Moving the main looper ten seconds ahead lets work the dashboard posted with a delay run
        // against the restored server, and the header and first page must then appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Device.settle();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        assertEquals("Meera Shah", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txt_member_header_name)).getText().toString());
        assertEquals(10, rows(dashboard));
        serverFails(true);
        scrollToEnd(dashboard);
        serverFails(false);
        AllMembersTest.scrollAgain(dashboard);
        // The next page that failed is asked for again on the next arrival at the end, giving all
        // 13.
        assertEquals(13, rows(dashboard));
    }

    @Test
    public void aMemberWithNoPhotoShowsInTheHeaderTheListAndTheDetail() throws Exception {
        // Registers a new member through RegisterTest.fill. The positive button of the dialog that
        // follows leads back to the login form.
        click(RegisterTest.fill("nisha.rao@example.com", true, true), R.id.btn_register);
        Activity login = answer(DialogInterface.BUTTON_POSITIVE);
        type(login, R.id.tiet_email, "nisha.rao@example.com");
        type(login, R.id.tiet_password, "nisha123");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Activity dashboard = click(click(login, R.id.btn_login), R.id.btn_continue);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        assertEquals("Nisha Rao", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txt_member_header_name)).getText().toString());
        Activity members = nav(dashboard, R.id.nav_members);
        scrollToEnd(members);
        scrollToEnd(members);
        scrollToEnd(members);
        // After enough scrolls to load every page, the 24 members seen in AllMembersTest plus the
        // newcomer make 25, and the newcomer is the last row.
        assertEquals(25, rows(members));
        row(members, 24).performClick();
        // Opening that row must show the detail screen with the name, even though the member has
        // no photo.
        assertEquals("Nisha Rao", text(Device.settle(), R.id.txt_member_name));
    }

    @Test
    public void drawerOpensEveryScreen() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        // items and screens are parallel arrays: drawer entry i must open screens[i].
        int[] items = {R.id.nav_members, R.id.nav_gallery, R.id.nav_interests, R.id.nav_shortlist, R.id.nav_followed_users,
                R.id.nav_ignored_list, R.id.nav_profile, R.id.nav_changePassword, R.id.nav_home};
        Class<?>[] screens = {AllMembersActivity.class, GalleryActivity.class, InterestListActivity.class, ShortListActivity.class,
                FollowedMemberListActivity.class, IgnorMembersListActivity.class, UserDetailActivity.class,
                ChangePasswordActivity.class, UserDashboardActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], nav(dashboard, items[i]).getClass());
            // Going back before each pick makes every entry open from the dashboard.
            dashboard = Device.back();
        }
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        Device.settle();
        // The first back press only closes the open drawer.
        Device.back();
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        dashboard.onBackPressed();
        // With the drawer closed, one press only warns with a toast.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        dashboard.onBackPressed();
        // The second press finishes the dashboard, so settling leaves no activity to return.
        assertNull(Device.settle());
    }
}
