/*
 * Opens the advanced search dialog from the dashboard toolbar. Checks that its spinners hold the
 * lookup tables stored during sign-in, that picking a caste or a state narrows the list that
 * depends on it, and that the age picker writes its value back to the form.
 */
package com.calverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.helper.MyDbHandler;
import com.calverex.model.Cast;
import com.calverex.model.State;
import com.calverex.utils.Request;

import org.junit.Test;

import stubs.Device;

public class AdvancedSearchTest extends AppTest {

    @Test
    public void spinnersHoldTheSynchronisedListsAndNarrow() throws Exception {
        Activity dashboard = signIn(EMAIL, PASSWORD);
        Menu menu = ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        // The advanced search item is checked for visibility only after the search action has been
        // expanded and collapsed once, and only then is it used.
        menu.findItem(R.id.menu_search).expandActionView();
        menu.findItem(R.id.menu_search).collapseActionView();
        assertTrue(menu.findItem(R.id.menu_advance_search).isVisible());
        menu.performIdentifierAction(R.id.menu_advance_search, 0);
        Device.settle();
        Dialog search = dialog();
        MyDbHandler db = new MyDbHandler(dashboard);

        Spinner marital = search.findViewById(R.id.sp_marital_status);
        // Each spinner has one extra entry ahead of the stored rows, so its count is the table
        // size plus 1.
        assertEquals(1 + db.getMeritalStatus().size(), marital.getCount());
        assertTrue(marital.getCount() > 1);

        Spinner caste = search.findViewById(R.id.sp_cast);
        // Position 1 is the first real caste, just past the leading extra entry.
        caste.setSelection(1);
        Device.settle();
        int casteId = ((Cast) caste.getSelectedItem()).getCaste_id();
        Spinner subCaste = search.findViewById(R.id.sp_subcast);
        assertEquals(1 + db.getSubCast(casteId).size(), subCaste.getCount());
        // The narrowed list must be shorter than what getSubCast returns for id 0, which shows the
        // selection filtered it.
        assertTrue(subCaste.getCount() < 1 + db.getSubCast(0).size());

        Spinner state = search.findViewById(R.id.sp_state);
        state.setSelection(1);
        Device.settle();
        int stateId = ((State) state.getSelectedItem()).getState_id();
        // Cities are counted from a server request for the chosen state, not from the local table,
        // and the spinner must match that count plus its extra entry.
        int cities = Request.create().getCitiesFromState(stateId).execute().body().size();
        assertTrue(cities > 0);
        assertEquals(1 + cities, ((Spinner) search.findViewById(R.id.sp_city)).getCount());

        search.findViewById(R.id.ll_age_to).performClick();
        Device.settle();
        // The age picker is the first child of the alert dialog's custom area, found by the
        // appcompat id, and it spans 18 to 50.
        NumberPicker ages = (NumberPicker) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(18, ages.getMinValue());
        assertEquals(50, ages.getMaxValue());
        ages.setValue(30);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive button copies the picked value, 30, into the upper age field.
        assertEquals("30", ((TextView) search.findViewById(R.id.txt_age_to)).getText().toString());
    }
}
