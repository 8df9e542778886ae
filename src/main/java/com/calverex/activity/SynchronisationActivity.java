/*
 * Runs the post-login setup screen: when online it revalidates the stored credentials, starts
 * SynchronisationService, and after a fixed 5000 ms offers a continue button that leads to the
 * dashboard. The date written after the delay and the sync flag written on continue are what
 * SplashActivity compares to decide whether this screen is needed again. Offline, it shows a
 * no-internet panel whose retry button reruns the same check.
 */
package com.calverex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.R;
import com.calverex.helper.AnimationHelper;
import com.calverex.model.LoginData;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.SynchronisationService;
import com.calverex.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SynchronisationActivity extends BaseActivity {

    private static final String TAG = "SynchronisationActivity";
    private Context mContext;
    private MySharedConfig mySharedConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncronisation);

        try {
            mContext = this;
            Button btnRetry = findViewById(R.id.btn_retry);
            mySharedConfig = new MySharedConfig(mContext);

            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press repeats the whole online sequence, including a new service start
                    // and another delayed runnable.
                    checkForInternet();
                }
            });
            checkForInternet();
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    private void checkForInternet() {

        if (Utils.isInternet(mContext)) {
            LinearLayout ll_no_internet = findViewById(R.id.ll_no_internet);
            ll_no_internet.setVisibility(View.GONE);
            ConstraintLayout constraintLayout = findViewById(R.id.ll_main_content);
            constraintLayout.setVisibility(View.VISIBLE);
            // A login id of 0 skips the credential check; the service is started either way.
            if (mySharedConfig.getLoginId() != 0) doLogin();
            startService(new Intent(mContext, SynchronisationService.class));

            final Button btn_continue = findViewById(R.id.btn_continue);
            final TextView txt_message = findViewById(R.id.txt_message);
            final LottieAnimationView progressBar = findViewById(R.id.progressBar);

            // Hidden with INVISIBLE, so it keeps its layout space until the delayed runnable
            // reveals it.
            btn_continue.setVisibility(View.INVISIBLE);

            // The 5000 ms delay is not tied to any result from the service or the login call; once
            // it passes, today's date is stored whether or not either has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MySharedConfig myPref = new MySharedConfig(mContext);
                    myPref.setSynchroniseDate(Utils.getTodayDate());
                    txt_message.setText(getString(R.string.setup_completed));
                    progressBar.setVisibility(View.INVISIBLE);

                    AnimationHelper.showView(mContext, btn_continue);
                    btn_continue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sync flag is set only on this click, so leaving before pressing
                            // continue keeps today's date stored. If the flag was false, the
                            // splash then sends the user back here.
                            new MySharedConfig(mContext).setSync(true);
                            startActivity(new Intent(mContext, UserDashboardActivity.class));
                            finish();
                        }
                    });
                }
            }, 5000);
        } else {
            LinearLayout ll_no_internet = findViewById(R.id.ll_no_internet);
            ll_no_internet.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout = findViewById(R.id.ll_main_content);
            constraintLayout.setVisibility(View.GONE);
        }
    }

    private void doLogin() {
        if (Utils.isInternet(mContext)) {
            try {
                // Sends the stored email and password with a fixed identifier string; the reply
                // matters only when it is a 2xx whose ok field is false.
                Request.create().login("com.matrimonial", mySharedConfig.getUserEmail(), mySharedConfig.getUserPassword()).enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                        if (response.isSuccessful()) {
                            // A false ok shows a caution dialog whose button, as set here,
                            // dismisses it and logs out through Utils.doLogout. A true ok or a
                            // non-2xx status shows nothing.
                            if (!response.body().getOk()) {
                                final AlertDialog alertDialog = Utils.alertDialogue(mContext, mContext.getString(R.string.caution), mContext.getString(R.string.password_change_warning_message));
                                alertDialog.setIcon(R.drawable.ic_warning_yellow_24dp);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.login), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                        Utils.doLogout(SynchronisationActivity.this);
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        // Network or conversion failures are only logged, and the rest of the
                        // setup continues without the credential check.
                        Log.e(TAG, "Model MissMatch Error: " + t.getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Utils.showAlertDialogue(mContext, mContext.getString(R.string.no_internet), mContext.getString(R.string.no_internet_message));
        }
    }

}
