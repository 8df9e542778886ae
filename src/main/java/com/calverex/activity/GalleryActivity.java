/*
 * Fetches the gallery for the logged-in user's id and shows it as a two-column grid, with a
 * loading dialog covering each request. init wires the grid, adapter and dialog before the first
 * loadGallery call, because the response callbacks use both the adapter and the dialog. A
 * successful reply replaces the grid's contents, and an empty one shows the no-data state. Being
 * offline shows the no-internet state and hides the list, and swipe-to-refresh runs the same path
 * again.
 */
package com.calverex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.R;
import com.calverex.adapter.GalleryAdapter;
import com.calverex.model.Gallery;
import com.calverex.model.GalleryData;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.SpacesItemDecoration;
import com.calverex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends BaseActivity {

    private static final String TAG = "GalleryActivity";
    private RecyclerView galleryGrid;
    private List<GalleryData> galleryList;
    private Context mContext;
    private GalleryAdapter mAdapter;
    /**
     * Created once in init and reused by every load, so each show in loadGallery is closed by one
     * of the dismiss calls in the callbacks.
     */
    private Dialog loadingDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        showToolbarWithBackButton(getString(R.string.menu_gallery));

        init();
    }

    private void init() {

        // Set first because the adapter, the dialog and the login lookup are all built from it.
        mContext = this;

        galleryGrid = findViewById(R.id.recyclerView);
        // Span count 2 lays the items out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        galleryGrid.setLayoutManager(mLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        galleryGrid.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        //Initializing lists
        galleryList = new ArrayList<>();

        //Initializing Adapter
        mAdapter = new GalleryAdapter(mContext);

        //initialize loadingDialog
        loadingDialogue = Utils.loadingDialogue(mContext);

        galleryGrid.setAdapter(mAdapter);

        //Load the gallery from the server
        loadGallery();

        //Call swiperefresh
        loadSwipeRefresh();
    }

    public void loadSwipeRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // Set the colors for the swipe-to-refresh progress indicator
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGallery(); //Initialize the service data again
                // The indicator is cleared as soon as the request is queued, not when it finishes;
                // the loading dialog is what stays up until the reply arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadGallery() {
        try {
            if (Utils.isInternet(mContext)) {
                loadingDialogue.show();
                hideNoInternet();
                hideNoData();

                // Queued asynchronously with the stored login id; Retrofit on Android runs
                // onResponse and onFailure on the main thread, which lets them touch the dialog
                // and adapter directly.
                Request.create().getGallery(
                        new MySharedConfig(mContext).getLoginId()
                ).enqueue(new Callback<List<Gallery>>() {
                    @Override
                    public void onResponse(Call<List<Gallery>> call, Response<List<Gallery>> response) {
                        if (response.isSuccessful()) {
                            // Only the first element of the reply is read, and its gallery list
                            // must be non-empty: a body holding one entry with an empty gallery
                            // falls to the no-data branch.
                            if(response.body().size() > 0 && response.body().get(0).getGallery().size() > 0) {
                                loadingDialogue.dismiss();
                                for (int i = 0; i < response.body().get(0).getGallery().size(); i++) {
                                    galleryList = response.body().get(0).getGallery();
                                    // Clearing before adding replaces the items, so a refresh does
                                    // not append a second copy of the gallery.
                                    mAdapter.clear();
                                    mAdapter.addAll(galleryList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else{
                                loadingDialogue.dismiss();
                                showNoData();
                            }
                        } else {
                            // An unsuccessful status only closes the dialog, leaving whatever the
                            // grid showed before.
                            loadingDialogue.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Gallery>> call, Throwable t) {
                        Log.e(TAG, "BehalfOf Model Mismatch: " + t.getMessage());
                        loadingDialogue.dismiss();
                    }
                });
            } else {
                showNoInternet();
                hideRecyclerview();
            }
        } catch (Exception e) {
            // Only exceptions thrown before the call is queued land here, such as from the
            // connectivity check; they are logged and the screen is left as it is.
            Log.e(TAG, "Gallery GetDataError: " + e.getMessage());
        }
    }

}
