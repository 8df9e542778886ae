/*
 * Opens member profiles from the dashboard list and checks the detail screen against what the API
 * returns. It then follows and shortlists members from that screen and checks that the server and
 * the local cache agree. open taps a dashboard row and returns the activity Device.settle gives
 * back. ids turns a member list into its ids in order, so whole lists can be compared.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.calverex.activity.MemberDetailActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.MemberDetails;
import com.calverex.model.PartnerExpectation;
import com.calverex.utils.Request;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.Device;

public class MemberDetailTest extends AppTest {

    private static List<String> ids(List<MemberDetails> members) {
        List<String> ids = new ArrayList<>();
        for (MemberDetails member : members) {
            ids.add(member.getMember_id());
        }
        return ids;
    }

    /** Opens the dashboard's row as a tap does. */
    private static Activity open(Activity dashboard, int position) throws Exception {
        row(dashboard, position).performClick();
        return Device.settle();
    }

    @Test
    public void showsTheProfileCityAndPartnerExpectations() throws Exception {
        Activity detail = open(signIn(EMAIL, PASSWORD), 0);
        assertEquals(MemberDetailActivity.class, detail.getClass());
        // Row 0 of the signed-in dashboard is member 41, and the screen receives that id as a
        // string extra.
        assertEquals("41", detail.getIntent().getStringExtra("member_id"));
        // Expected values come from the same API the app calls, so the assertions follow the seed
        // data rather than fixed strings.
        MemberDetails member = Request.create().getUserDetailById(41).execute().body().get(0);
        assertEquals(member.getMember_profile_id(), text(detail, R.id.txt_member_id));
        int city = Integer.parseInt(member.getPresentAddress().get(0).getCity());
        // The address holds a city id; the screen must show the name the API gives for that id.
        assertEquals(Request.create().getCityFromCityId(city).execute().body().get(0).getName(), text(detail, R.id.txt_member_city));
        PartnerExpectation partner = member.getPartnerExpectations().get(0);
        assertEquals(partner.getPartner_complexion(), text(detail, R.id.txt_partner_complexion));
        // The preferred state is stored as an id and must appear as the name the local database
        // resolves for it.
        assertEquals(new MyDbHandler(detail).getStateFromId(partner.getPrefered_state()), text(detail, R.id.txt_partner_state));
    }

    @Test
    public void followAndShortlistChangeTheMembersListsOnTheServerAndTheCache() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        Activity detail = open(dashboard, 1);
        // Row 1's member is both followed and shortlisted; the lists asserted below show this is
        // member 42, appended last to each.
        detail.findViewById(R.id.followed).performClick();
        detail.findViewById(R.id.chk_shortlist).performClick();
        Device.settle();
        dashboard = Device.back();
        // Member 48 follows 41 already, so the tap unfollows.
        detail = open(dashboard, 0);
        detail.findViewById(R.id.followed).performClick();
        Device.settle();
        // Worked order: 41 is removed from the followed list and 42 appended, giving 43, 47, 42.
        // The shortlist only had 42 appended after 45, 49. The lists are compared whole, so order
        // matters.
        assertEquals(List.of("43", "47", "42"), ids(Request.create().getFollowedList(48).execute().body()));
        assertEquals(List.of("45", "49", "42"), ids(Request.create().getShortList(48).execute().body()));
        MyDbHandler db = new MyDbHandler(detail);
        // The cache keeps each list as text under its name; it must name the same ids in the same
        // order as the server.
        assertEquals("[43, 47, 42]", db.getJsonFromDB("followed"));
        assertEquals("[45, 49, 42]", db.getJsonFromDB("shortlisted"));
        dashboard = Device.back();
        // Reopening row 1 from the dashboard must show the shortlist box ticked, so the state is
        // read back rather than only kept on the earlier screen.
        assertTrue(((CheckBox) open(dashboard, 1).findViewById(R.id.chk_shortlist)).isChecked());
    }
}
