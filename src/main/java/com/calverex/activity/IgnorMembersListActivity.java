/*
 * Lists the members the logged-in user has ignored, with a shimmer placeholder while the data
 * loads. onCreate sets up the list with an empty adapter, and getServerData then waits 1020 ms on
 * a Handler before queuing the request. A non-empty reply gets a fresh adapter built from it, and
 * the shimmer fades out. An empty, unsuccessful or failed reply shows the no-data state and hides
 * the shimmer. When offline, the no-internet state is shown instead, and swipe-to-refresh repeats
 * the same delayed load.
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

public class IgnorMembersListActivity extends BaseActivity {
    private static final String TAG = "IgnorMembersListActivit";
    private ShimmerFrameLayout shimmerFrameLayout;
    private RecyclerView memberListRv;
    private MemberSortListAdapter adapter;
    /**
     * Starts empty so the first adapter has a list to bind, then is replaced by each non-empty
     * response body.
     */
    private List<MemberDetails> responseList;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_sortlist);
        // Any exception during setup is only logged at debug level, so the screen may open partly
        // built.
        try {
            showToolbarWithBackButton(getString(R.string.ignored_list));

            mContext = this;

            responseList = new ArrayList<>();
            init();
            getServerData();

            //Call swiperefresh
            loadSwipeRefresh();

        } catch (Exception e) {
            Log.d(TAG, "Error: " + e.getMessage());
        }
    }

    /**
     * Must run before getServerData, whose callbacks use memberListRv and shimmerFrameLayout.
     */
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
                // The Handler binds to the main looper, since onCreate and the refresh listener
                // run there; the request starts 1020 ms later, and nothing cancels an earlier
                // pending run, so each refresh queues its own request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        showListLayout();

                        Request.create().getIgnoredList(
                                new MySharedConfig(mContext).getLoginId())
                                .enqueue(new Callback<List<MemberDetails>>() {
                                    @Override
                                    public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().size() > 0) {
                                                responseList = response.body();
                                                // A new adapter is built and set rather than
                                                // updating the one from init, so the list shows
                                                // exactly this response.
                                                adapter = new MemberSortListAdapter(mContext, responseList);
                                                memberListRv.setAdapter(adapter);
                                                AnimationHelper.hideView(mContext, shimmerFrameLayout);
                                                shimmerFrameLayout.stopShimmerAnimation();
                                            } else {
                                                // Empty and unsuccessful replies are handled alike:
                                                // the no-data state is shown and the shimmer is
                                                // removed at once with GONE rather than faded.
                                                noDataFound();
                                                shimmerFrameLayout.setVisibility(View.GONE);
                                            }
                                        } else {
                                            noDataFound();
                                            shimmerFrameLayout.setVisibility(View.GONE);
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<List<MemberDetails>> call, Throwable t) {
                                        // A failure shows the no-data state in place of the shimmer.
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
            // The posted Runnable runs later, outside this try, so only the connectivity check or
            // the scheduling itself can end up here.
            Log.e(TAG, "GetDataError: " + e.getMessage());
        }
    }


    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // Set the colors for the swipe-to-refresh progress indicator
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getServerData(); //Initialize the service data again
                // Cleared straight away, before the 1020 ms delay has even passed and the request
                // has started.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
