/*
 * Builds classes the app itself never opens and checks that they still work with their own
 * resources. These are the MemberAllDetails activity, ProfileFragment hosted inside it, and
 * UserlistSampleAdapter bound to one user. Each is created directly through Robolectric or by hand
 * rather than reached by navigation.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.activity.MemberAllDetails;
import com.calverex.adapter.UserlistSampleAdapter;
import com.calverex.fragment.ProfileFragment;
import com.calverex.model.UserDetail;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class UncalledPartsTest extends AppTest {

    /** Parts that nothing in the app opens still open or bind with their own resources. */
    @Test
    public void openAndBindWithTheirResources() {
        Activity details = Robolectric.buildActivity(MemberAllDetails.class).setup().get();
        // Built with no intent extras, the activity still shows Riya Desai as its toolbar title.
        assertEquals("Riya Desai", text(details, R.id.txt_toolbar_title));

        AppCompatActivity host = (AppCompatActivity) details;
        ProfileFragment profile = new ProfileFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists as soon as
        // the call returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        assertNotNull(profile.getView());

        // The row's values come from this JSON, and the assertions below expect its name and its
        // height.
        UserDetail user = new Gson().fromJson("{\"member_id\":\"7\",\"first_name\":\"Riya\",\"last_name\":\"Desai\","
                + "\"age\":27,\"height\":\"5.3\",\"location\":\"Pune\"}", UserDetail.class);
        UserlistSampleAdapter adapter = new UserlistSampleAdapter(details, List.of(user));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(details), 0);
        // A FrameLayout serves as the parent for inflating the row, and the bind fills it from
        // position 0.
        adapter.onBindViewHolder((UserlistSampleAdapter.MyViewHolder) row, 0);
        assertEquals("Riya Desai", ((TextView) row.itemView.findViewById(R.id.txt_member_name)).getText().toString());
        // Height 5.3 is shown with the unit Feet appended.
        assertEquals("5.3 Feet", ((TextView) row.itemView.findViewById(R.id.txt_height)).getText().toString());
    }
}
