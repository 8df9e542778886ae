/*
 * Shows premium members in a paged, searchable list inside a navigation drawer, and caches the
 * signed-in member's own profile in the local database. On start it sets up the drawer and its
 * header, then asks for the first page after a short delay and starts a 10-second timer that
 * reloads that page until a successful answer arrives. Scrolling near the end asks for further
 * pages by an offset that grows in steps of ten. The flags isLoading, isLastPage, loading,
 * currentPage and retryCount are shared by the scroll listener, the retry paths and the network
 * callbacks, so any new load path must keep them in step. When a member is signed in (login id
 * other than 0), their detail fills the drawer header and is written to the cache, followed by
 * their followed list and shortlist.
 */
package com.calverex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.R;
import com.calverex.adapter.MemberListAdapter;
import com.calverex.helper.AnimationHelper;
import com.calverex.helper.MyDbHandler;
import com.calverex.helper.SpinnerDataHelper;
import com.calverex.model.AdditionalPersonalDetails;
import com.calverex.model.AstronomicInformation;
import com.calverex.model.BasicInfoItem;
import com.calverex.model.Cast;
import com.calverex.model.EducationAndCareerItem;
import com.calverex.model.FamilyInfo;
import com.calverex.model.HobbiesAndInterestItem;
import com.calverex.model.LanguageItem;
import com.calverex.model.LifeStyle;
import com.calverex.model.MemberDetails;
import com.calverex.model.PartnerExpectation;
import com.calverex.model.PermanentAddress;
import com.calverex.model.PersonalAttitudeAndBehavior;
import com.calverex.model.PhysicalAttributesItem;
import com.calverex.model.PresentAddressItem;
import com.calverex.model.ProfileImageItem;
import com.calverex.model.ResidencyInformation;
import com.calverex.model.SpiritualAndSocialBackground;
import com.calverex.model.State;
import com.calverex.utils.Constant;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.PaginationAdapterCallback;
import com.calverex.utils.PaginationScrollListener;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the drawer's item listener and as the pagination callback. It also implements
 * NumberPicker's value listener, whose method is empty because the age pickers read their value
 * when Done is pressed.
 */
public class UserDashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, NumberPicker.OnValueChangeListener, PaginationAdapterCallback {

    private static final String TAG = "UserDashboardActivity";
    /**
     * Set by the first back press and cleared 2 seconds later; a second press inside that window
     * leaves the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    Button btn_retry;
    private MyDbHandler db;
    private Context mContext;
    /**
     * Holds the body of the latest member response only. Each first-page or next-page answer
     * replaces it, while the adapter keeps all rows already added.
     */
    private List<MemberDetails> responseList;
    private List<MemberDetails> search_result_arraylist;
    private MemberListAdapter mAdapter;

    private TextView txt_age_from, txt_age_to, txt_member_header_name, txt_member_header_email;
    private ImageView img_scroll_to_top, img_member_header_profile;
    /**
     * Shown while the signed-in member's detail is fetched and dismissed when that request ends.
     */
    Dialog loadingDialogue;

    /**
     * Assigned only in onCreateOptionsMenu; onBackPressed reads it to tell whether the search
     * field is open.
     */
    SearchView searchView;
    /**
     * Created anew each time the advanced-search dialog opens; the spinner listeners use the
     * latest instance.
     */
    SpinnerDataHelper spinnerHelper;

    /**
     * These views belong to the advanced-search dialog that is open now and are reassigned in
     * initViewByIds each time it opens.
     */
    private LinearLayout ll_age_from, ll_age_to;
    private Spinner sp_cast, sp_subcast, sp_state, sp_city;

    private ShimmerFrameLayout shimmerFrameLayout;
    private RecyclerView memberListRv;
    LinearLayoutManager linearLayoutManager;

