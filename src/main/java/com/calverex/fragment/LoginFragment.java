/*
 * Runs the login screen. onCreateView finds the views, builds the loading dialog and the tappable
 * terms text, and wires three buttons; two of them swap in the register or password-recovery
 * fragment through the host LoginActivity. The login button runs validation and, only when it
 * passes, doLogin, which sends the email and password through Retrofit and waits for an
 * asynchronous callback. A successful reply is written into MySharedConfig before
 * SynchronisationActivity starts and the login activity finishes. Every failure path dismisses the
 * dialog and shows an alert instead.
 */
package com.calverex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.activity.LoginActivity;
import com.calverex.activity.SynchronisationActivity;
import com.calverex.model.LoginData;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment {


    private static final String TAG = "LoginFragment";
    private Context mContext;
    private CheckBox checkbox;
    private TextInputEditText tiet_password, tiet_email;
    private TextView tv_recover, tv_term_condition;
    /**
     * The loading dialog is shown while a login request runs and is dismissed on each outcome of
     * it.
     */
    private Dialog mDialogue;
    private MySharedConfig mySharedConfig;

    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Any exception while wiring the views is only logged, and the inflated view is still
        // returned, possibly without listeners.
        try {
            TextView btn_register = view.findViewById(R.id.btn_register);
            Button btn_login = view.findViewById(R.id.btn_login);
            tv_term_condition = view.findViewById(R.id.tv_term_condition);
            tiet_email = view.findViewById(R.id.tiet_email);
            tiet_password = view.findViewById(R.id.tiet_password);
            checkbox = view.findViewById(R.id.checkbox);
            tv_recover = view.findViewById(R.id.tv_recover);
            mContext = getActivity();
            mySharedConfig = new MySharedConfig(mContext);
            mDialogue = Utils.loadingDialogue(mContext);

            createLinkText();


            btn_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LoginActivity) getActivity()).replaceWithBackFragment(new RegisterFragment());
                }
            });

            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (validation())
                        doLogin();
                }
            });

            tv_recover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((LoginActivity) getActivity()).replaceWithBackFragment(new RecoverPasswordFragment());

                }
            });


        } catch (Exception e) {
            Log.d(TAG, "Error: " + e.getMessage());
        }
        return view;
    }

    private void createLinkText() {
        // The span offsets below are counted on this exact text, so changed wording needs new
        // offsets.
        String specificWords = "I agree to the Terms and Conditions";
        SpannableString spannableString = new SpannableString(specificWords);
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Code to handle the "Terms and Conditions" click event
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://matrimony.example/matrimonial/home/terms_and_conditions"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Add underline to the styled word
            }
        };

        int termsStartIndex = 15; // The start index of the "Terms and Conditions" part
        int termsEndIndex = 35; // The end index of the "Terms and Conditions" part
        spannableString.setSpan(termsClickableSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_term_condition.setText(spannableString);
        // LinkMovementMethod passes taps on the span to its onClick; without it the text would not
        // react to taps.
        tv_term_condition.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_condition.setHighlightColor(Color.parseColor("#2471A3")); // Special color when link is clicked
    }


    private void startMainActivity() {
        mContext.startActivity(new Intent(mContext, SynchronisationActivity.class));
        // Finishing the host activity removes the login screen, so pressing back from the next
        // screen does not return here.
        getActivity().finish();
    }

    private void doLogin() {
        // Without a connection no request is made, and only the no-internet alert appears.
        if (Utils.isInternet(mContext)) {
            mDialogue.show();
            try {
                // enqueue runs the call in the background, and on Android Retrofit delivers these
                // callbacks on the main thread, so they may touch views and dialogs.
                Call<LoginData> call = Request.create().login("com.matrimonial", tiet_email.getText().toString(), tiet_password.getText().toString());
                call.enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                        if (response.isSuccessful()) {

                            // A successful HTTP status can still carry a refused login, which the
                            // body's ok flag tells apart.
                            if (response.body().getOk()) {
                                Log.d(TAG, "MemberID: "+response.body().getData().getMember_id());
                                mySharedConfig.setLoginId(response.body().getData().getMember_id());
                                mySharedConfig.setUserEmail(tiet_email.getText().toString());
                                mySharedConfig.setUserPassword(tiet_password.getText().toString());
                                // The member id, email, password and login flag are all stored
                                // before the dialog is dismissed and the next activity starts.
                                mySharedConfig.setIsLogin(true);
                                mDialogue.dismiss();
                                startMainActivity();
                            } else {
                                mDialogue.dismiss();
                                // Only the password is cleared on a refused login, so the user
                                // keeps the typed email.
                                tiet_password.setText("");
                                Utils.showAlertDialogue(mContext, mContext.getString(R.string.login_failed), mContext.getString(R.string.invalid_email_password));
                            }


                        } else {
                            mDialogue.dismiss();
                            Utils.showAlertDialogue(mContext, mContext.getString(R.string.login_failed), mContext.getString(R.string.request_failed_message));
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        mDialogue.dismiss();
                        Log.e(TAG, "Model MissMatch Error: " + t.getMessage());
                        Utils.showAlertDialogue(mContext, mContext.getString(R.string.login_failed), mContext.getString(R.string.request_failed_message));
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
                e.printStackTrace();
                // If building or queuing the call throws, the dialog is closed here with no alert.
                mDialogue.dismiss();
            }


        } else {
            Utils.showAlertDialogue(mContext, mContext.getString(R.string.no_internet), mContext.getString(R.string.no_internet_message));
        }
    }

    private boolean validation() {
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap.
        if (TextUtils.isEmpty(tiet_email.getText().toString())) {
            Toast.makeText(mContext, "Please enter your email", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tiet_password.getText().toString())) {
            Toast.makeText(mContext, "Please enter your password", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkbox.isChecked()) {
            Toast.makeText(mContext, "You must agree terms and conditions..!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
