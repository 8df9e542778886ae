/*
 * Shows the stored hobbies and interests record in ten read-only text fields. onCreateView calls
 * init, which binds the title and fields and calls setDataFromDb. That method parses the JSON
 * stored under "hobbies_and_interest" and passes the item to setData, which copies one getter into
 * each field. disableView runs after init, so every field it locks is already bound.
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
import com.calverex.model.HobbiesAndInterestItem;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HobbiesFragment extends Fragment {

    private static final String TAG = "HobbiesFragment";

    private Context mContext;
    private MyDbHandler dbHandler;
    /**
     * Ten inputs, each filled by one getter in setData and locked in disableView.
     */
    private TextInputEditText til_hobby, til_interest, til_music, til_book, til_movie, til_tvshows, til_sport,
            til_fitness, til_cuisine, til_dress_style;

    HobbiesAndInterestItem hobbiesAndInterestItem;

    public HobbiesFragment() {
                // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hobbies, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {

        mContext = getActivity();
        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.hobbies_and_interest));

        dbHandler = new MyDbHandler(mContext);

        til_hobby = view.findViewById(R.id.til_hobby);
        til_interest = view.findViewById(R.id.til_interest);
        til_music = view.findViewById(R.id.til_music);
        til_book = view.findViewById(R.id.til_book);
        til_movie = view.findViewById(R.id.til_movie);
        til_tvshows = view.findViewById(R.id.til_tvshows);
        til_sport = view.findViewById(R.id.til_sport);
        til_fitness = view.findViewById(R.id.til_fitness);
        til_cuisine = view.findViewById(R.id.til_cuisine);
        til_dress_style = view.findViewById(R.id.til_dress_style);

        setDataFromDb();
    }

    private void setDataFromDb() {
        String json = dbHandler.getJsonFromDB("hobbies_and_interest");
        Gson gson = new Gson();
        // Null or empty JSON gives a null item, and no empty item replaces it, so setData fails on
        // its first line.
        hobbiesAndInterestItem = gson.fromJson(json, HobbiesAndInterestItem.class);

        setData();
    }

    /**
     * All ten setters share one try, so the first exception, including one from a null item,
     * leaves that field and every later one blank; only the message is logged. Some field names
     * differ from their getters: til_book takes getBooks, til_tvshows takes getTvShow, til_sport
     * takes getSportsShow and til_fitness takes getFitnessActivity.
     */
    private void setData() {
        try {
            til_hobby.setText(hobbiesAndInterestItem.getHobby());
            til_interest.setText(hobbiesAndInterestItem.getInterest());
            til_music.setText(hobbiesAndInterestItem.getMusic());
            til_book.setText(hobbiesAndInterestItem.getBooks());
            til_movie.setText(hobbiesAndInterestItem.getMovie());
            til_tvshows.setText(hobbiesAndInterestItem.getTvShow());
            til_sport.setText(hobbiesAndInterestItem.getSportsShow());
            til_fitness.setText(hobbiesAndInterestItem.getFitnessActivity());
            til_cuisine.setText(hobbiesAndInterestItem.getCuisine());
            til_dress_style.setText(hobbiesAndInterestItem.getDressStyle());

        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    /**
     * Locks the same ten fields that setData fills; they must already be bound by init when this
     * runs.
     */
    private void disableView() {
        Utils.disableEditText(til_interest);
        Utils.disableEditText(til_hobby);
        Utils.disableEditText(til_music);
        Utils.disableEditText(til_book);
        Utils.disableEditText(til_movie);
        Utils.disableEditText(til_tvshows);
        Utils.disableEditText(til_sport);
        Utils.disableEditText(til_fitness);
        Utils.disableEditText(til_cuisine);
        Utils.disableEditText(til_dress_style);
    }

    /**
     * Reads the "hobbies_and_interest" record, sets its ten keys to empty strings, and prints and
     * logs the object; nothing is written back here. Text that is not a JSON object ends in
     * JSONException and a printed stack trace.
     */
    private void updateValueTOJson() {

        String json = dbHandler.getJsonFromDB("hobbies_and_interest");

        try {
            JSONObject obj = new JSONObject(json);
            obj.put("books","");
            obj.put("cuisine","");
            obj.put("dress_style","");
            obj.put("fitness_activity","");
            obj.put("hobby","");
            obj.put("interest","");
            obj.put("movie","");
            obj.put("music","");
            obj.put("sports_show","");
            obj.put("tv_show","");

            System.out.println(obj);

            Log.d(TAG, obj.toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
