/*
 * Shows the stored physical attributes as nine read-only text fields. init binds the views and
 * reads the "physical_attributes" JSON row through MyDbHandler. setDataFromDb parses that row with
 * Gson into PhysicalAttributesItem, and setData copies each value into its field. onCreateView
 * then disables every field through Utils.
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
import com.calverex.model.PhysicalAttributesItem;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalAttributeFragment extends Fragment {
    private static final String TAG = "PhysicalAttributeFragme";
    private Context mContext;
    private MyDbHandler dbHandler;

    private TextInputEditText til_height,til_weight,til_eye_color,til_hair_color,til_complexion,til_blood_group,
        til_body_type,til_body_art,til_disability;

    /**
     * This is null when Gson gets a null or empty stored string, because no empty instance is put
     * in its place here.
     */
    PhysicalAttributesItem physicalAttributesItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_physical_attribute, container, false);
        // init must run before disableView, because the text fields are null until init binds
        // them.
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);

        mContext = getActivity();
        txt_section_title.setText(mContext.getString(R.string.physical_attribute));
        dbHandler = new MyDbHandler(mContext);

        til_height = view.findViewById(R.id.til_height);
        til_weight = view.findViewById(R.id.til_weight);
        til_eye_color = view.findViewById(R.id.til_eye_color);
        til_hair_color = view.findViewById(R.id.til_hair_color);
        til_complexion = view.findViewById(R.id.til_complexion);
        til_blood_group = view.findViewById(R.id.til_blood_group);
        til_body_type = view.findViewById(R.id.til_body_type);
        til_body_art = view.findViewById(R.id.til_body_art);
        til_disability = view.findViewById(R.id.til_disability);

        setDataFromDb();
    }

    private void setDataFromDb() {
        Gson gson = new Gson();
        String colData = dbHandler.getJsonFromDB("physical_attributes");
        physicalAttributesItem = gson.fromJson(colData, PhysicalAttributesItem.class);
        // setData reads physicalAttributesItem right away, so the view fields must already be
        // bound, as init does above.
        setData();
    }

    private void setData() {
        // With a null item the first getter call throws. The catch logs it, and all nine fields
        // stay empty. Non-null values are copied in order.
        try {
            til_height.setText(physicalAttributesItem.getHeight());
            til_weight.setText(physicalAttributesItem.getWeight());
            til_eye_color.setText(physicalAttributesItem.getEyeColor());
            til_hair_color.setText(physicalAttributesItem.getHairColor());
            til_complexion.setText(physicalAttributesItem.getComplexion());
            til_blood_group.setText(physicalAttributesItem.getBloodGroup());
            til_body_type.setText(physicalAttributesItem.getBodyType());
            til_body_art.setText(physicalAttributesItem.getBodyArt());
            til_disability.setText(physicalAttributesItem.getAnyDisability());

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    /**
     * Each of the nine text fields is locked through Utils, so the attributes are for display
     * only.
     */
    private void disableView() {
        Utils.disableEditText(til_height);
        Utils.disableEditText(til_weight);
        Utils.disableEditText(til_eye_color);
        Utils.disableEditText(til_hair_color);
        Utils.disableEditText(til_complexion);
        Utils.disableEditText(til_blood_group);
        Utils.disableEditText(til_body_type);
        Utils.disableEditText(til_body_art);
        Utils.disableEditText(til_disability);
    }

    /**
     * Reads the stored row and sets eight keys to empty strings on an in-memory JSONObject, then
     * prints it. Stored text that is not a JSON object throws JSONException, which is caught and
     * printed, and no key is set.
     */
    private void updateValueTOJson(){
        String colData = dbHandler.getJsonFromDB("physical_attributes");

        try {
            JSONObject jsonObject = new JSONObject(colData);
            jsonObject.put("any_disability","");
            jsonObject.put("blood_group","");
            jsonObject.put("body_art","");
            jsonObject.put("body_type","");
            jsonObject.put("complexion","");
            jsonObject.put("eye_color","");
            jsonObject.put("hair_color","");
            jsonObject.put("weight","");

            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
