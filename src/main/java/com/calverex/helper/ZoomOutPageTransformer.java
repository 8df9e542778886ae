/*
 * ViewPager calls transformPage for each visible page as it scrolls, with position 0 for the
 * centred page and -1 or 1 for a page one full width to either side.
 */
package com.calverex.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades pages as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1 || position > 1) {
            // Fully off screen.
            view.setAlpha(0f);
        } else {
            // Between -1 and 1: scale down towards MIN_SCALE and fade towards MIN_ALPHA.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // The shift pulls a shrunk page back toward the centre, so neighbours stay close as
            // they shrink.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Example: position 0.1 on a page 1000 by 2000 gives scale 0.9, margins 50 and 100,
            // shift 0, and alpha 0.5 + 0.05 / 0.15 × 0.5 ≈ 0.67.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
