/*
 * Static helpers that play an animation resource on a view. The fade helpers pair a fade-out or
 * fade-in with hiding or showing the view, the slide helper shows the view first, and the
 * bottom-to-top helper leaves visibility alone.
 */
package com.calverex.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calverex.R;

public class AnimationHelper {

    public static void hideView(Context mContext, View mView) {
        mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
        mView.setVisibility(View.GONE);
    }

    public static void showView(Context mContext, View mView) {
        mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
        mView.setVisibility(View.VISIBLE);
    }

    public static void slideEnterView(Context mContext, View mView) {
        mView.setVisibility(View.VISIBLE);
        // setAnimation only schedules the animation; it starts when the view is next drawn, which
        // the VISIBLE state set just above makes possible.
        mView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slider_with_fade));
    }

    public static void bottomToTopAnimation(Context mContext, View mView) {
        // Visibility is not changed here, so the caller has to make sure the view is already
        // visible.
        mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_to_up_slider));
    }
}
