/*
 * Inflates the fragment_profile layout and returns it as is; the fragment adds no listeners, data
 * loading or state of its own.
 */
package com.calverex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calverex.R;

public class ProfileFragment extends Fragment {


    /**
     * The no-argument constructor lets the fragment framework recreate the fragment, for example
     * after a configuration change.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}
