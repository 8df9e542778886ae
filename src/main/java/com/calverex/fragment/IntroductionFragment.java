/*
 * Shows an introduction text and a profile picture, both read-only. onCreateView calls init, which
 * binds the views and calls setDataFromDb. That method parses the JSON stored under
 * "profile_image" and calls setData, which takes the text from the host activity's userDataList
 * and starts a Glide load of the picture into imageView. progress_profile stays visible until the
 * load succeeds, the load fails or setData throws, and each of those paths hides it. The host must
 * be a UserDetailActivity.
 */
package com.calverex.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.R;
import com.calverex.activity.UserDetailActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.ProfileImageItem;
import com.calverex.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

public class IntroductionFragment extends Fragment {

    private static final String TAG = "IntroductionFragment";

    private Context mContext;
    private ImageView imageView;
    /**
     * Loading indicator shown with the picture; each outcome of setData hides it.
     */
    private LottieAnimationView progress_profile;
    private TextInputEditText til_introduction;

    private ProfileImageItem profileImageItem;

    private MyDbHandler myDbHandler;

    /**
     * No constructor is declared, so the framework recreates this fragment through the implicit
     * public no-argument one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        init(view);
        disableView();
        return view;
    }

    private void init(View view) {

        mContext = getActivity();

        TextView txt_section_title = view.findViewById(R.id.txt_section_title);
        txt_section_title.setText(mContext.getString(R.string.introduction));

        myDbHandler = new MyDbHandler(mContext);

        til_introduction = view.findViewById(R.id.til_introduction);

        imageView = view.findViewById(R.id.imageView);
        progress_profile = view.findViewById(R.id.progress_profile);

        setDataFromDb();
    }

    private void setDataFromDb() {
        // Empty or null JSON gives a null item. setData then fails before starting the image load
        // and hides the progress view.
        String json = myDbHandler.getJsonFromDB("profile_image");
        Gson gson = new Gson();
        profileImageItem = gson.fromJson(json,ProfileImageItem.class);

        setData();
    }

    private void setData() {
        try {
            // Requires a UserDetailActivity host with a non-empty userDataList. If this line
            // fails, the image load after it is skipped and the catch hides the progress view.
            til_introduction.setText(((UserDetailActivity)mContext).userDataList.get(0).getIntroduction());

            // The image address is a fixed base path followed by getProfile_image(). Both listener
            // methods hide the progress view and return false, which lets Glide go on to show the
            // image, or run its own failure handling, on imageView.
            Glide.with(mContext)
                    .load("https://app.example/matrimonial/uploads/profile_image/"
                            + profileImageItem.getProfile_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress_profile.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress_profile.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(Utils.glideConfig())
                    .into(imageView);

        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
            // Hides the indicator here too, because the load was not started and neither listener
            // callback will run.
            progress_profile.setVisibility(View.GONE);
        }
    }

    /**
     * Only the introduction field is locked; the image view is not passed to Utils.
     */
    private void disableView() {
        Utils.disableEditText(til_introduction);
    }


}
