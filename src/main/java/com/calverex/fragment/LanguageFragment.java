/*
 * Shows a read-only language section. The four spinners are first filled with prompt labels. Then
 * the stored "language" JSON record is parsed with Gson into a LanguageItem, and each numeric id
 * is looked up to a language name that reloads its spinner. onCreateView runs init, which does the
 * loading, and only then disables the spinners, so disableView relies on the views init found. The
 * ids live in fields that start at -1.
 */
package com.calverex.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.calverex.model.LanguageItem;
import com.calverex.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageFragment extends Fragment {


    private static final String TAG = "LanguageFragment";
    private Context mContext;
    private Spinner sp_mother_tongue, sp_language, sp_speak,sp_read;
    /**
     * -1 marks an id that was not read from the stored record, and setData reloads a spinner only
     * when its id differs from it.
     */
    private int motherTongueId = -1;
    private int languageId = -1;
    private int speakId = -1;
    private int readId = -1;
    private SpinnerDataHelper spinnerHelper;
    private MyDbHandler dbHandler;
   LanguageItem languageItem;

    public LanguageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        // The host activity is the context for the spinner helper, the database handler and the
        // string lookups.
        mContext = getActivity();

        TextView title = view.findViewById(R.id.txt_section_title);
        title.setText(getString(R.string.language));
        spinnerHelper = new SpinnerDataHelper(mContext);
        dbHandler = new MyDbHandler(mContext);


        sp_mother_tongue = view.findViewById(R.id.sp_mother_tongue);
        sp_language = view.findViewById(R.id.sp_language);
        sp_speak = view.findViewById(R.id.sp_speak);
        sp_read = view.findViewById(R.id.sp_read);

        // Each spinner first gets its prompt, so a spinner whose id is missing still shows a label
        // after setData.
        spinnerHelper.loadLanguages(sp_mother_tongue, getString(R.string.mother_tongue));
        spinnerHelper.loadLanguages(sp_language, getString(R.string.language));
        spinnerHelper.loadLanguages(sp_speak, getString(R.string.speak));
        spinnerHelper.loadLanguages(sp_read, getString(R.string.read));
        // Runs last because setData reloads spinners that must already be found and prompted.
        setDataFromDb();


    }


    private void setDataFromDb() {
        Gson gson = new Gson();
        String json = dbHandler.getJsonFromDB("language");
        // Gson returns null for a missing record; setData then throws on the first getter, the
        // catch logs it, and all four spinners keep their prompts.
        languageItem = gson.fromJson(json, LanguageItem.class);
        setData();
    }


    private void setData() {
        try {
            // An empty or non-numeric id stays -1, and its spinner keeps the hint loaded in init.
            if (Utils.isNumber(languageItem.getMotherTongue())) motherTongueId = Integer.parseInt(languageItem.getMotherTongue());
            if (Utils.isNumber(languageItem.getLanguage())) languageId = Integer.parseInt(languageItem.getLanguage());
            if (Utils.isNumber(languageItem.getSpeak())) speakId = Integer.parseInt(languageItem.getSpeak());
            if (Utils.isNumber(languageItem.getRead())) readId = Integer.parseInt(languageItem.getRead());
            // A stored "7" becomes 7 and then "7" again for getLanguageFromId, and the spinner is
            // reloaded with the name returned for that id.
            if (motherTongueId != -1) spinnerHelper.loadLanguages(sp_mother_tongue, dbHandler.getLanguageFromId(String.valueOf(motherTongueId)));
            if (languageId != -1) spinnerHelper.loadLanguages(sp_language, dbHandler.getLanguageFromId(String.valueOf(languageId)));
            if (speakId != -1) spinnerHelper.loadLanguages(sp_speak, dbHandler.getLanguageFromId(String.valueOf(speakId)));
            if (readId != -1) spinnerHelper.loadLanguages(sp_read, dbHandler.getLanguageFromId(String.valueOf(readId)));

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    private void disableView() {
        Utils.disableSpinner(sp_mother_tongue);
        Utils.disableSpinner(sp_language);
        Utils.disableSpinner(sp_speak);
        Utils.disableSpinner(sp_read);
    }

    private void updateValueTOJson() {
        String jsonOfPrimaryInfo = dbHandler.getJsonFromDB("language");
        try {
            JSONObject jsonObject = new JSONObject(jsonOfPrimaryInfo);
            String key = "language";
            String value = "";
            jsonObject.put(key, value);

            key = "mother_tongue";
            value = "";
            jsonObject.put(key, value);

            key = "read";
            value = "";
            jsonObject.put(key, value);

            key = "speak";
            value = "";
            jsonObject.put(key, value);


            System.out.println(jsonObject);
            Log.d(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
