/*
 * Shows the stored permanent address as a read-only form: a postal code plus country, state and
 * city spinners. init binds the views, builds a loading dialog and reads the JSON row through
 * MyDbHandler, and setData fills the postal code, country and state from local lookups. The city
 * name comes from a Retrofit request. getCityFromId shows the dialog and enqueues the call, and
 * the callback loads the city spinner with stateId, which setData sets before that call.
 * onDestroyView cancels the call and closes the dialog.
 */
package com.calverex.fragment;

import android.app.Dialog;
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
import com.calverex.model.City;
import com.calverex.model.PermanentAddress;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermanentFragment extends Fragment {
    private static final String TAG = "PermanentFragment";
    private Context mContext;
    PermanentAddress permanentAddress;
    private TextInputEditText til_postal_code;
    private Spinner sp_country, sp_state, sp_city;
    private Dialog loadingDialogue;
    private SpinnerDataHelper spinnerHelper;
    private MyDbHandler myDbHandler;

    /**
     * Holds the name taken from the first city in a successful response.
     */
    private String cityName;
    /**
     * Kept in a field so onDestroyView can cancel the request if it is still pending.
     */
    private Call<List<City>> cityCall;
    /**
     * Both stay -1 until setData parses numeric ids. stateId is read later inside the network
     * callback, not when the request is made.
     */
    private int cityId = -1, stateId = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_permanent, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);

        mContext = getActivity();
        txt_section_title.setText(mContext.getString(R.string.permanent_address));
        spinnerHelper = new SpinnerDataHelper(mContext);
        myDbHandler = new MyDbHandler(mContext);
        // One dialog per view, shared by getCityFromId and onDestroyView.
        loadingDialogue = Utils.loadingDialogue(mContext);
        sp_country = view.findViewById(R.id.sp_country);
        sp_state = view.findViewById(R.id.sp_state);
        sp_city = view.findViewById(R.id.sp_city);
        til_postal_code = view.findViewById(R.id.til_postal_code);
        setDataFromDb();
    }

    private void setDataFromDb() {
        Gson gson = new Gson();
        String colData = myDbHandler.getJsonFromDB("permanent_address");
        permanentAddress = gson.fromJson(colData, PermanentAddress.class);
        // With no stored row an empty one stands in, so every spinner gets its prompt.
        if (permanentAddress == null) permanentAddress = new PermanentAddress();
        setData();
    }

    private void setData() {
        try {
            // The country id is a local because no later step needs it, unlike stateId and cityId.
            int country_id;
            // Every step runs in one try. An empty or non-numeric id is not parsed; its spinner gets
            // the prompt and the later steps still run.
            til_postal_code.setText(permanentAddress.getPermanent_postal_code());

            if (Utils.isNumber(permanentAddress.getPermanent_country())){
                country_id = Integer.parseInt(permanentAddress.getPermanent_country());
                spinnerHelper.loadCountry(sp_country,  myDbHandler.getCountryFromId(String.valueOf(country_id)));
            }else {
                spinnerHelper.loadCountry(sp_country, mContext.getString(R.string.country));
            }

            // stateId must be set here, before the city step, because the city callback passes it
            // to loadCitySpinner.
            if (Utils.isNumber(permanentAddress.getPermanent_state())){
                stateId = Integer.parseInt(permanentAddress.getPermanent_state());
                spinnerHelper.loadState(sp_state, myDbHandler.getStateFromId(String.valueOf(stateId)));
            }else {
                spinnerHelper.loadState(sp_state, mContext.getString(R.string.state));
            }

            if (Utils.isNumber(permanentAddress.getPermanent_city())){
                cityId = Integer.parseInt(permanentAddress.getPermanent_city());
                // The city lookup is asynchronous, so setData returns before the city spinner is
                // loaded.
                getCityFromId();
            }else {
                // Without a numeric city id no request is made, and the spinner gets the prompt
                // with 0 rather than stateId.
                SpinnerDataHelper.loadCitySpinner(mContext, sp_city,mContext.getString(R.string.city),0);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    private void disableView() {
        Utils.disableEditText(til_postal_code);
        Utils.disableSpinner(sp_country);
        Utils.disableSpinner(sp_state);
        Utils.disableSpinner(sp_city);

    }

    private void getCityFromId() {
        // The dialog is shown before the request, and each path below dismisses it: the response,
        // the failure and the catch.
        loadingDialogue.show();
        try {
            // The call is stored in cityCall before enqueue, so a cancel from onDestroyView can
            // reach it.
            cityCall = Request.create().getCityFromCityId(cityId);
            cityCall.enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {

                    // If the response is unsuccessful or the list is empty, the city spinner gets
                    // its prompt.
                    if (response.isSuccessful() && response.body().size() > 0) {
                        // Only the first element is used. If the response lists two cities, the
                        // name comes from index 0.
                        cityName = response.body().get(0).getName();
                        SpinnerDataHelper.loadCitySpinner(mContext, sp_city,cityName,stateId);
                    } else {
                        // The prompt branch still passes stateId, so it is loaded with the same
                        // state as the success branch.
                        SpinnerDataHelper.loadCitySpinner(mContext, sp_city,mContext.getString(R.string.city),stateId);
                    }
                    loadingDialogue.dismiss();
                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    Log.e(TAG, "Error: " + t.getMessage());
                    // A request cancelled with the view loads nothing.
                    if (!call.isCanceled()) {
                        SpinnerDataHelper.loadCitySpinner(mContext, sp_city,mContext.getString(R.string.city),stateId);
                    }
                    loadingDialogue.dismiss();
                }
            });
        } catch (Exception e) {
            // This catches failures in building or enqueuing the call, so the dialog does not stay
            // open.
            Log.e(TAG, "Error: " + e.getMessage());
            loadingDialogue.dismiss();
        }
    }

    /**
     * A city request still in flight is cancelled with the view and its dialog closed; a new view
     * asks again from setData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cityCall != null) cityCall.cancel();
        loadingDialogue.dismiss();
    }

    /**
     * Reads the stored "permanent_address" JSON, sets its four address keys to empty strings in
     * memory and prints the object. Nothing is passed back to MyDbHandler here, and a string that
     * is not a JSON object ends in the caught JSONException.
     */
    private void updateValueTOJson(){
        String colData = myDbHandler.getJsonFromDB("permanent_address");

        try {
            JSONObject jsonObject = new JSONObject(colData);
            jsonObject.put("permanent_city","");
            jsonObject.put("permanent_country","");
            jsonObject.put("permanent_postal_code","");
            jsonObject.put("permanent_state","");

            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
