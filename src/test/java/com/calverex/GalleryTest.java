/*
 * Tests the gallery screen: the seed member's four images in a two-column grid, the loading dialog
 * closing when the server returns an error status, and the empty view for a member with no images.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class GalleryTest extends AppTest {

    @Test
    public void showsTheMembersImagesInTwoColumns() throws Exception {
        Activity gallery = nav(signIn(EMAIL, PASSWORD), R.id.nav_gallery);
        assertEquals(4, rows(gallery));
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void anErrorStatusClosesTheLoadingDialog() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        serverFails(true);
        nav(dashboard, R.id.nav_gallery);
        // With every request answered 404, the latest dialog, the loading one, must no longer be
        // showing.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void noImagesShowsTheNoDataView() throws Exception {
        // This member has no images, so the list is empty and ll_no_data is shown in its place.
        Activity gallery = nav(signIn("aarav.shah@example.com", "aarav123"), R.id.nav_gallery);
        assertEquals(0, rows(gallery));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_no_data).getVisibility());
    }
}
