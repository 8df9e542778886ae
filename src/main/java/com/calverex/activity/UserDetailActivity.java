/*
 * Shows a member profile as sixteen tabbed fragment pages in a ViewPager, each tab titled from a
 * string resource. The toolbar first shows the generic member-detail title. For a logged-in user
 * it is then replaced with the first and last name from the first row that MyDbHandler returns.
 * The tabs are built before that lookup, so they appear even when no member row is stored.
 */
package com.calverex.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.calverex.R;
import com.calverex.fragment.AdditionalPersonalDetailFragment;
import com.calverex.fragment.AstronomicInformationFragment;
import com.calverex.fragment.AtitudeAndBehaviorFragment;
import com.calverex.fragment.BasicInfoFragment;
import com.calverex.fragment.EducationFragment;
import com.calverex.fragment.FamilyInfoFragment;
import com.calverex.fragment.HobbiesFragment;
import com.calverex.fragment.IntroductionFragment;
import com.calverex.fragment.LanguageFragment;
import com.calverex.fragment.LifestyleFragment;
import com.calverex.fragment.PartnerExpectationFragment;
import com.calverex.fragment.PermanentFragment;
import com.calverex.fragment.PhysicalAttributeFragment;
import com.calverex.fragment.PresentAddressFragment;
import com.calverex.fragment.ResidencyFragment;
import com.calverex.fragment.SpiritualAndSocialFragment;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.TabAdapter;
import com.calverex.helper.ZoomOutPageTransformer;
import com.calverex.model.MemberDetails;
import com.calverex.utils.MySharedConfig;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity {

    private static final String TAG = "UserDetailActivity";
    TabAdapter adapter;
    private Context mContext;

    /**
     * Public and reassigned in onCreate, so readers see the empty list created there until the
     * database result replaces it.
     */
    public List<MemberDetails> userDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        showToolbarWithBackButton(getString(R.string.member_detail));
        mContext = this;
        userDataList = new ArrayList<>();
        setViewPagerData();

        // A login id of 0 skips the database read, so the list stays empty and the title stays
        // generic.
        if (new MySharedConfig(mContext).getLoginId() != 0) {
            userDataList = new MyDbHandler(mContext).getMemberData();
            // Until the dashboard has cached the member's row, the title keeps member_detail too.
            if (!userDataList.isEmpty()) {
                // Only the row at index 0 is used; for example, first name "A" and last name "B"
                // give the title "A B".
                showToolbarWithBackButton(userDataList.get(0).getFirst_name() + " " + userDataList.get(0).getLast_name());
            }
        }
    }

    private void setViewPagerData() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // This activity's fragment manager hosts all sixteen pages, and each page is a new
        // fragment instance created every time onCreate runs.
        adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new IntroductionFragment(), getString(R.string.introduction));
        adapter.addFragment(new BasicInfoFragment(), getString(R.string.basic_information));
        adapter.addFragment(new PresentAddressFragment(), getString(R.string.present_address));
        adapter.addFragment(new EducationFragment(), getString(R.string.education_and_carrier));
        adapter.addFragment(new PhysicalAttributeFragment(), getString(R.string.physical_attribute));
        adapter.addFragment(new LanguageFragment(), getString(R.string.language));
        adapter.addFragment(new HobbiesFragment(), getString(R.string.hobbies_and_interest));
        adapter.addFragment(new AtitudeAndBehaviorFragment(), getString(R.string.personal_atiitude_and_behaviour));
        adapter.addFragment(new ResidencyFragment(), getString(R.string.residency_information));
        adapter.addFragment(new SpiritualAndSocialFragment(), getString(R.string.spiritual_and_social_background));
        adapter.addFragment(new LifestyleFragment(), getString(R.string.lifestyle));
        adapter.addFragment(new AstronomicInformationFragment(), getString(R.string.astronomic_information));
        adapter.addFragment(new PermanentFragment(), getString(R.string.permanent_address));
        adapter.addFragment(new FamilyInfoFragment(), getString(R.string.family_information));
        adapter.addFragment(new AdditionalPersonalDetailFragment(), getString(R.string.additional_personal_detail));
        adapter.addFragment(new PartnerExpectationFragment(), getString(R.string.partner_expectation));
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter's pages and titles, which is why it comes after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        initViewPagerAnimation();
    }

    private void initViewPagerAnimation() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Passing true asks ViewPager to draw pages from last to first while the transformer runs.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }
}
