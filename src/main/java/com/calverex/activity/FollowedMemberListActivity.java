/*
 * Lists the members the logged-in user follows, fetched when the screen opens and again on each
 * swipe refresh. After a 1020 ms delay, the shimmer and list are shown and the request for the
 * stored login id is enqueued. A non-empty result replaces the adapter with a new one over the
 * returned list. An empty list or a failed call switches to the no-data layout. There is no
 * paging: one request fills the list.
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

public class FollowedMemberListActivity extends BaseActivity {

    private static final String TAG = "FollowedMemberListActiv";

    private RecyclerView memberListRv;
    private Context mContext;
    private List<MemberDetails> responseList;
    private MemberSortListAdapter adapter;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_sortlist);

        try {


            showToolbarWithBackButton(getString(R.string.followed_members));

            mContext = this;
            // Starts empty so that init can attach an adapter before the first response arrives.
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
        adapter = new MemberSortListAdapter(mContext, responseList);
        memberListRv.setAdapter(adapter);

    }

    private void getServerData() {

        try {

            if (Utils.isInternet(mContext)) {

                // Unlike the all-members screen, showListLayout runs inside the delayed task, so
                // the shimmer appears only after the 1020 ms wait.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {

                                showListLayout();

                                // The login id is read when the request is built, so each refresh
                                // uses the value stored at that moment.
                                Request.create().getFollowedList(new MySharedConfig(mContext).getLoginId()).enqueue(new Callback<List<MemberDetails>>() {
                                    @Override
                                    public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {
                                        // A non-2xx status matches neither branch, so the shimmer
                                        // stays up and no state layout is shown.
                                        if (response.isSuccessful()) {
                                            if (response.body().size() > 0) {
                                                responseList = response.body();
                                                // A new adapter is set rather than updating the old
                                                // one, so a refresh replaces the rows. responseList
                                                // then refers to the response body.
                                                adapter = new MemberSortListAdapter(mContext, responseList);
                                                memberListRv.setAdapter(adapter);
                                                // Once rows are in place, the shimmer is passed to
                                                // AnimationHelper.hideView and its animation is
                                                // stopped.
                                                AnimationHelper.hideView(mContext, shimmerFrameLayout);
                                                shimmerFrameLayout.stopShimmerAnimation();
                                            } else {
                                                noDataFound();
                                                // noDataFound does not touch the shimmer, so it is
                                                // hidden here separately.
                                                shimmerFrameLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<MemberDetails>> call, Throwable t) {
                                        // On failure the no-data state replaces the shimmer.
                                        Log.e(TAG, "Model Mismatch: " + t.getMessage());
                                        noDataFound();
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 1020);
            } else {
                // When offline, the no-internet panel replaces the list, and no delay or request
                // is scheduled.
                showNoInternet();
                hideRecyclerview();
            }
        } catch (Exception e) {
            Log.e(TAG, "GetDataError: " + e.getMessage());
        }
    }

    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getServerData();
                // The spinner stops immediately. The reload itself is shown by the shimmer once
                // the delay has passed.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
