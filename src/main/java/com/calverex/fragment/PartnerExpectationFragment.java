/*
 * Shows the stored partner expectation record as a read-only form with twelve text fields and
 * twelve spinners. onCreateView runs init, which binds the views and loads eight of the spinners
 * with a prompt. init then calls setDataFromDb, which reads the JSON row from MyDbHandler and
 * parses it with Gson, and setData copies the values into the views. disableView then locks every
 * view. Spinner values are stored as numeric ids, which MyDbHandler turns into display names
 * before SpinnerDataHelper loads each spinner. casteId is shared between the caste and sub-caste
 * steps, so the caste step must run first.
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
import com.calverex.model.PartnerExpectation;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerExpectationFragment extends Fragment {
    private static final String TAG = "PartnerExpectationFragm";
    private Context mContext;
    /**
     * Holds the record parsed in setDataFromDb. It is never null once that method has run, because
     * a missing row is replaced by an empty instance.
     */
    PartnerExpectation partnerExpectation;
    private TextInputEditText til_general_requirement, til_age, til_height, til_weight, til_education, til_profession, til_diet, til_body_type,
            til_personal_value, til_disability, til_family_value, til_complexion;
    private Spinner sp_marital_status, sp_children, sp_Smoke, sp_drink, sp_manglik, sp_region,
            sp_cast, sp_subcast, sp_mother_tongue, sp_residency_country, sp_prefered_country, sp_prefered_state;
    private SpinnerDataHelper spinnerHelper;
    private MyDbHandler myDbHandler;

    /**
     * Stays -1 until setData parses a numeric caste id. It is read by the sub-caste step and
     * passed to loadSubCast as its third argument, so a numeric sub-caste with no numeric caste is
     * loaded with -1.
     */
    private int casteId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_partner_expectation, container, false);
        // init must run before disableView, because the view fields are still null until init
        // binds them.
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText("Partner Expectation");

        // The host activity serves as the Context for the helpers, the database handler and every
        // string resource lookup below.
        mContext = getActivity();
        spinnerHelper = new SpinnerDataHelper(mContext);
        myDbHandler = new MyDbHandler(mContext);

        til_general_requirement = view.findViewById(R.id.til_general_requirement);
        til_age = view.findViewById(R.id.til_age);
        til_height = view.findViewById(R.id.til_height);
        til_weight = view.findViewById(R.id.til_weight);
        til_education = view.findViewById(R.id.til_education);
        til_profession = view.findViewById(R.id.til_profession);
        til_diet = view.findViewById(R.id.til_diet);
        til_body_type = view.findViewById(R.id.til_body_type);
        til_personal_value = view.findViewById(R.id.til_personal_value);
        til_disability = view.findViewById(R.id.til_disability);
        til_family_value = view.findViewById(R.id.til_family_value);
        til_complexion = view.findViewById(R.id.til_complexion);
        sp_marital_status = view.findViewById(R.id.sp_marital_status);
        sp_children = view.findViewById(R.id.sp_children);
        sp_residency_country = view.findViewById(R.id.sp_residency_country);
        sp_region = view.findViewById(R.id.sp_region);
        sp_cast = view.findViewById(R.id.sp_cast);
        sp_subcast = view.findViewById(R.id.sp_subcast);
        sp_drink = view.findViewById(R.id.sp_drink);
        sp_Smoke = view.findViewById(R.id.sp_Smoke);
        sp_manglik = view.findViewById(R.id.sp_manglik);
        sp_mother_tongue = view.findViewById(R.id.sp_mother_tongue);
        sp_prefered_country = view.findViewById(R.id.sp_prefered_country);
        sp_prefered_state = view.findViewById(R.id.sp_prefered_state);

        // This first pass gives spinners a prompt before any stored data is read, and setData
        // loads these same spinners again. The children, drink, smoke and manglik spinners are
        // loaded only in setData, so a failure in its try before those steps leaves them with
        // nothing loaded by this fragment.
        spinnerHelper.loadMaritalSpinner(sp_marital_status,getString(R.string.marital_status));
        spinnerHelper.loadCountry(sp_residency_country,"Country Of Residence");
        spinnerHelper.loadCast(sp_cast,getString(R.string.caste_sect));
        spinnerHelper.loadReligions(sp_region,getString(R.string.religion));
        spinnerHelper.loadSubCast(sp_subcast,getString(R.string.sub_caste),0);
        spinnerHelper.loadLanguages( sp_mother_tongue,getString(R.string.mother_tongue));
        spinnerHelper.loadCountry(sp_prefered_country,getString(R.string.prefered_country));
        spinnerHelper.loadState(sp_prefered_state,getString(R.string.prefered_state));

        // This must follow the findViewById calls above, because setData writes into every bound
        // view.
        setDataFromDb();
    }

    /**
     * Reads the stored "partner_expectation" JSON and turns it into the model that setData reads.
     */
    private void setDataFromDb() {
        // Gson returns null for a null or empty stored string.
        partnerExpectation = new Gson().fromJson(myDbHandler.getJsonFromDB("partner_expectation"), PartnerExpectation.class);
        // With no stored record an empty one stands in, so every spinner gets its prompt.
        if (partnerExpectation == null) partnerExpectation = new PartnerExpectation();
        setData();
    }

    /**
     * Text fields are copied as they are. Each spinner field holds a numeric id as a string. A
     * numeric id is parsed and turned into a display name through MyDbHandler, and that name goes
     * to the spinner loader. An empty or non-numeric id falls back to a string resource prompt.
     */
    private void setData() {
        // One try covers every field. Only numeric ids reach Integer.parseInt; the catch logs any
        // other failure, and every field after that one is left unset.
        try {
            // Text fields take the stored strings as they are; a null getter value leaves the
            // field empty.
            til_general_requirement.setText(partnerExpectation.getGeneral_requirement());
            til_age.setText(partnerExpectation.getPartner_age());
            til_height.setText(partnerExpectation.getPartner_height());
            til_weight.setText(partnerExpectation.getPartner_weight());
            til_education.setText(partnerExpectation.getPartner_education());
            til_profession.setText(partnerExpectation.getPartner_profession());
            til_diet.setText(partnerExpectation.getPartner_diet());
            til_body_type.setText(partnerExpectation.getPartner_body_type());
            til_personal_value.setText(partnerExpectation.getPartner_personal_value());
            til_disability.setText(partnerExpectation.getPartner_any_disability());
            til_family_value.setText(partnerExpectation.getPartner_family_value());
            til_complexion.setText(partnerExpectation.getPartner_complexion());

            if(Utils.isNumber(partnerExpectation.getPartner_marital_status())){
                // Parsing and then calling String.valueOf puts the id in canonical form before the
                // lookup: "07" becomes 7 and then "7". A value with spaces or letters gets the
                // prompt instead.
                int merital_status_id = Integer.parseInt(partnerExpectation.getPartner_marital_status());
                spinnerHelper.loadMaritalSpinner(sp_marital_status,myDbHandler.getMeritalStatusFromId(String.valueOf(merital_status_id)));
            }else {
                spinnerHelper.loadMaritalSpinner(sp_marital_status, mContext.getString(R.string.merital_status));
            }

            // The children, drinking, smoking and manglik fields all resolve through
            // getDecisonFromId and loadDecision, so they share one decision list. For example, a
            // stored "1" in any of them shows the same name.
            if(Utils.isNumber(partnerExpectation.getWith_children_acceptables())){
                int children_id = Integer.parseInt(partnerExpectation.getWith_children_acceptables());
                spinnerHelper.loadDecision(sp_children, myDbHandler.getDecisonFromId(String.valueOf(children_id)));
            }else {
                spinnerHelper.loadDecision(sp_children, mContext.getString(R.string.children_acceptables));
            }

            if(Utils.isNumber(partnerExpectation.getPartner_country_of_residence())){
                int country_id = Integer.parseInt(partnerExpectation.getPartner_country_of_residence());
                spinnerHelper.loadCountry(sp_residency_country,myDbHandler.getCountryFromId(String.valueOf(country_id)));
            }else {
                spinnerHelper.loadCountry(sp_residency_country,mContext.getString(R.string.country_of_residence));
            }

            if(Utils.isNumber(partnerExpectation.getPartner_religion())){
                int religion_id = Integer.parseInt(partnerExpectation.getPartner_religion());
                spinnerHelper.loadReligions(sp_region,myDbHandler.getReligionFromId(String.valueOf(religion_id)));
            }else {
                spinnerHelper.loadReligions(sp_region,mContext.getString(R.string.religion));
            }

            // The parsed id goes into the field casteId rather than a local, so that the sub-caste
            // step below can pass it on.
            if(Utils.isNumber(partnerExpectation.getPartner_caste())){
                casteId = Integer.parseInt(partnerExpectation.getPartner_caste());
                spinnerHelper.loadCast(sp_cast, myDbHandler.getCastFromId(String.valueOf(casteId)));
            }else {
                spinnerHelper.loadCast(sp_cast, mContext.getString(R.string.caste_sect));
            }

            // If the caste step took its prompt branch, casteId keeps its earlier value, which is
            // -1 the first time this runs.
            if(Utils.isNumber(partnerExpectation.getPartner_sub_caste())){
                int subcast_id = Integer.parseInt(partnerExpectation.getPartner_sub_caste());
                spinnerHelper.loadSubCast(sp_subcast, myDbHandler.getSubCastFromId(String.valueOf(subcast_id)), casteId);
            }else {
                // The prompt branch passes 0 as the third argument, not casteId.
                spinnerHelper.loadSubCast(sp_subcast, mContext.getString(R.string.select_subcast),0);
            }

            if(Utils.isNumber(partnerExpectation.getPartner_drinking_habits())){
                int drinking_id = Integer.parseInt(partnerExpectation.getPartner_drinking_habits());
                spinnerHelper.loadDecision(sp_drink, myDbHandler.getDecisonFromId(String.valueOf(drinking_id)));
            }else {
                spinnerHelper.loadDecision(sp_drink, mContext.getString(R.string.drinking_habits));
            }

            if(Utils.isNumber(partnerExpectation.getPartner_smoking_habits())){
                int smoking_id = Integer.parseInt(partnerExpectation.getPartner_smoking_habits());
                spinnerHelper.loadDecision(sp_Smoke, myDbHandler.getDecisonFromId(String.valueOf(smoking_id)));
            }else {
                spinnerHelper.loadDecision(sp_Smoke, mContext.getString(R.string.smoking_habits));
            }

            if(Utils.isNumber(partnerExpectation.getManglik())){
                int manglik_id = Integer.parseInt(partnerExpectation.getManglik());
                spinnerHelper.loadDecision(sp_manglik, myDbHandler.getDecisonFromId(String.valueOf(manglik_id)));
            }else {
                spinnerHelper.loadDecision(sp_manglik,mContext.getString(R.string.manglik));
            }

            if(Utils.isNumber(partnerExpectation.getPartner_mother_tongue())){
                int language_id = Integer.parseInt(partnerExpectation.getPartner_mother_tongue());
                spinnerHelper.loadLanguages(sp_mother_tongue, myDbHandler.getLanguageFromId(String.valueOf(language_id)));
            }else {
                spinnerHelper.loadLanguages( sp_mother_tongue,mContext.getString(R.string.mother_tongue));
            }

            // The preferred country uses the same getCountryFromId lookup as the country of
            // residence, so both spinners name countries from one table.
            if(Utils.isNumber(partnerExpectation.getPrefered_country())){
                int country_id = Integer.parseInt(partnerExpectation.getPrefered_country());
                spinnerHelper.loadCountry( sp_prefered_country, myDbHandler.getCountryFromId(String.valueOf(country_id)));
            }else {
                spinnerHelper.loadCountry( sp_prefered_country,mContext.getString(R.string.prefered_country));
            }

            // The state id is looked up on its own. No country id is passed, so the state name
            // does not depend on the preferred country.
            if(Utils.isNumber(partnerExpectation.getPrefered_state())){
                int state_id = Integer.parseInt(partnerExpectation.getPrefered_state());
                spinnerHelper.loadState( sp_prefered_state,  myDbHandler.getStateFromId(String.valueOf(state_id)));
            }else {
                spinnerHelper.loadState( sp_prefered_state, mContext.getString(R.string.prefered_state));
            }

        }catch (Exception e){
            // Only the message is logged. Views filled before the exception keep their values, and
            // later ones keep whatever init gave them.
            Log.e(TAG, "Error: "+e.getMessage() );
        }
    }

    /**
     * Locks all twenty-four bound views through Utils so that the form is display-only. It relies
     * on init having bound every field.
     */
    private void disableView() {
        Utils.disableEditText(til_general_requirement);
        Utils.disableEditText(til_age);
        Utils.disableEditText(til_height);
        Utils.disableEditText(til_weight);
        Utils.disableEditText(til_education);
        Utils.disableEditText(til_profession);
        Utils.disableEditText(til_diet);
        Utils.disableEditText(til_body_type);
        Utils.disableEditText(til_personal_value);
        Utils.disableEditText(til_disability);
        Utils.disableEditText(til_family_value);
        Utils.disableEditText(til_complexion);

        Utils.disableSpinner(sp_marital_status);
        Utils.disableSpinner(sp_children);
        Utils.disableSpinner(sp_residency_country);
        Utils.disableSpinner(sp_region);
        Utils.disableSpinner(sp_cast);
        Utils.disableSpinner(sp_subcast);
        Utils.disableSpinner(sp_drink);
        Utils.disableSpinner(sp_Smoke);
        Utils.disableSpinner(sp_manglik);
        Utils.disableSpinner(sp_mother_tongue);
        Utils.disableSpinner(sp_prefered_country);
        Utils.disableSpinner(sp_prefered_state);
    }

    /**
     * Reads the stored "partner_expectation" JSON and sets twenty-four keys to empty strings on an
     * in-memory JSONObject, then prints the result to standard output. This method passes nothing
     * back to MyDbHandler.
     */
    private void updateValueTOJson(){
        String colData = myDbHandler.getJsonFromDB("partner_expectation");

        try {
            // Stored text that is not a JSON object throws JSONException, which is caught below
            // and printed. In that case no key is set.
            JSONObject jsonObject = new JSONObject(colData);

            jsonObject.put("general_requirement", "");
            jsonObject.put("manglik", "");
            jsonObject.put("partner_age", "");
            jsonObject.put("partner_any_disability", "");
            jsonObject.put("partner_body_type", "");
            jsonObject.put("partner_caste", "");
            jsonObject.put("partner_complexion", "");
            jsonObject.put("partner_country_of_residence", "");
            jsonObject.put("partner_diet", "");
            jsonObject.put("partner_drinking_habits", "");
            jsonObject.put("partner_education", "");
            jsonObject.put("partner_family_value", "");
            jsonObject.put("partner_height", "");
            jsonObject.put("partner_marital_status", "");
            jsonObject.put("partner_mother_tongue", "");
            jsonObject.put("partner_personal_value", "");
            jsonObject.put("partner_profession", "");
            jsonObject.put("partner_religion", "");
            jsonObject.put("partner_smoking_habits", "");
            jsonObject.put("partner_sub_caste", "");
            jsonObject.put("partner_weight", "");
            jsonObject.put("prefered_country", "");
            jsonObject.put("prefered_status", "");
            jsonObject.put("with_children_acceptables", "");

            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
