/*
 * Shows a read-only spiritual and social background section. It reads the stored
 * "spiritual_and_social_background" JSON, maps it with Gson onto SpiritualAndSocialBackground, and
 * fills three text fields and six spinners, then disables all nine widgets. Each spinner receives
 * either the entry looked up by its stored numeric id or a prompt string. Caste is filled before
 * sub-caste because the sub-caste load takes the parsed caste id as its parent. That id is kept in
 * the castId field.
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
import com.calverex.model.SpiritualAndSocialBackground;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SpiritualAndSocialFragment extends Fragment {

    private static final String TAG = "SpiritualAndSocialFragm";
    private Context mContext;
    private Spinner sp_religion;
    private TextInputEditText til_ethnicity;
    private Spinner sp_cast;
    private Spinner sp_subcast;
    private TextInputEditText til_personal_value;
    private TextInputEditText til_community_value;
    private Spinner sp_family_value;
    private Spinner sp_family_status;
    private Spinner sp_manglik;
    private MyDbHandler myDbHandler;
    private SpinnerDataHelper spinnerHelper;
    /**
     * Replaced on every setDataFromDb call and never null afterwards, so setData reads its getters
     * without null checks.
     */
    SpiritualAndSocialBackground spiritualAndSocialBackground;
    /**
     * -1 means no caste was loaded. It stays -1 when the stored caste is empty or not a number, and it is still
     * passed as the parent when a sub-caste is loaded.
     */
    private int castId = -1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_spiritual_and_social, container, false);
        init(view);
        // Must follow init, which assigns the widget fields; called earlier, it would receive null
        // views.
        disableView();
        return view;
    }

    private void init(View view) {
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText("Spiritual And Social Background");
        // The host activity, available because the fragment is attached during onCreateView; both
        // helpers below are built from it.
        mContext = getActivity();
        spinnerHelper = new SpinnerDataHelper(mContext);
        myDbHandler = new MyDbHandler(mContext);

        sp_religion = view.findViewById(R.id.sp_religion);
        sp_cast = view.findViewById(R.id.sp_cast);
        sp_subcast = view.findViewById(R.id.sp_subcast);
        sp_family_value = view.findViewById(R.id.sp_family_value);
        sp_family_status = view.findViewById(R.id.sp_family_status);
        sp_manglik = view.findViewById(R.id.sp_manglik);
        til_ethnicity = view.findViewById(R.id.til_ethnicity);
        til_personal_value = view.findViewById(R.id.til_personal_value);
        til_community_value = view.findViewById(R.id.til_community_value);
        // Called last in init because setData needs mContext, both helpers and all nine widget
        // fields.
        setDataFromDb();


    }

    private void setDataFromDb() {
        // A missing or empty record gives a null model.
        String jsonDetail = myDbHandler.getJsonFromDB("spiritual_and_social_background");
        Gson gson = new Gson();
        spiritualAndSocialBackground = gson.fromJson(jsonDetail, SpiritualAndSocialBackground.class);
        // With no stored record an empty one stands in, so every spinner gets its prompt.
        if (spiritualAndSocialBackground == null) spiritualAndSocialBackground = new SpiritualAndSocialBackground();
        setData();
    }

    private void setData() {
        // An empty or non-numeric id gets its prompt. Any other failure is logged and skips every
        // field after it. Fields already filled stay as they are.
        try {

            // These locals are assigned only inside their numeric branches and read only there, so
            // they need no initial value. castId is the one id kept as a field, because the
            // sub-caste step reads it.
            int decisionId, subCastId, familyValueId, familyStatusId, religionId;

            // A null value from the model leaves the matching text field empty.
            til_ethnicity.setText(spiritualAndSocialBackground.getEthnicity());
            til_personal_value.setText(spiritualAndSocialBackground.getPersonal_value());
            til_community_value.setText(spiritualAndSocialBackground.getCommunity_value());

            if (Utils.isNumber(spiritualAndSocialBackground.getReligion())) {
                religionId = Integer.parseInt(spiritualAndSocialBackground.getReligion());
                spinnerHelper.loadReligions(sp_religion, myDbHandler.getReligionFromId(String.valueOf(religionId)));
            } else {
                spinnerHelper.loadReligions(sp_religion, mContext.getString(R.string.select_religion));
            }

            // Must run before the sub-caste step. For a stored caste of "12", castId becomes 12
            // and the sub-caste lookup below receives 12 as its parent.
            if (Utils.isNumber(spiritualAndSocialBackground.getCaste())) {
                this.castId = Integer.parseInt(spiritualAndSocialBackground.getCaste());
                spinnerHelper.loadCast(sp_cast, myDbHandler.getCastFromId(String.valueOf(castId)));
            } else {
                spinnerHelper.loadCast(sp_cast, mContext.getString(R.string.select_cast));
            }

            // Only the sub-caste's own value picks the branch. A numeric sub-caste with a missing
            // caste still takes this path, with castId passed as -1.
            if (Utils.isNumber(spiritualAndSocialBackground.getSub_caste())) {
                subCastId = Integer.parseInt(spiritualAndSocialBackground.getSub_caste());
                spinnerHelper.loadSubCast(sp_subcast, myDbHandler.getSubCastFromId(String.valueOf(subCastId)), castId);
            } else {
                // The prompt branch passes 0 as the parent instead of castId. So with caste "12"
                // and an empty sub-caste, the sub-caste spinner loads with parent 0, not 12.
                spinnerHelper.loadSubCast(sp_subcast, mContext.getString(R.string.select_subcast),0);
            }

            if (Utils.isNumber(spiritualAndSocialBackground.getFamily_value())) {
                familyValueId = Integer.parseInt(spiritualAndSocialBackground.getFamily_value());
                spinnerHelper.loadFamilyValue(sp_family_value, myDbHandler.getFamilyValueFromId(String.valueOf(familyValueId)));
            } else {
                spinnerHelper.loadFamilyValue(sp_family_value, mContext.getString(R.string.select_family_value));
            }

            if (Utils.isNumber(spiritualAndSocialBackground.getFamily_status())) {
                familyStatusId = Integer.parseInt(spiritualAndSocialBackground.getFamily_status());
                spinnerHelper.loadFamilyStatus(sp_family_status, myDbHandler.getFamilyStatusFromId(String.valueOf(familyStatusId)));
            } else {
                spinnerHelper.loadFamilyStatus(sp_family_status, mContext.getString(R.string.select_family_status));
            }

            // Manglik is filled from the decision list, and its prompt is R.string.manglik rather
            // than one of the select_ strings used above.
            if (Utils.isNumber(spiritualAndSocialBackground.getManglik())) {
                decisionId = Integer.parseInt(spiritualAndSocialBackground.getManglik());
                spinnerHelper.loadDecision(sp_manglik, myDbHandler.getDecisonFromId(String.valueOf(decisionId)));
            } else {
                spinnerHelper.loadDecision(sp_manglik, mContext.getString(R.string.manglik));
            }

        } catch (Exception e) {
            // Logs only the message. Because each step above runs in order, a failure at, say,
            // family value leaves family status and manglik unfilled.
            Log.e(TAG, "Error: " + e.getMessage());
        }

    }

    /**
     * Disables all three text fields and all six spinners, so nothing the user touches can change
     * the loaded values.
     */
    private void disableView() {
        Utils.disableEditText(til_ethnicity);
        Utils.disableEditText(til_community_value);
        Utils.disableEditText(til_personal_value);
        Utils.disableSpinner(sp_religion);
        Utils.disableSpinner(sp_cast);
        Utils.disableSpinner(sp_subcast);
        Utils.disableSpinner(sp_family_value);
        Utils.disableSpinner(sp_family_status);
        Utils.disableSpinner(sp_manglik);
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
            myDbHandler.updateDetail("", "residency_information", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
