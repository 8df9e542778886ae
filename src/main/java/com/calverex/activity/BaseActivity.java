/*
 * Gives screens shared toolbar setup, state-layout switching and a no-internet alert. The helpers
 * look views up by fixed ids on every call. A subclass layout must therefore contain the ids used
 * by the helpers it calls: toolbar or toolbar_top with its back icon and title, ll_no_data,
 * ll_no_internet, swipeRefresh, rel_listLayout, shimmer_view_container and recyclerView. If an id
 * is missing, findViewById returns null and the call throws.
 */
package com.calverex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calverex.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tapadoo.alerter.Alerter;

import spencerstudios.com.bungeelib.Bungee;

public class BaseActivity extends AppCompatActivity {

    public void showToolbar() {
        getSupportActionBar().hide();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void showToolbarWithBackButton(String pageTitle) {
        // get toolbar reference with back button
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        toolbar.setVisibility(View.VISIBLE);

        ImageView imgToolbarBack = toolbar.findViewById(R.id.img_toolbar_back);
        imgToolbarBack.setVisibility(View.VISIBLE);

        imgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls AppCompatActivity's onBackPressed directly, so the toolbar arrow
                // skips subclass overrides such as the search-collapsing back in the member list.
                // A fade transition follows.
                BaseActivity.super.onBackPressed();
                Bungee.fade(BaseActivity.this);
            }
        });

        TextView txtToolbarTitle = toolbar.findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setText(pageTitle);

        // The title is blanked before the toolbar becomes the action bar, so only
        // txt_toolbar_title shows the page name.
        setTitle("");
        setSupportActionBar(toolbar);

    }

    public void noDataFound() {

        // show no data found layout
        findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        findViewById(R.id.swipeRefresh).setVisibility(View.GONE);
        findViewById(R.id.ll_no_internet).setVisibility(View.GONE);
    }

    public void showListLayout() {

        // hide no internet layout
        findViewById(R.id.ll_no_internet).setVisibility(View.GONE);

        // Starts the shimmer and shows it together with the list. Callers stop and hide it once
        // data arrives.
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
    }

    public void hideNoInternet() {
        findViewById(R.id.ll_no_internet).setVisibility(View.GONE);
    }

    public void hideNoData() {
        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        showRecyclerView();
    }

    public void showRecyclerView() {
        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
    }

    public void showNoInternet() {

        // show no internet layout
        findViewById(R.id.ll_no_internet).setVisibility(View.VISIBLE);
        // Hides rel_listLayout, the container around the list, while the no-internet panel is
        // shown.
        findViewById(R.id.rel_listLayout).setVisibility(View.GONE);
    }

    public void hideRecyclerview() {
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
    }

    public void showAlerter() {
        // The isShowing guard stops repeated offline attempts from stacking alerts. Each alert
        // stays for 3000 ms.
        if (!Alerter.isShowing()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.no_internet))
                    .setDuration(3000)
                    .setBackgroundColorRes(R.color.description)
                    .show();
        }
    }
}
