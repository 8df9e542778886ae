/*
 * Shows a read-only lifestyle section. The stored "life_style" JSON record is parsed with Gson
 * into a LifeStyle. Its diet and living-with text go into two text fields, and its drink and smoke
 * ids are looked up to labels for two decision spinners. onCreateView calls init, which finds the
 * views and fills them, and then disableView, which needs those views. Each spinner is loaded
 * once, with either the looked-up label or its prompt.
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

import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.SpinnerDataHelper;
import com.calverex.model.LifeStyle;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LifestyleFragment extends Fragment {


    private static final String TAG = "LifestyleFragment";
    private Context mContext;
    private SpinnerDataHelper spinnerHelper;
    private Spinner sp_drink, sp_Smoke;
    private TextInputEditText til_diet;
    private TextInputEditText til_living_with;


    private MyDbHandler myDbHandler;
    LifeStyle lifeStyle;

    public LifestyleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lifestyle, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        // The host activity supplies the strings and is the context for the spinner helper and the
        // database handler.
        mContext = getActivity();
        TextView title = view.findViewById(R.id.txt_section_title);
        title.setText(mContext.getString(R.string.lifestyle));
        spinnerHelper = new SpinnerDataHelper(mContext);
        myDbHandler = new MyDbHandler(mContext);

        til_diet = view.findViewById(R.id.til_diet);
        til_living_with = view.findViewById(R.id.til_living_with);
        sp_drink = view.findViewById(R.id.sp_drink);
        sp_Smoke = view.findViewById(R.id.sp_Smoke);
        // Must follow the findViewById calls, since setData writes into those fields.
        setDataFromDb();

    }

    private void setDataFromDb() {
        Gson gson = new Gson();
        String json = myDbHandler.getJsonFromDB("life_style");
        lifeStyle = gson.fromJson(json, LifeStyle.class);
        // With no stored record an empty one stands in, so every spinner gets its prompt.
        if (lifeStyle == null) lifeStyle = new LifeStyle();
        setData();
    }

    private void setData() {
        try {
            // The text fields are filled first, so if a spinner step throws, diet and living-with
            // are already shown.
            til_diet.setText(lifeStyle.getDiet());
            til_living_with.setText(lifeStyle.getLiving_with());

            // A numeric drink value is parsed and turned back into a string for getDecisonFromId,
            // so "05" is looked up as "5". Anything else, including an empty value, falls back to
            // the drinking prompt.
            if (Utils.isNumber(lifeStyle.getDrink())) {
                int decisionId = Integer.parseInt(lifeStyle.getDrink());
                spinnerHelper.loadDecision(sp_drink, myDbHandler.getDecisonFromId(String.valueOf(decisionId)));
            }else {
                spinnerHelper.loadDecision(sp_drink, mContext.getString(R.string.drinking_habits));
            }

            // Smoking follows the same choice: a numeric id loads the looked-up label, otherwise
            // the smoking prompt.
            if (Utils.isNumber(lifeStyle.getSmoke())) {
                int smokeId = Integer.parseInt(lifeStyle.getSmoke());
                spinnerHelper.loadDecision(sp_Smoke, myDbHandler.getDecisonFromId(String.valueOf(smokeId)));
            }else {
                spinnerHelper.loadDecision(sp_Smoke, mContext.getString(R.string.smoking_habits));
            }

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    private void disableView() {
        // Runs after init, so both text fields and both spinners are already found and filled when
        // they are disabled.
        Utils.disableEditText(til_diet);
        Utils.disableEditText(til_living_with);

        Utils.disableSpinner(sp_drink);
        Utils.disableSpinner(sp_Smoke);
    }


    private void updateValueTOJson() {
        String jsonOfPrimaryInfo = myDbHandler.getJsonFromDB("life_style");
        try {
            JSONObject jsonObject = new JSONObject(jsonOfPrimaryInfo);
            String key = "diet";
            String value = "";
            jsonObject.put(key, value);

            key = "drink";
            value = "";
            jsonObject.put(key, value);

            key = "living_with";
            value = "";
            jsonObject.put(key, value);

            key = "smoke";
            value = "";
            jsonObject.put(key, value);

            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
