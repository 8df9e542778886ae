/*
 * Shows a full-screen splash, then routes the user after a 2000 ms delay: to login when not logged
 * in, otherwise to synchronisation or the dashboard depending on the stored sync date and flag.
 * With no connection it shows a retry/exit dialog instead of scheduling anything, and retry simply
 * re-runs the connection check. The delayed runnable is held in fields so onPause can cancel it
 * and onResume can post it again.
 */
package com.calverex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calverex.ConnectionDetector;
import com.calverex.R;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Utils;

public class SplashActivity extends AppCompatActivity {

    private static final int DELAY_TIMEOUT = 2000;
    private Context mContext;
    private Handler handler;
    private Runnable runnable;
    private MySharedConfig sharedConfig;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the cutout mode on API 28 and
        // later lets the layout extend into a short-edge display cutout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        this.mContext = this;
        sharedConfig = new MySharedConfig(mContext);
        checkInternetConnection();
    }

    private void checkInternetConnection() {
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();
        // On the dialog path handler and runnable stay null, which is what lets onPause and
        // onResume skip them while the dialog is showing.
        if (isInternetPresent) splash();
        else {
            showAlertDialog();
        }
    }


    private void splash() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sharedConfig.isLogin()) {
                        startLoginActivity();
                    } else {
                        checkForSynchronisation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // onResume removes and re-posts this runnable, so the 2000 ms count restarts each time the
        // activity resumes and the route is chosen only after a full uninterrupted delay.
        handler.postDelayed(runnable, DELAY_TIMEOUT);
    }


    public void showAlertDialog() {
        final AlertDialog alertDialog = Utils.alertDialogue(mContext, mContext.getString(R.string.no_internet), getString(R.string.no_internet_message));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                // Retry builds a fresh ConnectionDetector and either starts the delay or shows a
                // new dialog.
                checkInternetConnection();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops the runnable from opening another screen while the splash is in
        // the background.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handler is only set once a connection was found; avoid queueing the runnable twice
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, DELAY_TIMEOUT);
        }

    }

    private void checkForSynchronisation() {
        //check last synchronise date
        if (!Utils.getTodayDate().equals(sharedConfig.getSynchroniseDate())) {
            startSyncActivity();
        } else if (!sharedConfig.isSync()) {
            startSyncActivity();
        } else {
            startDashboardActivity();
        }
    }

    private void startSyncActivity() {
        // Each navigation finishes the splash so pressing back from the next screen does not
        // return here; the fade pair replaces the default transition.
        startActivity(new Intent(mContext, SynchronisationActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void startDashboardActivity() {

        startActivity(new Intent(mContext, UserDashboardActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void startLoginActivity() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
