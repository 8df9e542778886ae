/*
 * Shows the stored attitude and behaviour answers (affection, humor, political view and religious
 * service) as four read-only text fields. onCreateView calls init, which finds the views, opens
 * MyDbHandler and loads the "personal_attitude_and_behavior" JSON; Gson maps it onto
 * PersonalAttitudeAndBehavior and setData copies the values in. disableView runs next and locks
 * the fields. If no data is stored, the error is logged and the fields stay blank.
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
import com.calverex.model.PersonalAttitudeAndBehavior;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AtitudeAndBehaviorFragment extends Fragment {
    private Context mContext;
    private MyDbHandler dbHandler;
    /**
     * Set by setDataFromDb; null when the database returns no JSON.
     */
    PersonalAttitudeAndBehavior personalAttitudeAndBehavior;
    private TextInputEditText til_affection, til_humor, til_political_view, til_service;
    private static final String TAG = "AtitudeAndBehaviorFragm";

    public AtitudeAndBehaviorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_atitude_and_behavior, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        // The host activity supplies context for resources and the database helper.
        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.personal_atiitude_and_behaviour));
        dbHandler = new MyDbHandler(mContext);
        til_affection = view.findViewById(R.id.til_affection);
        til_humor = view.findViewById(R.id.til_humor);
        til_political_view = view.findViewById(R.id.til_political_view);
        til_service = view.findViewById(R.id.til_service);
        // Runs after the fields are found, since setData writes into them.
        setDataFromDb();
    }

    private void setDataFromDb() {
        String attitudeJson = dbHandler.getJsonFromDB("personal_attitude_and_behavior");
        Gson gson = new Gson();
        // Gson matches JSON keys to model field names; unknown keys are skipped and missing ones
        // stay null.
        personalAttitudeAndBehavior = gson.fromJson(attitudeJson, PersonalAttitudeAndBehavior.class);
        setData();
    }

    private void setData() {
        try {
            til_affection.setText(personalAttitudeAndBehavior.getAffection());
            til_humor.setText(personalAttitudeAndBehavior.getHumor());
            til_political_view.setText(personalAttitudeAndBehavior.getPolitical_view());
            // The service field shows the model's religious service value.
            til_service.setText(personalAttitudeAndBehavior.getReligious_service());
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }

    }

    /**
     * Utils.disableEditText is applied to each field, making the section display-only.
     */
    private void disableView() {
        Utils.disableEditText(til_affection);
        Utils.disableEditText(til_humor);
        Utils.disableEditText(til_political_view);
        Utils.disableEditText(til_service);
    }

    /**
     * Reads the stored JSON, sets the four answer keys to empty strings on the in-memory copy and
     * logs the result without saving it.
     */
    private void updateValueTOJson() {
        String jsonReadDb = dbHandler.getJsonFromDB("personal_attitude_and_behavior");
        JSONObject jsonObject = null;
        try {
            // A stored string that isn't valid JSON makes this throw JSONException, which is
            // caught and printed.
            jsonObject = new JSONObject(jsonReadDb);
            jsonObject.put("affection", "");
            jsonObject.put("humor", "");
            jsonObject.put("political_view", "");
            jsonObject.put("religious_service", "");

            System.out.println(jsonObject);
            Log.d(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
