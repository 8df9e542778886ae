/*
 * Shows the stored family record in three read-only fields for father, mother and siblings.
 * onCreateView calls init, which binds the views and calls setDataFromDb. That method parses the
 * JSON stored under "family_info" into info and hands it to setData. disableView then locks the
 * fields and relies on init having bound them.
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
import com.calverex.model.FamilyInfo;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyInfoFragment extends Fragment {

    private static final String TAG = "FamilyInfoFragment";
    private Context mContext;
    private MyDbHandler myDbHandler;
    private TextInputEditText til_father, til_mother, til_bro_sis;

    FamilyInfo info;

    public FamilyInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_family_info, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {

        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.family_information));

        myDbHandler = new MyDbHandler(mContext);

        til_father = view.findViewById(R.id.til_father);
        til_mother = view.findViewById(R.id.til_mother);
        til_bro_sis = view.findViewById(R.id.til_bro_sis);

        setDataFromDb();
    }

    private void setDataFromDb() {
        String json = myDbHandler.getJsonFromDB("family_info");
        Gson gson = new Gson();
        // Gson gives null for null or empty JSON, and no empty item replaces it here.
        info = gson.fromJson(json, FamilyInfo.class);

        setData();

    }

    /**
     * A null info makes the first setter call throw; the catch logs the message and the fields
     * stay empty.
     */
    private void setData() {
        try {
            til_father.setText(info.getFather());
            til_mother.setText(info.getMother());
            til_bro_sis.setText(info.getBrother_sister());
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    private void disableView() {
        Utils.disableEditText(til_father);
        Utils.disableEditText(til_mother);
        Utils.disableEditText(til_bro_sis);
    }

    /**
     * Reads the "family_info" record, sets brother_sister, father and mother to empty strings, and
     * prints and logs the object; nothing is written back here. Text that is not a JSON object
     * ends in JSONException and a printed stack trace.
     */
    private void updateValueTOJson() {

        String json = myDbHandler.getJsonFromDB("family_info");

        try {
            JSONObject obj = new JSONObject(json);
            obj.put("brother_sister","");
            obj.put("father","");
            obj.put("mother","");

            System.out.println(obj);

            Log.d(TAG, obj.toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
