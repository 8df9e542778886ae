/*
 * Shows the stored present address as read-only fields. The saved record is read as JSON from
 * MyDbHandler under the key "present_address" and parsed with Gson. setData then fills the country
 * and state spinners with names looked up in the local database, fetches the city name from the
 * server by its id, and sets the postal code. onCreateView runs init, which does all of this,
 * before disableView; the city spinner is filled later, when the request answers. The parsed ids
 * are kept in fields and merged into a copy of the stored JSON by updateValueTOJson.
 */
package com.calverex.fragment;

import android.annotation.SuppressLint;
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
import com.calverex.model.PresentAddressItem;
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

public class PresentAddressFragment extends Fragment {

    private static final String TAG = "PresentAddressFragment";
    private SpinnerDataHelper spinnerHelper;
    private Context mContext;
    private MyDbHandler dbHandler;
    private Dialog loadingDialogue;
    private String CityName;
    private Call<List<City>> cityCall;
    /**
     * Each id stays -1 until setData parses a numeric value for it, so an unset field reaches
     * updateValueTOJson as the string "-1".
     */
    private int countryId = -1, stateId = -1, cityId = -1;

    private Spinner sp_country, sp_state, sp_city;
    private TextInputEditText  til_postalCode;

    PresentAddressItem presentAddressItem;

    public PresentAddressFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_present_address, container, false);
        init(view);
        disableView();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void init(View view) {
        // mContext is the hosting activity, used for strings, the helpers and the loading dialog
        // below.
        mContext = getActivity();
        TextView txt_title = view.findViewById(R.id.txt_section_title);
        txt_title.setText(mContext.getString(R.string.present_address));
        spinnerHelper = new SpinnerDataHelper(mContext);
        dbHandler = new MyDbHandler(mContext);

        loadingDialogue = Utils.loadingDialogue(mContext);

        sp_country = view.findViewById(R.id.sp_country);
        sp_state = view.findViewById(R.id.sp_state);
        sp_city = view.findViewById(R.id.sp_city);
        til_postalCode = view.findViewById(R.id.til_postalCode);

        // These first loads show the plain country and state labels; setDataFromDb right after
        // loads both spinners again with the stored names or the select prompts.
        spinnerHelper.loadCountry(sp_country, getString(R.string.country));
        spinnerHelper.loadState(sp_state, getString(R.string.state));

        setDataFromDb();
    }

    private void setDataFromDb() {
        Gson gson = new Gson();
        // The same stored JSON is read again by updateValueTOJson after the fields are set.
        String json =  dbHandler.getJsonFromDB("present_address");
        presentAddressItem = gson.fromJson(json, PresentAddressItem.class);
        // With no stored record an empty one stands in, so every spinner gets its prompt.
        if (presentAddressItem == null) presentAddressItem = new PresentAddressItem();

        setData();
    }

    private void setData() {
        try {
            // An empty or non-numeric id is not parsed; its spinner gets the prompt instead. Any
            // other exception in this block is caught below and skips every later step,
            // including the postal code.
            if (Utils.isNumber(presentAddressItem.getCountry())) {
                countryId = Integer.parseInt(presentAddressItem.getCountry());
                // The country name looked up in the local database is passed to loadCountry in
                // place of the prompt text.
                String countryName = dbHandler.getCountryFromId(String.valueOf(countryId));
                spinnerHelper.loadCountry(sp_country, countryName);
            }else {
                spinnerHelper.loadCountry(sp_country, mContext.getString(R.string.select_country));
            }

            if (Utils.isNumber(presentAddressItem.getState())) {
                stateId = Integer.parseInt(presentAddressItem.getState());
                String stateName = dbHandler.getStateFromId(String.valueOf(stateId));
                spinnerHelper.loadState(sp_state, stateName);

            }else {
                spinnerHelper.loadState(sp_state, mContext.getString(R.string.select_state));
            }

            if (Utils.isNumber(presentAddressItem.getCity())) {
                cityId = Integer.parseInt(presentAddressItem.getCity());
                // Unlike country and state, the city name is fetched from the server, so this
                // branch fills the city spinner later, in getCityFromId's callback.
                getCityFromId();
            }else{
                // Without a city id the prompt is loaded with state id 0, while the network paths
                // pass stateId.
                SpinnerDataHelper.loadCitySpinner(mContext, sp_city, mContext.getString(R.string.select_city), 0);
            }

            til_postalCode.setText(presentAddressItem.getPostalCode());
            // Runs after the postal code is set, since it copies the field's text into the JSON.
            updateValueTOJson();

        }catch (Exception e){
            Log.e(TAG, "Error: "+e.getMessage());
        }
    }

    private void getCityFromId() {
        // The dialog opens before the request; each callback path and the catch below close it.
        loadingDialogue.show();
       try{
           cityCall = Request.create()
                   .getCityFromCityId(cityId);
           cityCall.enqueue(new Callback<List<City>>() {
                       @Override
                       public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                           // Only a successful, non-empty reply sets the city name, and the first
                           // city in the list is the one used; any other reply gives the prompt.
                           if (response.isSuccessful() && response.body().size() > 0) {
                               CityName = response.body().get(0).getName();
                               // stateId is passed along with the name; it is still -1 when the
                               // stored state was not numeric.
                               SpinnerDataHelper.loadCitySpinner(mContext, sp_city, CityName, stateId);
                           } else {
                               SpinnerDataHelper.loadCitySpinner(mContext, sp_city, mContext.getString(R.string.select_city), stateId);
                           }
                           loadingDialogue.dismiss();
                       }

                       @Override
                       public void onFailure(Call<List<City>> call, Throwable t) {
                           Log.e(TAG, "Error: "+t.getMessage());
                           // A request cancelled with the view loads nothing.
                           if (!call.isCanceled()) {
                               SpinnerDataHelper.loadCitySpinner(mContext, sp_city, mContext.getString(R.string.select_city), stateId);
                           }
                           loadingDialogue.dismiss();
                       }
                   });
       }catch (Exception e){
           loadingDialogue.dismiss();
           Log.e(TAG, "Error: "+e.getMessage());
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
     * Locks all four inputs so the address can be viewed but not edited here.
     */
    private void disableView() {
        Utils.disableSpinner(sp_country);
        Utils.disableSpinner(sp_state);
        Utils.disableSpinner(sp_city);
        Utils.disableEditText(til_postalCode);
    }

    private void updateValueTOJson() {
        String currentStr = dbHandler.getJsonFromDB("present_address");
        try {
            // A copy of the stored record gets the four values as strings; for example, a record
            // with no numeric city gets "city":"-1".
            JSONObject jsonObj = new JSONObject(currentStr);
            jsonObj.put("city", String.valueOf(cityId));
            jsonObj.put("country", String.valueOf(countryId));
            jsonObj.put("postal_code", til_postalCode.getText().toString());
            jsonObj.put("state", String.valueOf(stateId));

            // The merged object is only printed to standard output.
            System.out.println(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
