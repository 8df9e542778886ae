/*
 * Shows the logged-in member's shortlist in a RecyclerView, starting with an empty adapter and a
 * shimmer placeholder. onCreate must run init before getServerData, because the delayed network
 * callback writes to the RecyclerView and the shimmer view that init looks up. getServerData waits
 * 1020 ms and then asks the server for the list by the stored login id. It either swaps in a new
 * adapter or falls back to the no-data state, and the swipe-refresh gesture simply repeats that
 * call.
 */
package com.calverex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.R;
import com.calverex.adapter.MemberSortListAdapter;
import com.calverex.helper.AnimationHelper;
import com.calverex.model.MemberDetails;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortListActivity extends BaseActivity {

    private static final String TAG = "ShortListActivity";

    private Context mContext;
    private ShimmerFrameLayout shimmerFrameLayout;

    private RecyclerView memberListRv;
    /**
     * Starts as an empty list so the adapter built in init has something to bind; a non-empty
     * server response replaces this reference rather than filling it.
     */
    private List<MemberDetails> responseList;
    private MemberSortListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_sortlist);

        // Any exception during setup is only logged, leaving the activity open with whatever views
        // were reached.
        try {
            showToolbarWithBackButton(getString(R.string.shortlist));
            this.mContext = this;
            responseList = new ArrayList<>();
            init();
            getServerData();
            loadSwipeRefresh();

        } catch (Exception e) {
            Log.d(TAG, "Error: " + e.getMessage());
        }
    }

    private void init() {
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        memberListRv = findViewById(R.id.recyclerView);

        memberListRv.setLayoutManager(new LinearLayoutManager(mContext));

        // Binding an empty list lets the list area exist while the shimmer runs; the real rows
        // arrive through a new adapter in getServerData.
        adapter = new MemberSortListAdapter(mContext, responseList);
        memberListRv.setAdapter(adapter);

    }

    private void getServerData() {
        try {
            // Connectivity is checked once, when the request is scheduled; offline, no request is
            // queued and only a later swipe refresh tries again.
            if (Utils.isInternet(mContext)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showListLayout();
                        Request.create().getShortList(new MySharedConfig(mContext).getLoginId()).enqueue(new Callback<List<MemberDetails>>() {
                            @Override
                            public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {
                                if (response.isSuccessful()) {
                                    // Only a 2xx response reaches here, and any other status
                                    // leaves the shimmer and list as they were. Example: a body of
                                    // 3 members installs a new adapter over those 3 rows and hides
                                    // the shimmer, while an empty body shows the no-data state
                                    // instead.
                                    if (response.body().size() > 0) {
                                        responseList = response.body();
                                        adapter = new MemberSortListAdapter(mContext, responseList);
                                        memberListRv.setAdapter(adapter);
                                        AnimationHelper.hideView(mContext, shimmerFrameLayout);
                                        shimmerFrameLayout.stopShimmerAnimation();
                                    } else {
                                        noDataFound();
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<List<MemberDetails>> call, Throwable t) {
                                // A transport error or a body that cannot be converted into the
                                // member list both end here and show the no-data state.
                                Log.e(TAG, "Model Mismatch: " + t.getMessage());
                                noDataFound();
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        });

                    }
                }, 1020);
            } else {
                showNoInternet();
                hideRecyclerview();
            }
        } catch (Exception e) {
            Log.e(TAG, "GetDataError: " + e.getMessage());
        }

    }

    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getServerData();
                // The spinner is cleared right after scheduling, so it does not wait for the 1020
                // ms delay or the server reply.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
