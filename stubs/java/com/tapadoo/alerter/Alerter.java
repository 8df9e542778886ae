// Stand-in for the Alerter library (com.tapadoo.alerter), which no registry here serves: only the
// members the app calls. A banner across the top of the activity for the given duration.
package com.tapadoo.alerter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Alerter {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static TextView showing;

    private final Activity activity;
    private final TextView banner;
    private long duration = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setPadding(32, 48, 32, 32);
        banner.setTextColor(0xFFFFFFFF);
        banner.setBackgroundColor(0xFF333333);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        banner.setText(title);
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        banner.setBackgroundColor(activity.getResources().getColor(colorRes));
        return this;
    }

    /**
     * The banner appears and goes at once with no slide animation, unlike the Alerter library,
     * which animates it in and out.
     */
    public void show() {
        hide();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = banner;
        HANDLER.postDelayed(Alerter::hide, duration);
    }

    public static boolean isShowing() {
        return showing != null;
    }

    public static void hide() {
        HANDLER.removeCallbacksAndMessages(null);
        if (showing != null && showing.getParent() != null) {
            ((ViewGroup) showing.getParent()).removeView(showing);
        }
        showing = null;
    }
}