    // pagination and next loading event
    private static final int PAGE_START = 0;
    /**
     * True from the moment a scroll asks for the next page until that request answers or fails. It
     * keeps the scroll listener from asking for a second page at the same time.
     */
    private boolean isLoading = false;
    /**
     * Set when a next-page answer is empty, so scrolling stops asking for more. Every first-page
     * load sets it back to false.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    /**
     * Wait in milliseconds before the member-detail request is sent again after a non-successful
     * answer.
     */
    private static final int RETRY_DELAY = 500;
    /**
     * Counts first-page attempts made with a network connection over the whole life of the
     * activity. No code here resets it, so the retry limit in loadMembersFirstPage applies to that
     * total.
     */
    private int retryCount = 0;
    /**
     * A record offset sent to the server rather than a page number. It starts at 0 and moves by 10
     * per page, so the third page is asked for with 20.
     */
    private int currentPage = PAGE_START;
    /**
     * Each stays -1 until the matching spinner in the advanced-search dialog selects an entry
     * after its first one.
     */
    private int casteId = -1, subcasteId = -1, stateId = -1;
    private String keyword;
    /**
     * Becomes true at the first successful first-page response and is never set back to false
     * here. After that, a finishing retry timer does not reload.
     */
    private boolean loading = false;
    /** The one pending first-page reload; cancelled when a new one starts and at destroy. */
    private CountDownTimer retryTimer;

