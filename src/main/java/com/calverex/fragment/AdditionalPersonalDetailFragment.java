/*
 * Shows the stored additional personal details in four read-only text fields. onCreateView
 * inflates the layout and calls init, which finds the views, opens MyDbHandler and loads the
 * section's JSON; Gson maps it onto AdditionalPersonalDetails and setData copies four values into
 * the fields. disableView runs after init so the fields are locked once filled. A failure while
 * filling, such as a null model when nothing is stored, is only logged and leaves the fields
 * empty.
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
import com.calverex.model.AdditionalPersonalDetails;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalPersonalDetailFragment extends Fragment {
    private Context mContext;
    private static final String TAG = "AddPersonalDetail";
    private TextInputEditText til_district, til_father_occupation, til_residence, til_circumstance;
    private MyDbHandler dbHandler;

    /**
     * Stays null when the stored JSON is null or empty, which setData's catch absorbs.
     */
    AdditionalPersonalDetails additionalPersonalDetails;

    public AdditionalPersonalDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_additional_personal_detail, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        // mContext is the host activity, used for strings and the database helper.
        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.additional_personal_detail));
        dbHandler = new MyDbHandler(mContext);
        til_district = view.findViewById(R.id.til_district);
        til_father_occupation = view.findViewById(R.id.til_father_occupation);
        til_residence = view.findViewById(R.id.til_residence);
        til_circumstance = view.findViewById(R.id.til_circumstance);
        // Called last in init, because setData writes into the four fields found just above.
        setDataFromDb();
    }

    private void setDataFromDb() {
        // Reads the section stored under the key "additional_personal_details".
        String additionalPersonalJson = dbHandler.getJsonFromDB("additional_personal_details");
        Gson gson = new Gson();
        // Gson fills model fields whose names match the JSON keys; unmatched keys are ignored and
        // missing ones stay null.
        additionalPersonalDetails = gson.fromJson(additionalPersonalJson, AdditionalPersonalDetails.class);
        setData();
    }

    private void setData() {
        try {
            til_district.setText(additionalPersonalDetails.getHome_district());
            til_father_occupation.setText(additionalPersonalDetails.getFathers_occupation());
            til_residence.setText(additionalPersonalDetails.getFamily_residence());
            til_circumstance.setText(additionalPersonalDetails.getSpecial_circumstances());
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    /**
     * Each field is locked through Utils.disableEditText, so the screen is display-only.
     */
    private void disableView() {
        Utils.disableEditText(til_district);
        Utils.disableEditText(til_father_occupation);
        Utils.disableEditText(til_residence);
        Utils.disableEditText(til_circumstance);
    }

    /**
     * Builds a copy of the stored section with its four keys set to empty strings and only logs
     * it; nothing is written back to the database here.
     */
    private void updateValueTOJson() {
        String jsonReadDb = dbHandler.getJsonFromDB("additional_personal_details");
        JSONObject jsonObject = null;
        try {
            // A stored string that isn't valid JSON throws JSONException, which is caught and
            // printed.
            jsonObject = new JSONObject(jsonReadDb);
            jsonObject.put("family_residence", "");
            jsonObject.put("fathers_occupation", "");
            jsonObject.put("home_district", "");
            jsonObject.put("special_circumstances", "");

            System.out.println(jsonObject);
            Log.d(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
