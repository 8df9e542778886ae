/*
 * Exercises the followed, shortlist, interests and ignored screens reached from the drawer. menu
 * taps a row's menu view, then fires the chosen item through the listener of Robolectric's latest
 * popup menu, and returns the settled activity. name reads a row's member name for the ordering
 * checks.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.PopupMenu;

import com.calverex.activity.MemberDetailActivity;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import stubs.Device;

public class MemberListsTest extends AppTest {

    /** Picks an entry of the row's menu. */
    private static Activity menu(Activity list, int position, int item) throws Exception {
        row(list, position).findViewById(R.id.txt_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return Device.settle();
    }

    private static String name(Activity list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.txt_member_name)).getText().toString();
    }

    @Test
    public void removeTakesTheMemberOffTheFollowedList() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        // Two rounds of updateArrayIds and updateFollowers on the followed list, for ids 41 and
        // 42, bring the screen to four rows before it opens.
        Utils.updateFollowers(dashboard, Utils.updateArrayIds(dashboard, "followed", 41, 1));
        Device.settle();
        Utils.updateFollowers(dashboard, Utils.updateArrayIds(dashboard, "followed", 42, 1));
        Activity followed = nav(dashboard, R.id.nav_followed_users);
        assertEquals(4, rows(followed));
        menu(followed, 0, R.id.menu_remove);
        // Remove on row 0 drops the row on screen and on the server; 43 is then first and 42 last,
        // so the removed row was 41.
        assertEquals(3, rows(followed));
        List<MemberDetails> left = Request.create().getFollowedList(48).execute().body();
        assertEquals(3, left.size());
        assertEquals("43", left.get(0).getMember_id());
        assertEquals("42", left.get(2).getMember_id());
    }

    @Test
    public void shortlistProfileOpensTheDetail() throws Exception {
        Activity shortlist = nav(signIn(EMAIL, PASSWORD), R.id.nav_shortlist);
        // Member 48's shortlist has two rows; the profile item on the first opens member 45's
        // detail screen.
        assertEquals(2, rows(shortlist));
        Activity detail = menu(shortlist, 0, R.id.menu_profile);
        assertEquals(MemberDetailActivity.class, detail.getClass());
        assertEquals("45", detail.getIntent().getStringExtra("member_id"));
    }

    @Test
    public void interestsAndIgnoredAreTheSignedInMembersOwn() throws Exception {
        // A different seeded member signs in, so these two screens must show that member's own
        // lists and not member 48's.
        Activity dashboard = signIn("diya.patel@example.com", "diya123");
        Activity interests = nav(dashboard, R.id.nav_interests);
        assertEquals(2, rows(interests));
        assertEquals("Aarav Shah", name(interests, 0));
        // Going back to the dashboard lets the drawer open the next list.
        Activity ignored = nav(Device.back(), R.id.nav_ignored_list);
        assertEquals(1, rows(ignored));
        assertEquals("Kabir Singh", name(ignored, 0));
    }
}
