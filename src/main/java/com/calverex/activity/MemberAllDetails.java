/*
 * Opens the member details layout under a toolbar with a back button and a fixed title.
 */
package com.calverex.activity;

import android.os.Bundle;

import com.calverex.R;

public class MemberAllDetails extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_all_details);
        showToolbarWithBackButton("Riya Desai");

    }
}
