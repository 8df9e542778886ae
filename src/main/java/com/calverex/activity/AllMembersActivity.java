/*
 * Shows the full member list with offset-based paging, live text filtering and pull-to-refresh.
 * The first batch is fetched after a fixed delay while a shimmer placeholder shows, and it
 * replaces the adapter's contents. Later batches are appended as the scroll listener calls
 * loadMoreItems, which moves the offset by 10 and enqueues the next request from an AsyncTask. The
 * scroll listener, the Retrofit callbacks and the retry, refresh and back handlers share
 * isLoading, isLastPage and currentPage. The retry button, swipe refresh and back handler set
 * currentPage to PAGE_START before calling loadMembersFirstPage.
 */
package com.calverex.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.R;
import com.calverex.adapter.MemberListAdapter;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Constant;
import com.calverex.utils.PaginationAdapterCallback;
import com.calverex.utils.PaginationScrollListener;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllMembersActivity extends BaseActivity implements PaginationAdapterCallback {

    private static final String TAG = "AllMembersActivity";

    private MemberListAdapter mAdapter;
    private SearchView searchView;
    private RecyclerView memberListRv;
    private List<MemberDetails> responseList;
    private Context mContext;
    private ShimmerFrameLayout shimmerFrameLayout;
    private Button btn_retry;
    private ImageView img_scroll_to_top;

    /**
     * currentPage is a row offset, not a page number. It starts at PAGE_START (0) and moves in
     * steps of 10, so the third request asks for offset 20.
     */
    private static final int PAGE_START = 0;
    LinearLayoutManager linearLayoutManager;
    /**
     * This is true from loadMoreItems until the next-page response or its rollback. The scroll
     * listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private int TOTAL_PAGES;
    /**
     * Set when a next-page response comes back empty, and cleared by loadMembersFirstPage and the
     * retry button.
     */
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_members);

        // An exception during view setup is logged, and the activity stays open with whatever was
        // set up before it.
        try {
            showToolbarWithBackButton("All Members");

            mContext = this;
            btn_retry = findViewById(R.id.btn_retry);
            memberListRv = findViewById(R.id.recyclerView);
            linearLayoutManager = new LinearLayoutManager(mContext);
            memberListRv.setLayoutManager(linearLayoutManager);

            img_scroll_to_top = findViewById(R.id.img_scroll_to_top);
            img_scroll_to_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls back to position 0 through the shared smooth-scroll helper.
                    Utils.initSmoothScroll(mContext, linearLayoutManager, 0);
                }
            });
            responseList = new ArrayList<>();
            shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

            // The adapter starts empty. responseList only holds the latest response body, and the
            // displayed rows live in the adapter.
            mAdapter = new MemberListAdapter(mContext);

            memberListRv.setAdapter(mAdapter);
            initScrollListener();
            loadMembersFirstPage();

            loadSwipeRefresh();

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_dasboard, menu);

        // The advanced-search item starts hidden and appears only after the search view has been
        // collapsed, through the expand listener below.
        menu.findItem(R.id.menu_advance_search).setVisible(false);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setFocusable(false);
        searchView.setQueryHint(mContext.getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryText) {

                // Filtering runs on every keystroke through the adapter's own Filter. Returning
                // true marks the change as handled.
                mAdapter.getFilter().filter(queryText);
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.menu_advance_search).setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                menu.findItem(R.id.menu_advance_search).setVisible(true);
                return true;
            }
        });

        return true;
    }

    private void initScrollListener() {
        memberListRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 10;
                loadMembersNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }


            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });

        // Retry clears both paging flags and restarts from offset 0, so a list that had reached
        // its end can page again.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoading = false;
                isLastPage = false;
                currentPage = PAGE_START;
                loadMembersFirstPage();
            }
        });
    }

    private void hideViews() {

        // The button is hidden at once. The slide below moves it down by its height plus its
        // bottom margin, which lets showViews slide it back up to 0.
        img_scroll_to_top.setVisibility(View.GONE);

        // img_scroll_to_top's parent must be a RelativeLayout, because other layout params would
        // throw ClassCastException on this cast.
        int fabBottomMargin = ((RelativeLayout.LayoutParams) img_scroll_to_top.getLayoutParams()).bottomMargin;
        img_scroll_to_top.animate()
                .translationY(img_scroll_to_top.getHeight() + fabBottomMargin)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    private void showViews() {
        img_scroll_to_top.setVisibility(View.VISIBLE);
        img_scroll_to_top.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    private void loadMembersFirstPage() {
        // isLastPage is cleared so that paging resumes after a reload, even one that follows an
        // empty next page.
        isLastPage = false;

        try {

            if (Utils.isInternet(mContext)) {

                // The shimmer and list are shown before the delay, so the placeholder stays
                // visible for the 1020 ms wait plus the request time.
                showListLayout();

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Retrofit on Android delivers these callbacks on the main thread,
                                // so the adapter and views are updated directly.
                                Request.create().getAllMembers(Constant.MEMBER_ALL, currentPage).enqueue(new Callback<List<MemberDetails>>() {
                                    @Override
                                    public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().size() > 0) {
                                                responseList = response.body();
                                                // Clearing before adding makes a refresh replace the
                                                // rows instead of appending a second copy of the
                                                // first batch.
                                                mAdapter.clear();
                                                mAdapter.addAll(responseList);
                                                mAdapter.notifyDataSetChanged();

                                                shimmerFrameLayout.stopShimmerAnimation();
                                                shimmerFrameLayout.setVisibility(View.GONE);
                                            } else {
                                                // An empty first batch switches to the no-data
                                                // layout, which also hides the swipe-refresh
                                                // container.
                                                noDataFound();
                                            }
                                        } else {
                                            // A non-2xx status is shown the same way as no
                                            // connection: the retry panel replaces the list.
                                            showNoInternet();
                                            hideRecyclerview();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<MemberDetails>> call, Throwable t) {
                                        Log.e(TAG, "Model Mismatch: " + t.getMessage());
                                        // The retry panel replaces the shimmer placeholder.
                                        showNoInternet();
                                        hideRecyclerview();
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

    /**
     * The AsyncTask only enqueues the Retrofit call, so the task finishes at once and the
     * callbacks set the paging state.
     */
    private void loadMembersNextPage() {
        new LoadNextPage().execute();
    }

    /**
     * A next page that did not load is asked for again on the next scroll: the offset steps back
     * and loading ends.
     */
    private void pageNotLoaded() {
        currentPage -= 10;
        isLoading = false;
    }

    /**
     * Called through PaginationAdapterCallback, this reloads from whatever offset currentPage
     * holds at that moment.
     */
    @Override
    public void retryPageLoad() {
        loadMembersFirstPage();
    }

    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = PAGE_START;
                loadMembersFirstPage();
                // The refresh spinner stops right away. Loading progress is then shown by the
                // shimmer that loadMembersFirstPage starts, not by the swipe indicator.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and reloads the first batch from offset 0. Only a back
        // press with the search closed leaves the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            currentPage = PAGE_START;
            loadMembersFirstPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * doInBackground runs on a worker thread, which is why the offline branch posts its rollback
     * and alert to the UI thread.
     */
    public class LoadNextPage extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            Log.d(TAG, "loadMembersNextPage:");
            try {

                if (Utils.isInternet(mContext)) {
                    // Any no-internet alert still showing is hidden before the request goes out.
                    if (Alerter.isShowing()) {
                        Alerter.hide();
                    }
                    Request.create().getAllMembers(Constant.MEMBER_ALL, currentPage).enqueue(new Callback<List<MemberDetails>>() {
                        @Override
                        public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {
                            if (response.isSuccessful()) {
                                // isLoading is cleared here only on a successful response. Every
                                // other outcome clears it through pageNotLoaded.
                                isLoading = false;

                                if (response.body().size() > 0) {
                                    responseList = response.body();
                                    mAdapter.addAll(responseList);
                                } else {
                                    // An empty batch marks the end, and isLastPage() then reports
                                    // it to the scroll listener. The offset stays at the empty
                                    // position.
                                    isLastPage = true;
                                }
                            } else {
                                pageNotLoaded();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<MemberDetails>> call, Throwable t) {
                            Log.e(TAG, "Model Mismatch: " + t.getMessage());
                            pageNotLoaded();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageNotLoaded();
                            showAlerter();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "GetDataError: " + e.getMessage());
            }
            return null;
        }
    }
}
