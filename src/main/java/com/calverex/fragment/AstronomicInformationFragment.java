/*
 * Shows the stored astronomic details (sun sign, moon sign, birth time and birth city) as four
 * read-only text fields. onCreateView calls init, which finds the views, opens MyDbHandler, reads
 * the "astronomic_information" JSON and lets Gson map it onto AstronomicInformation before setData
 * fills the fields. disableView follows init, so the values are in place before the fields are
 * locked. Missing data only produces a log entry and blank fields.
 */
package com.calverex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.AstronomicInformation;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AstronomicInformationFragment extends Fragment {
    private Context mContext;
    private TextInputEditText til_sunsine, til_moonsine, til_birth_time, til_birth_city;
    private MyDbHandler myDbHandler;
    /**
     * Null when nothing is stored under the key, since Gson returns null for null input.
     */
    AstronomicInformation astronomicInformation;
    private static final String TAG = "AstronomicInformationFr";

    public AstronomicInformationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astronomic_information, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        // The host activity serves as context for string lookup and the database helper.
        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.astronomic_information));
        myDbHandler = new MyDbHandler(mContext);
        til_sunsine = view.findViewById(R.id.til_sunsine);
        til_moonsine = view.findViewById(R.id.til_moonsine);
        til_birth_time = view.findViewById(R.id.til_birth_time);
        til_birth_city = view.findViewById(R.id.til_birth_city);
        // Must follow the four findViewById calls, because setData writes into those fields.
        setDataFromDb();

    }

    private void setDataFromDb() {
        String astronomicFromDB = myDbHandler.getJsonFromDB("astronomic_information");
        Gson gson = new Gson();
        // JSON keys such as "sun_sign" map onto model fields of the same name; absent keys leave
        // null.
        astronomicInformation = gson.fromJson(astronomicFromDB, AstronomicInformation.class);
        setData();
    }

    private void setData() {
        try {
            // A null getter value clears the field rather than failing.
            til_sunsine.setText(astronomicInformation.getSun_sign());
            til_moonsine.setText(astronomicInformation.getMoon_sign());
            til_birth_time.setText(astronomicInformation.getTime_of_birth());
            til_birth_city.setText(astronomicInformation.getCity_of_birth());
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    /**
     * Locks all four fields so the fragment only displays the stored values.
     */
    private void disableView() {
        Utils.disableEditText(til_sunsine);
        Utils.disableEditText(til_moonsine);
        Utils.disableEditText(til_birth_time);
        Utils.disableEditText(til_birth_city);
    }

    /**
     * Produces a copy of the stored astronomic JSON with the four keys set to empty strings and
     * logs it; the database row itself is left as it was.
     */
    private void updateValueTOJson() {
        String jsonReadDb = myDbHandler.getJsonFromDB("astronomic_information");
        JSONObject jsonObject = null;
        try {
            // Invalid stored JSON throws JSONException, which is caught and printed below.
            jsonObject = new JSONObject(jsonReadDb);
            jsonObject.put("city_of_birth", "");
            jsonObject.put("moon_sign", "");
            jsonObject.put("sun_sign", "");
            jsonObject.put("time_of_birth", "");

            System.out.println(jsonObject);
            Log.d(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
