/*
 * Fills a read-only basic-information form from two sources: a JSON record stored under
 * "basic_info" and the first entry of the host activity's userDataList. onCreateView calls init,
 * which binds the views, creates the helpers and calls setDataFromDb. That method parses the
 * record into basicInfoItem and calls setData, which fills the text fields and turns stored ids
 * into names for the three spinners. disableView runs last, once every view is bound, and locks
 * all inputs. The host must be a UserDetailActivity, because setData casts the context to it.
 */
package com.calverex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.activity.UserDetailActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.SpinnerDataHelper;
import com.calverex.model.BasicInfoItem;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoFragment extends Fragment {

    private static final String TAG = "BasicInfoFragment";
    private Context mContext;
    private TextInputEditText til_first_name, til_last_name, til_age, til_children, til_area,
            til_email, til_mobile_number;
    private Spinner sp_behalf, sp_gender, sp_marital_status;
    private SpinnerDataHelper spinnerHelper;
    /**
     * Two separate handler instances: myDbHandler reads the stored JSON, while dbHandler serves
     * the id-to-name lookups in setData and the read in updateValueTOJson.
     */
    private MyDbHandler myDbHandler, dbHandler;
    /**
     * -1 marks an id that is not stored as a number; its lookup finds no name, so the spinner shows
     * an empty first row.
     */
    private int meritalId = -1, onBehalfId = -1, genderId = -1;

    /**
     * Never null once setDataFromDb has run, since an empty item replaces a null parse.
     */
    BasicInfoItem basicInfoItem;

    public BasicInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {

        // Taken inside onCreateView, while the fragment is attached, so this is the host activity;
        // setData later casts it to UserDetailActivity.
        mContext = getActivity();

        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.basic_information));

        sp_marital_status = view.findViewById(R.id.sp_marital_status);
        sp_behalf = view.findViewById(R.id.sp_behalf);
        sp_gender = view.findViewById(R.id.sp_gender);

        til_first_name = view.findViewById(R.id.til_first_name);
        til_last_name = view.findViewById(R.id.til_last_name);
        til_children = view.findViewById(R.id.til_children);
        til_age = view.findViewById(R.id.til_age);
        til_area = view.findViewById(R.id.til_area);
        til_email = view.findViewById(R.id.til_email);
        til_mobile_number = view.findViewById(R.id.til_mobile_number);


        // Same view as the field, found again by id; the marital listener below is attached
        // through this local.
        Spinner sp_marital_status = view.findViewById(R.id.sp_marital_status);
        sp_behalf = view.findViewById(R.id.sp_behalf);

        myDbHandler = new MyDbHandler(mContext);
        spinnerHelper = new SpinnerDataHelper(mContext);
        dbHandler = new MyDbHandler(mContext);

        setDataFromDb();


        // Both selection listeners have empty bodies, so picking an entry changes no field or
        // stored value.
        sp_marital_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_behalf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setDataFromDb() {
        String json = myDbHandler.getJsonFromDB("basic_info");
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON; an empty item stands in, so the names from the
        // member row still fill.
        basicInfoItem = gson.fromJson(json, BasicInfoItem.class);
        if (basicInfoItem == null) basicInfoItem = new BasicInfoItem();

        setData();

    }

    private void setData() {
        try {
            // Ids are stored as strings; an empty or non-numeric one is not parsed and stays -1, so
            // the later steps still run.
            if (Utils.isNumber(basicInfoItem.getMaritalStatus())) {
                meritalId = Integer.parseInt(basicInfoItem.getMaritalStatus());
            }
            if (Utils.isNumber(basicInfoItem.getOnBehalf())) {
                onBehalfId = Integer.parseInt(basicInfoItem.getOnBehalf());
            }
            // Gender is parsed without the isNumber check, so a non-numeric gender throws here,
            // and the catch then skips the names, the text fields and all three spinners.
            genderId = Integer.parseInt(((UserDetailActivity) mContext).userDataList.get(0).getGender());

            til_first_name.setText(((UserDetailActivity) mContext).userDataList.get(0).getFirst_name());
            til_last_name.setText(((UserDetailActivity) mContext).userDataList.get(0).getLast_name());
            til_age.setText(basicInfoItem.getAge());
            til_children.setText(basicInfoItem.getNumberOfChildren());
            til_area.setText(basicInfoItem.getArea());

            // Each id is turned back into a display name before the helper fills the spinner; for
            // example, a stored marital_status of "2" gives meritalId 2 and the lookup
            // getMaritalStatusFromId("2").
            spinnerHelper.loadMaritalSpinner(sp_marital_status, dbHandler.getMaritalStatusFromId(String.valueOf(meritalId)));
            spinnerHelper.loadOnBehalf(sp_behalf, dbHandler.getOnBehalfFromId(String.valueOf(onBehalfId)));
            spinnerHelper.loadGenderData(sp_gender, dbHandler.getGenderFromId(String.valueOf(genderId)));

        } catch (Exception ex) {
            // One catch covers the whole method, so a failing step, such as an empty member list,
            // stops the rest. Only the message is logged.
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    /**
     * Needs init to have run first; before that every view field is null.
     */
    private void disableView() {

        Utils.disableEditText(til_first_name);
        Utils.disableEditText(til_last_name);
        Utils.disableEditText(til_age);
        Utils.disableEditText(til_children);
        Utils.disableEditText(til_area);
        Utils.disableEditText(til_email);
        Utils.disableEditText(til_mobile_number);
        Utils.disableSpinner(sp_behalf);
        Utils.disableSpinner(sp_marital_status);
        Utils.disableSpinner(sp_gender);
    }

    /**
     * Reads the stored basic_info JSON, sets five keys to empty strings, and prints and logs the
     * result; nothing is written back by this method. Text that is not a JSON object raises
     * JSONException, whose stack trace is printed.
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
