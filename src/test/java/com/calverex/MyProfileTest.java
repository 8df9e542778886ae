/*
 * Checks the signed-in member's profile screen, a ViewPager of sixteen tab fragments filled from
 * the cached profile. It also checks that the screen opens before the profile is cached, and that
 * a newly registered member's mostly blank profile still shows its known fields. Pages are read
 * through the TabAdapter after making each one current and settling. Expected values come from the
 * API or the local lookup tables.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calverex.activity.UserDetailActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.TabAdapter;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Request;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import stubs.Device;

public class MyProfileTest extends AppTest {

    @Test
    public void sixteenTitledTabsFilledFromTheCachedProfile() throws Exception {
        Activity profile = nav(signIn(EMAIL, PASSWORD), R.id.nav_profile);
        ViewPager pager = profile.findViewById(R.id.viewPager);
        TabAdapter tabs = (TabAdapter) pager.getAdapter();
        assertEquals(16, ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabCount());
        View[] pages = new View[16];
        for (int i = 0; i < 16; i++) {
            pager.setCurrentItem(i);
            // Each page is made current and settled before its view is taken, so the fragment has
            // built its view by then.
            Device.settle();
            pages[i] = tabs.getItem(i).getView();
            TextView title = pages[i].findViewById(R.id.txt_section_title);
            // Only pages with a section title are checked, and the title must equal the tab's
            // title apart from letter case.
            if (title != null) {
                assertTrue(title.getText().toString().equalsIgnoreCase(tabs.getPageTitle(i).toString()));
            }
        }
        // Member 48's full record from the API is the reference for the field values below.
        MemberDetails me = Request.create().getUserDetailById(48).execute().body().get(0);
        MyDbHandler db = new MyDbHandler(profile);
        assertEquals("Meera", ((TextView) pages[1].findViewById(R.id.til_first_name)).getText().toString());
        assertEquals(me.getPhysicalAttributes().get(0).getHeight(), ((TextView) pages[4].findViewById(R.id.til_height)).getText().toString());
        int city = Integer.parseInt(me.getPresentAddress().get(0).getCity());
        String cityName = Request.create().getCityFromCityId(city).execute().body().get(0).getName();
        // Page 2's city spinner must select the name of the address's city id.
        assertEquals(cityName, ((Spinner) pages[2].findViewById(R.id.sp_city)).getSelectedItem().toString());
        String religion = db.getReligionFromId(me.getSpiritualAndSocialBackground().get(0).getReligion());
        // An empty religion name would let a blank spinner pass, so the lookup result itself is
        // checked first.
        assertFalse(religion.isEmpty());
        assertEquals(religion, ((Spinner) pages[9].findViewById(R.id.sp_religion)).getSelectedItem().toString());
        // The partner's children choice is stored as a decision id and appears by name on the last
        // page, 15.
        String children = db.getDecisonFromId(me.getPartnerExpectations().get(0).getWith_children_acceptables());
        assertEquals(children, ((Spinner) pages[15].findViewById(R.id.sp_children)).getSelectedItem().toString());
    }

    @Test
    public void opensBeforeTheProfileIsCached() throws Exception {
        Activity sync = logIn(EMAIL, PASSWORD);
        System.setProperty("api.base.url", "http://127.0.0.1:1/matrimonial/Api/");
        Activity profile = nav(click(sync, R.id.btn_continue), R.id.nav_profile);
        assertEquals(UserDetailActivity.class, profile.getClass());
    }

    /** A new member's profile has no marital status and no photo yet. */
    @Test
    public void aNewMembersBlankProfileStillShowsWhatItHas() throws Exception {
        // Registering through the API directly gives a member with only the form fields set;
        // ApiServer leaves the rest blank and gives no photo.
        Request.create().registerUser("com.matrimonial", "Nisha", "Rao", 2, "1995-05-12", 1,
                "nisha.rao@example.com", "nisha123", "9800000000").execute();
        Activity dashboard = signIn("nisha.rao@example.com", "nisha123");
        Activity profile = nav(dashboard, R.id.nav_profile);
        TabAdapter tabs = (TabAdapter) ((ViewPager) profile.findViewById(R.id.viewPager)).getAdapter();
        // Tab 0's progress bar must end hidden even though this member has no photo.
        assertEquals(View.GONE, tabs.getItem(0).getView().findViewById(R.id.progress_profile).getVisibility());
        View basic = tabs.getItem(1).getView();
        assertEquals("Nisha", ((TextView) basic.findViewById(R.id.til_first_name)).getText().toString());
        // ApiServer works the age out from the date of birth, so it is filled in even on a blank
        // profile.
        assertFalse(((TextView) basic.findViewById(R.id.til_age)).getText().toString().isEmpty());
    }
}
