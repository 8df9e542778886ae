/*
 * Turns lookup lists into ArrayAdapters for spinners. Each instance load method builds a title
 * model with id 0 from the caller's text and reads its rows from MyDbHandler on the calling
 * thread. It then passes both to fill, which sets a fresh adapter every time. Cities differ: the
 * static loadCitySpinner asks the server through Request and calls fill twice, first with the
 * title alone and then with the reply.
 */
package com.calverex.helper;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calverex.R;
import com.calverex.model.Cast;
import com.calverex.model.City;
import com.calverex.model.Country;
import com.calverex.model.Decision;
import com.calverex.model.FamilyStatus;
import com.calverex.model.FamilyValue;
import com.calverex.model.Gender;
import com.calverex.model.Language;
import com.calverex.model.MeritalStatus;
import com.calverex.model.OnBehalf;
import com.calverex.model.Religion;
import com.calverex.model.State;
import com.calverex.model.Subcast;
import com.calverex.utils.Request;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills spinners from the local lookup tables. Row 0 is the title, held in a model of the list's
 * own type with id 0, so callers can cast any selected row to that model; they skip position 0.
 */
public class SpinnerDataHelper {

    private static final String TAG = "SpinnerDataHelper";
    private Context mContext;
    private MyDbHandler dbHandler;

    public SpinnerDataHelper(Context context) {
        this.mContext = context;
        // One MyDbHandler, created here, serves every instance load method.
        this.dbHandler = new MyDbHandler(context);
    }

    public void loadMaritalSpinner(Spinner spinner, String title) {
        fill(mContext, spinner, new MeritalStatus(0, title), dbHandler.getMeritalStatus());
    }

    public void loadOnBehalf(Spinner spinner, String title) {
        fill(mContext, spinner, new OnBehalf(0, title), dbHandler.getOnBehalf());
    }

    public void loadGenderData(Spinner spinner, String title) {
        fill(mContext, spinner, new Gender(0, title), dbHandler.getGenderList());
    }

    public void loadReligions(Spinner spinner, String title) {
        fill(mContext, spinner, new Religion(0, title), dbHandler.getReligions());
    }

    public void loadCast(Spinner spinner, String title) {
        fill(mContext, spinner, new Cast(0, title, 0), dbHandler.getCast());
    }

    /**
     * casteId 0 lists every sub-caste, any other id only that caste's.
     */
    public void loadSubCast(Spinner spinner, String title, int casteId) {
        // The title row keeps casteId, so even row 0 carries the caste that was asked for.
        fill(mContext, spinner, new Subcast(0, title, casteId), dbHandler.getSubCast(casteId));
    }

    public void loadLanguages(Spinner spinner, String title) {
        fill(mContext, spinner, new Language(0, title), dbHandler.getLanguages());
    }

    public void loadCountry(Spinner spinner, String title) {
        // Empty short name and pin 0 for the title row; the spinner shows only the name.
        fill(mContext, spinner, new Country(0, title, "", 0), dbHandler.getCountry());
    }

    public void loadState(Spinner spinner, String title) {
        fill(mContext, spinner, new State(0, title, 0), dbHandler.getState());
    }

    public void loadDecision(Spinner spinner, String title) {
        fill(mContext, spinner, new Decision(0, title), dbHandler.getDecisionList());
    }

    public void loadFamilyValue(Spinner spinner, String title) {
        fill(mContext, spinner, new FamilyValue(0, title), dbHandler.getFamilyValue());
    }

    public void loadFamilyStatus(Spinner spinner, String title) {
        fill(mContext, spinner, new FamilyStatus(0, title), dbHandler.getFamilyStatus());
    }

    /**
     * Shows the title at once, then the state's cities once the server answers. A failed request
     * leaves only the title.
     */
    public static void loadCitySpinner(final Context context, final Spinner spinner, String title, int stateId) {
        final City titleRow = new City(0, title, stateId);
        // Putting in the title-only list first drops the previous state's cities while the request
        // runs.
        fill(context, spinner, titleRow, new ArrayList<City>());
        try {
            Request.create().getCitiesFromState(stateId).enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                    // A failed status or a null body keeps the title-only list.
                    if (response.isSuccessful() && response.body() != null) {
                        // Reusing titleRow keeps position 0 with id 0 and this stateId.
                        fill(context, spinner, titleRow, response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    Log.e(TAG, "City GetDataError: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions from building or enqueuing the call are logged here, and the title-only
            // list stays.
            Log.e(TAG, "City GetDataError: " + e.getMessage());
        }
    }

    private static <T> void fill(Context context, Spinner spinner, T titleRow, List<T> rows) {
        // A new list is built on each call, so the caller's rows are not changed; the title lands
        // at position 0 and the rows follow in their given order.
        List<T> items = new ArrayList<>();
        items.add(titleRow);
        items.addAll(rows);
        // ArrayAdapter shows each item's toString, which the models return as their name;
        // spinner_item draws the closed view and the framework layout draws the drop-down rows.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