    /**
     * Source of the login id; 0 means no member is signed in, and the menu and drawer header
     * change to match.
     */
    private MySharedConfig mySharedConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dasboard);
        setTitle(getString(R.string.premium_members));
        // mContext and mySharedConfig must be set before init, because init reads the login id and
        // builds its dialogs and adapter with this context.
        try {
            mContext = UserDashboardActivity.this;
            mySharedConfig = new MySharedConfig(mContext);

            // Any exception during setup is printed and the activity stays open with whatever
            // views were set up before it.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        //load toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the drawer toggle is built with it; the toggle
        // draws its icon there.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        loadingDialogue = Utils.loadingDialogue(mContext);

        //load open and close drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toggle icon in line with whether the drawer is open.
        toggle.syncState();

        // With no signed-in member, the logout entry is retitled to log in or register, and the
        // three entries that need an account are hidden.
        if (mySharedConfig.getLoginId() == 0) {
            Menu nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.nav_logout).setTitle(getString(R.string.login_register));

            nav_Menu.findItem(R.id.nav_profile).setVisible(false);
            nav_Menu.findItem(R.id.nav_interests).setVisible(false);
            nav_Menu.findItem(R.id.nav_changePassword).setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this);
        // Fills the drawer header and, for a signed-in member, starts the request for their
        // detail.
        setNavigationData(navigationView);


        try {

            btn_retry = findViewById(R.id.btn_retry);

            memberListRv = findViewById(R.id.recyclerView);

            linearLayoutManager = new LinearLayoutManager(mContext);
            memberListRv.setLayoutManager(linearLayoutManager);

            responseList = new ArrayList<>();
            db = new MyDbHandler(mContext);
            search_result_arraylist = new ArrayList<>();

            shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

            img_scroll_to_top = findViewById(R.id.img_scroll_to_top);

            // Scrolls the list back to position 0 through the shared smooth-scroll helper.
            img_scroll_to_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.initSmoothScroll(mContext, linearLayoutManager, 0);
                }
            });

            // The adapter must be attached before the scroll listener and the first load.
            // Otherwise, the first response would have no adapter to clear and fill.
            mAdapter = new MemberListAdapter(mContext);
            memberListRv.setAdapter(mAdapter);
            initScrollListener();
            loadMembersFirstPage();

            // The pull-to-refresh listener is set after the first load has been started.
            loadSwipeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts, or restarts, the single retry timer. Cancelling the old one first keeps at most one
     * reload pending.
     */
    private void retryData() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        // Runs for 10000 ms and ticks every 1000 ms. Only the finish is used, and each tick does
        // nothing.
        retryTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Reloads only while no first-page response has been successful. A reload made
                // here posts a new attempt, which starts this timer again.
                if (!loading) {
                    loadMembersFirstPage();
                }
            }
        }.start();
    }


    /**
     * Connects the list's scroll events to paging and to the scroll-to-top button, and sets up the
     * retry button.
     */
    private void initScrollListener() {

        memberListRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is cleared when the next-page request answers or fails.
                isLoading = true;
                // Moves the offset one page forward before the request. For example, 0 becomes 10
                // and 10 becomes 20; pageNotLoaded takes it back on failure.
                currentPage = currentPage + 10;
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


        // Retry starts over from the first page. It clears both paging flags so that scrolling can
        // ask for more pages again.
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

    /**
     * Slides the scroll-to-top button down by its own height plus its bottom margin, so that it
     * clears the bottom edge. For example, a 56 px button with a 16 px margin moves 72 px.
     */
    private void hideViews() {
        img_scroll_to_top.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_scroll_to_top.getLayoutParams();
        int fabBottomMargin = layoutParams.bottomMargin;
        img_scroll_to_top.animate().translationY(img_scroll_to_top.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * Brings the button back to its resting place by animating its offset to 0.
     */
    private void showViews() {
        img_scroll_to_top.setVisibility(View.VISIBLE);
        img_scroll_to_top.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Marks the first drawer entry as checked each time the activity comes back to the front,
     * since other screens are opened from this drawer.
     */
    @Override
    protected void onResume() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().getItem(0).setChecked(true);
        super.onResume();
    }

    /**
     * Back closes the drawer first. Otherwise, it closes an open search field, and only then
     * counts toward leaving the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // An iconified search view means the search field is closed, so this press counts
            // toward leaving.
            if (searchView.isIconified()) {

                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // After 2000 ms the flag clears, so a second press must come within 2 seconds to
                // leave.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            } else {
                // Closing the search also reloads the list from offset 0. That replaces the rows
                // the search filter had narrowed.
                searchView.setIconified(true);
                currentPage = PAGE_START;
                loadMembersFirstPage();
            }
        }
    }

    /**
     * Inflates the toolbar menu and sets up the search field and the advanced-search entry.
     */
    @SuppressLint("CutPasteId")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_dasboard, menu);

        // The advanced-search entry starts hidden. The collapse listener below shows it only after
        // the search field has been opened and closed.
        menu.findItem(R.id.menu_advance_search).setVisible(false);

        MenuItem item = menu.findItem(R.id.menu_search);
        searchView = (SearchView) item.getActionView();
        // The search field does not take focus by itself when the menu is built.
        searchView.setFocusable(false);
        searchView.setQueryHint(mContext.getString(R.string.search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; the list filters as the
                // user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters only the rows already in the adapter and sends no new request to the
                // server.
                mAdapter.getFilter().filter(newText);

                return true;
            }

        });

        // The advanced-search entry is hidden while the search field is open and shown again when
        // it closes. Both handlers return true so that the field really opens and closes.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                menu.findItem(R.id.menu_advance_search).setVisible(true);
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.menu_advance_search).setVisible(false);
                return true;  // Return true to expand action view
            }
        });


        return true;
    }


    /**
     * The advanced-search entry opens a dialog of search criteria; every other item goes to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_advance_search) {


            // Inflated with no parent, because the dialog gives the view its window when it is
            // shown.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_memberlist_critearea, null);

            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setView(mView);


            // Assigns the dialog's spinners, age texts and age rows to fields. It must run before
            // the age-row listeners below, which use those fields.
            initViewByIds(mView);

            ImageView img_cancel = mView.findViewById(R.id.img_cancel);

            img_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            Button btn_search = mView.findViewById(R.id.btn_search);
            // Search only closes the dialog. casteId and stateId keep the values their spinners
            // set.
            btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });


            // Each age row opens a picker from 18 to 50 and writes the chosen number into its own
            // text.
            ll_age_from.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNumberPicker("Age From", txt_age_from);
                }
            });

            ll_age_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNumberPicker("Age To", txt_age_to);
                }
            });

            // The window animation is set before show, so that the dialog opens with it.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
            alertDialog.show();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the screen for the chosen drawer entry, or logs out, then closes the drawer in every
     * case.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Home opens this activity again with CLEAR_TOP, which removes any activities above an
            // existing instance in the task.
            startActivity(new Intent(mContext, UserDashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(mContext, GalleryActivity.class));

        } else if (id == R.id.nav_members) {
            startActivity(new Intent(mContext, AllMembersActivity.class));

        } else if (id == R.id.nav_interests) {
            startActivity(new Intent(mContext, InterestListActivity.class));

        } else if (id == R.id.nav_shortlist) {
            startActivity(new Intent(mContext, ShortListActivity.class));

        } else if (id == R.id.nav_followed_users) {
            startActivity(new Intent(mContext, FollowedMemberListActivity.class));

        } else if (id == R.id.nav_ignored_list) {
            startActivity(new Intent(mContext, IgnorMembersListActivity.class));

        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(mContext, UserDetailActivity.class));

        } else if (id == R.id.nav_changePassword) {
            startActivity(new Intent(mContext, ChangePasswordActivity.class));

        } else if (id == R.id.nav_logout) {
            // Logout goes through the shared helper in Utils, not through this class's own
            // doLogout.
            Utils.doLogout(UserDashboardActivity.this);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets the refresh colors and makes a pull restart the list from offset 0.
     */
    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currentPage = PAGE_START;
                        loadMembersFirstPage();
                        // The spinner is hidden at once. The reload posts its request only after
                        // 1020 ms and shows its own list layout meanwhile.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Loads the page at the current offset and replaces the adapter's rows with it. The request
     * waits 1020 ms and is retried on a timer and, for a limited number of times, on
     * non-successful answers.
     */
    private void loadMembersFirstPage() {
        // A fresh first page may be followed by more pages, so paging is allowed again.
        isLastPage = false;
        try {

            if (Utils.isInternet(mContext)) {
                // Counted before the request. The first attempt makes it 1, and a later
                // non-successful answer retries only while it is still below 3.
                retryCount++;
                showListLayout();
                // The request is posted 1020 ms later, while showListLayout shows the list layout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Each first-page attempt restarts the one 10-second timer. When it
                        // finishes, it reloads only if no successful first-page response has set
                        // loading to true, and that reload starts the timer again.
                        retryData();

                        // Asks for premium members from the current offset. Callers that want the
                        // true first page set currentPage to PAGE_START before calling.
                        Call<List<MemberDetails>> call = Request.create().getAllMembers(Constant.MEMBER_PREMIUM, currentPage);
                        call.enqueue(new Callback<List<MemberDetails>>() {
                            @Override
                            public void onResponse(@NonNull Call<List<MemberDetails>> call, @NonNull Response<List<MemberDetails>> response) {
                                try {
                                    if (response.isSuccessful()) {

                                        // Marks the first page as loaded, so that a finishing
                                        // retry timer no longer reloads.
                                        loading = true;

                                        // The shimmer placeholder is hidden on every successful
                                        // answer, even when it holds no members.
                                        AnimationHelper.hideView(mContext, shimmerFrameLayout);
                                        shimmerFrameLayout.stopShimmerAnimation();

                                        // An empty successful answer shows the no-data state and
                                        // leaves the adapter's current rows as they are.
                                        if (response.body().size() > 0) {
                                            responseList = response.body();
                                            // Clearing before adding makes a reload replace the
                                            // list instead of appending to it.
                                            mAdapter.clear();
                                            mAdapter.addAll(responseList);
                                        } else {
                                            noDataFound();
                                        }

                                    } else {
                                        // For example, the first attempt makes retryCount 1 and
                                        // the retry makes it 2. A second non-successful answer
                                        // retries once more as attempt 3, and a third gets no
                                        // further immediate retry.
                                        if (retryCount < 3) {
                                            // Closes the error body of the rejected response
                                            // before another call is issued.
                                            response.errorBody().close();
                                            loadMembersFirstPage();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<List<MemberDetails>> call, @NonNull Throwable t) {
                                // A failed call is only printed. A retry then depends on the timer
                                // started for this attempt, as long as loading is still false.
                                t.printStackTrace();
                            }
                        });
                    }
                }, 1020);
            } else {
                // Without a network connection no request or timer is started: the no-internet
                // state shows and the list is hidden.
                showNoInternet();
                hideRecyclerview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the records at the current offset to the adapter. An empty result adds nothing,
     * clears isLoading and marks the last page. Without a network connection, or when the request
     * fails, the offset steps back so that the next scroll asks for the same records again.
     */
    private void loadMembersNextPage() {

        try {
            if (Utils.isInternet(mContext)) {

                // A banner still showing, such as the one shown here when the network was missing,
                // is hidden before a new request.
                if (Alerter.isShowing()) {
                    Alerter.hide();
                }

                // Uses the offset already moved forward by loadMoreItems.
                Call<List<MemberDetails>> call = Request.create().getAllMembers(Constant.MEMBER_PREMIUM, currentPage);
                call.enqueue(new Callback<List<MemberDetails>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<MemberDetails>> call, @NonNull Response<List<MemberDetails>> response) {
                        if (response.isSuccessful()) {
                            // Cleared only on success. The failure paths clear it through
                            // pageNotLoaded.
                            isLoading = false;
                            if (response.body().size() > 0) {
                                responseList = response.body();
                                mAdapter.addAll(responseList);
                            } else {
                                // An empty successful page ends paging; the offset is not moved
                                // back.
                                isLastPage = true;
                            }
                        } else {
                            response.errorBody().close();
                            // The error body is closed before the offset is moved back.
                            pageNotLoaded();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<MemberDetails>> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        pageNotLoaded();
                    }
                });
            } else {
                // No network: the offset moves back at once and the banner tells the user.
                pageNotLoaded();
                showAlerter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A next page that did not load is asked for again on the next scroll: the offset steps back
     * and loading ends.
     */
    private void pageNotLoaded() {
        // Undoes the step made in loadMoreItems, so 20 goes back to 10 and the next scroll asks
        // for offset 10 again.
        currentPage -= 10;
        isLoading = false;
    }

    /**
     * The adapter's retry request reloads the first page at the current offset, without resetting
     * it.
     */
    @Override
    public void retryPageLoad() {
        loadMembersFirstPage();
    }


    /**
     * Looks up the views of the advanced-search dialog, fills each spinner through the helper with
     * its title text, and then adds the caste and state listeners.
     */
    private void initViewByIds(View mView) {
        spinnerHelper = new SpinnerDataHelper(mContext);

        Spinner sp_marital_status = mView.findViewById(R.id.sp_marital_status);
        Spinner sp_religion = mView.findViewById(R.id.sp_religion);
        sp_cast = mView.findViewById(R.id.sp_cast);
        sp_subcast = mView.findViewById(R.id.sp_subcast);
        Spinner sp_mother_tongue = mView.findViewById(R.id.sp_mother_tongue);
        Spinner sp_country = mView.findViewById(R.id.sp_country);
        sp_state = mView.findViewById(R.id.sp_state);
        sp_city = mView.findViewById(R.id.sp_city);
        txt_age_from = mView.findViewById(R.id.txt_age_from);
        txt_age_to = mView.findViewById(R.id.txt_age_to);
        ll_age_from = mView.findViewById(R.id.ll_age_from);
        ll_age_to = mView.findViewById(R.id.ll_age_to);

        // load data on spinner
        spinnerHelper.loadMaritalSpinner(sp_marital_status, getString(R.string.marital_status));
        spinnerHelper.loadReligions(sp_religion, getString(R.string.religion));
        spinnerHelper.loadCast(sp_cast, getString(R.string.caste_sect));
        // Before any caste is picked, sub castes are loaded for caste id 0.
        spinnerHelper.loadSubCast(sp_subcast, getString(R.string.sub_caste), 0);

        spinnerHelper.loadLanguages(sp_mother_tongue, getString(R.string.mother_tongue));
        spinnerHelper.loadCountry(sp_country, getString(R.string.country));
        spinnerHelper.loadState(sp_state, getString(R.string.state));

        spinnerHelper.loadCast(sp_cast, getString(R.string.caste_sect));
        spinnerHelper.loadSubCast(sp_subcast, getString(R.string.caste_sect), 0);

        // Must run after sp_cast and sp_state are assigned above, because the listeners are set on
        // those fields.
        initOnItemSelectedListener();

    }


    /**
     * Shows a picker from 18 to 50 in a dialog. The chosen value is written into the given text
     * view only when Done is pressed.
     */
    public void showNumberPicker(String title, final TextView textView) {

        final NumberPicker picker = new NumberPicker(mContext);
        // The maximum is set before the minimum; the range is 18 to 50 inclusive.
        picker.setMaxValue(50);
        picker.setMinValue(18);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(picker);
        builder.setTitle(title);
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves the text as it was, because only this button writes the value.
                textView.setText(String.valueOf(picker.getValue()));
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final AlertDialog dialog = builder.create();
        // AlertDialog creates its buttons when it is shown, so their text colors are set in the
        // show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onShow(DialogInterface dialogInterface) {
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positive.setTextColor(getResources().getColor(R.color.colorPrimary));


                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negative.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        dialog.show();
    }

    /**
     * Clears the saved preferences and the member cache, then opens login with CLEAR_TOP.
     */
    private void doLogout() {
        mySharedConfig.clearData();
        db.clearMemberDetail();
        startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Selecting a caste reloads the sub-caste spinner for it, and selecting a state reloads the
     * city spinner.
     */
    private void initOnItemSelectedListener() {

        sp_cast.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped, so only entries from position 1 onward are cast to Cast
                // and set casteId.
                if (position >= 1) {

                    casteId = ((Cast) sp_cast.getSelectedItem()).getCaste_id();
                    // Loads sub castes for the chosen caste id, which replaces the sub castes
                    // loaded for id 0.
                    spinnerHelper.loadSubCast(sp_subcast, getString(R.string.caste_sect), casteId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 1) {

                    // The selected state's id becomes stateId and chooses the cities that are
                    // loaded.
                    stateId = ((State) sp_state.getSelectedItem()).getState_id();
                    SpinnerDataHelper.loadCitySpinner(mContext, sp_city, getString(R.string.city), stateId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * With no signed-in member, the header shows the app name and hides the email line. Otherwise,
     * it waits for getMemberDetail to fill it.
     */
    private void setNavigationData(NavigationView navigationView) {
        View header = navigationView.getHeaderView(0);
        txt_member_header_name = header.findViewById(R.id.txt_member_header_name);
        txt_member_header_email = header.findViewById(R.id.txt_member_header_email);
        img_member_header_profile = header.findViewById(R.id.img_member_header_profile);

        if (mySharedConfig.getLoginId() == 0) {
            txt_member_header_name.setText(getString(R.string.app_name));
            txt_member_header_email.setVisibility(View.GONE);
        } else {
            getMemberDetail();
        }
    }


    /**
     * Fetches the signed-in member, fills the drawer header, caches each profile section, and then
     * caches their followed list and shortlist.
     */
    private void getMemberDetail() {
        try {
            // Without a network connection nothing is requested and the loading dialog is not
            // shown.
            if (Utils.isInternet(mContext)) {
                loadingDialogue.show();
                // The login id is read through a new MySharedConfig for the same context.
                Call<List<MemberDetails>> call = Request.create().getUserDetailById(new MySharedConfig(mContext).getLoginId());
                call.enqueue(new Callback<List<MemberDetails>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<MemberDetails>> call, @NonNull Response<List<MemberDetails>> response) {
                        if (response.isSuccessful()) {
                            // An empty successful answer leaves the header and the cache unchanged
                            // but still dismisses the dialog below.
                            if (response.body().size() > 0) {
                                List<MemberDetails> responseList = response.body();
                                final List<BasicInfoItem> BasicInfo = responseList.get(0).getBasicInfo();
                                final List<ProfileImageItem> ProfileImage = responseList.get(0).getProfileImage();
                                final List<PresentAddressItem> PresentAddress = responseList.get(0).getPresentAddress();
                                final List<EducationAndCareerItem> EducationAndCareer = responseList.get(0).getEducationAndCareer();
                                final List<PhysicalAttributesItem> PhysicalAttributes = responseList.get(0).getPhysicalAttributes();
                                final List<LanguageItem> Language = responseList.get(0).getLanguage();
                                final List<HobbiesAndInterestItem> HobbiesAndInterest = responseList.get(0).getHobbiesAndInterest();
                                final List<PersonalAttitudeAndBehavior> PersonalAttitudesAndBehavior = responseList.get(0).getPersonalAttitudeAndBehavior();
                                final List<ResidencyInformation> ResidencyInformation = responseList.get(0).getResidencyInformation();
                                final List<SpiritualAndSocialBackground> SpiritualAndSocialBackground = responseList.get(0).getSpiritualAndSocialBackground();
                                final List<LifeStyle> LifeStyle = responseList.get(0).getLifeStyle();
                                final List<AstronomicInformation> AstronomicInformation = responseList.get(0).getAstronomicInformation();
                                final List<PermanentAddress> PermanentAddress = responseList.get(0).getPermanentAddress();
                                final List<FamilyInfo> FamilyInfo = responseList.get(0).getFamilyInfo();
                                final List<AdditionalPersonalDetails> AdditionalPersonalDetails = responseList.get(0).getAdditionalPersonalDetails();
                                final List<PartnerExpectation> PartnerExpectations = responseList.get(0).getPartnerExpectations();

                                // The email line, hidden for guests, is shown again and carries
                                // the member profile id.
                                txt_member_header_email.setVisibility(View.VISIBLE);
                                txt_member_header_name.setText(responseList.get(0).getFirst_name() + " " + responseList.get(0).getLast_name());
                                txt_member_header_email.setText("Member id: " + responseList.get(0).getMember_profile_id());

                                // The header image uses the thumbnail of the first profile image,
                                // if there is one; else the error placeholder shows.
                                Glide.with(mContext).load(ProfileImage.isEmpty() ? null : "https://members.example/matrimonial/uploads/profile_image/" + ProfileImage.get(0).getThumb())
                                        .apply(Utils.glideConfig())
                                        .into(img_member_header_profile);

                                // An empty section list gives null, which is cached as JSON null.
                                ProfileImageItem mProfileImage = first(ProfileImage);
                                BasicInfoItem mBasicInfo = first(BasicInfo);
                                PresentAddressItem mPresentAddress = first(PresentAddress);
                                EducationAndCareerItem mEducationAndCareer = first(EducationAndCareer);
                                PhysicalAttributesItem mPhysicalAttributes = first(PhysicalAttributes);
                                LanguageItem mLanguage = first(Language);
                                HobbiesAndInterestItem mHobbiesAndInterest = first(HobbiesAndInterest);
                                PersonalAttitudeAndBehavior mPersonalAttitudeBehavior = first(PersonalAttitudesAndBehavior);
                                ResidencyInformation mResidencyInformation = first(ResidencyInformation);
                                SpiritualAndSocialBackground mSpiritualAndSocialBackground = first(SpiritualAndSocialBackground);
                                LifeStyle mLifeStyle = first(LifeStyle);
                                AstronomicInformation mAstronomicInfo = first(AstronomicInformation);
                                PermanentAddress mPermantAddress = first(PermanentAddress);
                                FamilyInfo mFamilyInfo = first(FamilyInfo);
                                AdditionalPersonalDetails mAdditionalPersonalDetails = first(AdditionalPersonalDetails);
                                PartnerExpectation mPartnerExpectation = first(PartnerExpectations);

                                Gson gson = new Gson();

                                // The cache holds one member row: it is updated if one exists and
                                // inserted otherwise. Each section list contributes only its first
                                // element, stored as JSON. The four trailing empty strings stand
                                // for the member's lists; a new row stores them, an update keeps
                                // the lists it has.
                                if (db.checkMemberDetail()) {
                                    // member_id arrives as a string and is parsed to an int for
                                    // the cache row.
                                    if (db.updateMemberDetail(Integer.parseInt(responseList.get(0).getMember_id()),
                                            responseList.get(0).getMember_profile_id(),
                                            responseList.get(0).getFirst_name(),
                                            responseList.get(0).getLast_name(),
                                            responseList.get(0).getGender(),
                                            gson.toJson(mProfileImage),
                                            gson.toJson(mBasicInfo),
                                            gson.toJson(mPresentAddress),
                                            gson.toJson(mEducationAndCareer),
                                            gson.toJson(mPhysicalAttributes),
                                            gson.toJson(mLanguage),
                                            gson.toJson(mHobbiesAndInterest),
                                            responseList.get(0).getIntroduction(),
                                            gson.toJson(mPersonalAttitudeBehavior),
                                            gson.toJson(mResidencyInformation),
                                            gson.toJson(mSpiritualAndSocialBackground),
                                            gson.toJson(mLifeStyle),
                                            gson.toJson(mAstronomicInfo),
                                            gson.toJson(mPermantAddress),
                                            gson.toJson(mFamilyInfo),
                                            gson.toJson(mAdditionalPersonalDetails),
                                            gson.toJson(mPartnerExpectation), "", "", "", "")) {
                                        // The log line is written only when updateMemberDetail
                                        // returns true.
                                        Log.d(TAG, "MemberDetail: Updated");
                                    }
                                } else {
                                    db.addMemberDetail(Integer.parseInt(responseList.get(0).getMember_id()),
                                            responseList.get(0).getMember_profile_id(),
                                            responseList.get(0).getFirst_name(),
                                            responseList.get(0).getLast_name(),
                                            responseList.get(0).getGender(),
                                            gson.toJson(mProfileImage),
                                            gson.toJson(mBasicInfo),
                                            gson.toJson(mPresentAddress),
                                            gson.toJson(mEducationAndCareer),
                                            gson.toJson(mPhysicalAttributes),
                                            gson.toJson(mLanguage),
                                            gson.toJson(mHobbiesAndInterest),
                                            responseList.get(0).getIntroduction(),
                                            gson.toJson(mPersonalAttitudeBehavior),
                                            gson.toJson(mResidencyInformation),
                                            gson.toJson(mSpiritualAndSocialBackground),
                                            gson.toJson(mLifeStyle),
                                            gson.toJson(mAstronomicInfo),
                                            gson.toJson(mPermantAddress),
                                            gson.toJson(mFamilyInfo),
                                            gson.toJson(mAdditionalPersonalDetails),
                                            gson.toJson(mPartnerExpectation), "", "", "", "");
                                }
                                // The followed list and the shortlist are cached as the server
                                // holds them, so that a follow or shortlist adds to them.
                                loadOwnList("followed", Request.create().getFollowedList(mySharedConfig.getLoginId()));
                                // Both list requests start only after the member row has been
                                // written.
                                loadOwnList("shortlisted", Request.create().getShortList(mySharedConfig.getLoginId()));
                            }

                            // Dismissed after any successful answer, empty or not. The two list
                            // requests are still running at this point.
                            loadingDialogue.dismiss();

                        } else {
                            // A non-successful response closes the error body and retries after
                            // 500 ms with no attempt limit. The loading dialog stays up and is shown
                            // again on each attempt.
                            response.errorBody().close();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMemberDetail();
                                }
                            }, RETRY_DELAY);

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<MemberDetails>> call, @NonNull Throwable t) {
                        // A failed call dismisses the dialog and is not retried.
                        loadingDialogue.dismiss();
                        t.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            // An exception before the call is queued also closes the dialog.
            loadingDialogue.dismiss();
            e.printStackTrace();
        }
    }

    /** Caches the ids of the members of one of the signed-in member's lists in that column. */
    private void loadOwnList(final String column, Call<List<MemberDetails>> call) {
        call.enqueue(new Callback<List<MemberDetails>>() {
            @Override
            public void onResponse(@NonNull Call<List<MemberDetails>> call, @NonNull Response<List<MemberDetails>> response) {
                if (response.isSuccessful()) {
                    // Collects member_id from each listed member, in the order of the response.
                    List<String> ids = new ArrayList<>();
                    for (MemberDetails member : response.body()) {
                        ids.add(member.getMember_id());
                    }
                    // Stored as the list's toString form. For example, ids 12 and 34 become "[12,
                    // 34]" and an empty list becomes "[]". A non-successful answer leaves the
                    // column as it was.
                    db.updateDetail(String.valueOf(mySharedConfig.getLoginId()), column, ids.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MemberDetails>> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** The first element of a profile section list, or null when it is empty. */
    private static <T> T first(List<T> section) {
        return section.isEmpty() ? null : section.get(0);
    }

    /**
     * Cancelling the retry timer keeps it from reloading the first page after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The age pickers read their value when Done is pressed, so a change of value does nothing
     * here.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

    }
}
