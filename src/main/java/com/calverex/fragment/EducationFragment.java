/*
 * Shows the stored education and career record in three read-only text fields. onCreateView calls
 * init, which binds the title and fields and calls setDataFromDb. That method parses the JSON
 * stored under "education_and_career" with Gson and passes the result to setData. disableView runs
 * after init, so the fields it locks are already bound.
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
import com.calverex.model.EducationAndCareerItem;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationFragment extends Fragment {

    private static final String TAG = "EducationFragment";
    private Context mContext;
    private MyDbHandler dbHandler;
    private TextInputEditText til_highest_education, til_occupation, til_annual_income;

    EducationAndCareerItem educationAndCareerItem;

    public EducationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_education, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {

        // Taken inside onCreateView while attached, this activity is the context for the title
        // string and the database handler.
        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.education_and_carrier));

        dbHandler = new MyDbHandler(mContext);

        til_highest_education = view.findViewById(R.id.til_highest_education);
        til_occupation = view.findViewById(R.id.til_occupation);
        til_annual_income = view.findViewById(R.id.til_annual_income);

        setDataFromDb();
    }

    private void setDataFromDb() {
        String json = dbHandler.getJsonFromDB("education_and_career");
        Gson gson = new Gson();
        // No empty item replaces a null result here, so null or empty JSON leaves
        // educationAndCareerItem null.
        educationAndCareerItem = gson.fromJson(json, EducationAndCareerItem.class);

        setData();
    }

    /**
     * With a null item the first call throws, the catch logs only the message, and all three
     * fields stay blank.
     */
    private void setData() {
        try {
            til_highest_education.setText(educationAndCareerItem.getHighestEducation());
            til_occupation.setText(educationAndCareerItem.getOccupation());
            til_annual_income.setText(educationAndCareerItem.getAnnualIncome());
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    private void disableView() {
        Utils.disableEditText(til_highest_education);
        Utils.disableEditText(til_occupation);
        Utils.disableEditText(til_annual_income);

    }

    /**
     * Reads the "basic_info" record, sets its age, area, marital_status, number_of_children and
     * on_behalf keys to empty strings, and prints and logs the object; nothing is stored here.
     */
    private void updateValueTOJson() {

        String json = dbHandler.getJsonFromDB("basic_info");

        try {
            JSONObject obj = new JSONObject(json);
            obj.put("age","");
            obj.put("area","");
            obj.put("marital_status","");
            obj.put("number_of_children","");
            obj.put("on_behalf","");
            System.out.println(obj);
            Log.d(TAG, obj.toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }

    }


}
