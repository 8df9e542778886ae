/*
 * Shows a read-only residency section of a profile. When the view is created, it reads the stored
 * "residency_information" JSON through MyDbHandler and maps it with Gson onto
 * ResidencyInformation. It then fills the immigration text field and the four country spinners,
 * each with either the country looked up by its stored id or the select-country prompt. Finally it
 * disables all five widgets. init has to finish before disableView, because it is the step that
 * looks up the widgets both methods use.
 */
package com.calverex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.SpinnerDataHelper;
import com.calverex.model.ResidencyInformation;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidencyFragment extends Fragment {

    private static final String TAG = "ResidencyFragment";

    private Context mContext;
    private Spinner sp_birth_country;
    private Spinner sp_citizenship_country;
    private Spinner sp_residency_country;
    private Spinner sp_growup;
    private TextInputEditText til_immigration;
    private SpinnerDataHelper spinnerHelper;
    private MyDbHandler myDbHandler;
    /**
     * Each id keeps the int default 0 until setData parses a numeric stored value into it; a
     * non-numeric value leaves it untouched.
     */
    private int birthId;
    private int citizenId;
    private int growupId;
    private int residencyId;
    /**
     * Replaced on every setDataFromDb call and never null once that method returns, so setData can
     * call its getters without a null check.
     */
    ResidencyInformation residencyInformation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_residency, container, false);
        init(view);
        // Runs after init so the widgets it disables have already been looked up; before init,
        // every widget field would still be null.
        disableView();
        return view;
    }

    private void init(View view) {
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText("Residency information");
        // The fragment is attached while onCreateView runs, so this gives the host activity, which
        // both helpers below are built with.
        mContext = getActivity();
        spinnerHelper = new SpinnerDataHelper(mContext);
        myDbHandler = new MyDbHandler(mContext);
        sp_birth_country = view.findViewById(R.id.sp_birth_country);
        sp_residency_country = view.findViewById(R.id.sp_residency_country);
        sp_citizenship_country = view.findViewById(R.id.sp_citizenship_country);
        sp_growup = view.findViewById(R.id.sp_growup);
        til_immigration = view.findViewById(R.id.til_immigration);
        // Runs last in init because setData uses mContext, both helpers and every widget field
        // assigned above.
        setDataFromDb();


    }

    private void setDataFromDb() {
        // The stored section JSON is mapped onto the model. A missing or empty record gives a null
        // model.
        String jsonDetail = myDbHandler.getJsonFromDB("residency_information");
        Gson gson = new Gson();
        residencyInformation = gson.fromJson(jsonDetail, ResidencyInformation.class);
        // With no stored record an empty one stands in, so every spinner gets its prompt.
        if (residencyInformation == null) residencyInformation = new ResidencyInformation();
        setData();
    }

    private void setData() {
        // An empty or non-numeric id gets its prompt. Any other failure is logged and stops
        // filling the remaining fields. Fields already set keep their values.
        try {
            // A null status leaves the field empty rather than failing.
            til_immigration.setText(residencyInformation.getImmigration_status());

            if (Utils.isNumber(residencyInformation.getBirth_country())) {
                // Stored ids are strings. Parsing and reformatting normalises them, so "007" is
                // looked up as "7". Non-numeric text gets the prompt.
                this.birthId = Integer.parseInt(residencyInformation.getBirth_country());
                // The looked-up country is passed in the same argument slot that the else branch
                // uses for the prompt string.
                spinnerHelper.loadCountry(sp_birth_country, myDbHandler.getCountryFromId(String.valueOf(birthId)));
            } else {
                spinnerHelper.loadCountry(sp_birth_country, mContext.getString(R.string.select_country));
            }

            // Same pattern as the birth country. Each spinner is decided on its own value, so for
            // example a numeric residency id with an empty birth country gives one prompt and one
            // looked-up country.
            if (Utils.isNumber(residencyInformation.getResidency_country())) {
                this.residencyId = Integer.parseInt(residencyInformation.getResidency_country());
                spinnerHelper.loadCountry(sp_residency_country, myDbHandler.getCountryFromId(String.valueOf(residencyId)));
            } else {
                spinnerHelper.loadCountry(sp_residency_country, mContext.getString(R.string.select_country));
            }

            if (Utils.isNumber(residencyInformation.getCitizenship_country())) {
                this.citizenId = Integer.parseInt(residencyInformation.getCitizenship_country());
                spinnerHelper.loadCountry(sp_citizenship_country, myDbHandler.getCountryFromId(String.valueOf(citizenId)));
            } else {
                spinnerHelper.loadCountry(sp_citizenship_country, mContext.getString(R.string.select_country));
            }

            if (Utils.isNumber(residencyInformation.getGrow_up_country())) {
                this.growupId = Integer.parseInt(residencyInformation.getGrow_up_country());
                spinnerHelper.loadCountry(sp_growup, myDbHandler.getCountryFromId(String.valueOf(growupId)));
            } else {
                spinnerHelper.loadCountry(sp_growup, mContext.getString(R.string.select_country));
            }
        } catch (Exception e) {
            // Only the message is logged, not the stack trace, so the failing field has to be
            // found by reading the order of the steps above.
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    /**
     * Run on every view creation, so the section is always display-only whatever data was loaded.
     */
    private void disableView() {
        Utils.disableEditText(til_immigration);
        Utils.disableSpinner(sp_birth_country);
        Utils.disableSpinner(sp_residency_country);
        Utils.disableSpinner(sp_citizenship_country);
        Utils.disableSpinner(sp_growup);
    }

    private void updateValueTOJson() {

        String jsonDetail = myDbHandler.getJsonFromDB("residency_information");
        try {
            JSONObject json = new JSONObject(jsonDetail);
            json.put("birth_country", "");
            json.put("citizenship_country", "");
            json.put("grow_up_country", "");
            json.put("immigration_status", "");
            json.put("residency_country", "");
            System.out.println(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
