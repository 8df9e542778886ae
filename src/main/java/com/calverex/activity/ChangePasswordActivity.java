/*
 * Validates the three password fields locally, then sends the stored login id with the new
 * password and reports the result. The loading dialog is shown for the request and dismissed in
 * both callbacks. When the response body reports ok, the new password is written to local storage
 * and the fields are cleared before a success dialog appears.
 */
package com.calverex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calverex.R;
import com.calverex.model.LoginData;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the logged-in user set a new password after checking the current one and a local match
 * check.
 */
public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = "mChagePassword";
    private TextInputEditText et_current_password, et_confirm_password, et_password;
    private Dialog loadingDialogue;
    private Context mContext;
    private TextInputLayout tilNewPassword, tilConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        try {

            showToolbarWithBackButton(getString(R.string.change_password));
            // init must run after setContentView, because it looks up the fields and the submit
            // button in that layout.
            init();
        } catch (Exception e) {
            Log.d(TAG, getString(R.string.error).concat(e.getMessage()));
        }
    }

    private void init() {

        mContext = this;
        // The loading dialog is built once here and reused for every submit.
        loadingDialogue = Utils.loadingDialogue(mContext);

        et_current_password = findViewById(R.id.et_current_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        et_password = findViewById(R.id.et_password);

        tilNewPassword = findViewById(R.id.til_new_password);
        tilConfirmPassword = findViewById(R.id.til_password);

        // The submit listener is the only entry point to the change flow.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // changePassword runs only when every local check passes.
                if (validation()) {
                    changePassword();
                }
            }
        });
    }

    /**
     * Checks run in order (current password non-empty and equal to the stored one, new password
     * non-empty, confirmation non-empty, exact match), and the first failure shows a toast.
     * isEmpty tests only length, so "   " counts as filled. The matches are case-sensitive and
     * untrimmed, so "abc" and "abc " differ.
     */
    private boolean validation() {

        if (TextUtils.isEmpty(et_current_password.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.enter_current_password_message), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!et_current_password.getText().toString().equals(new MySharedConfig(mContext).getUserPassword())) {
            Toast.makeText(mContext, getString(R.string.current_password_wrong_message), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.enter_new_password_message), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_confirm_password.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.enter_confirm_password_message), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!et_password.getText().toString().equals(et_confirm_password.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.password_not_match_message), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void clearError() {
        tilNewPassword.setErrorEnabled(false);
        tilConfirmPassword.setErrorEnabled(false);
    }

    private void clearValue() {
        et_current_password.setText("");
        et_password.setText("");
        et_confirm_password.setText("");
    }

    private void changePassword() {

        try {

            // When offline, only a toast is shown, and the fields keep their text for a later
            // submit.
            if (Utils.isInternet(mContext)) {
                loadingDialogue.show();

                // Only the stored login id and the new password are sent; validation has checked
                // the current password against the stored one.
                Request.create()
                        .changePassword("com.matrimonial", MySharedConfig.getInstance().getLoginId(),
                                et_password.getText().toString()).enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {

                        // The dialog is dismissed before the body is read, so it closes whatever
                        // the outcome.
                        loadingDialogue.dismiss();

                        if (response.isSuccessful()) {

                            // A successful status with ok false, or a non-2xx status, leaves the
                            // fields and the stored password unchanged and shows nothing more.
                            if (response.body().getOk()) {
                                // The stored password follows, so the next sync's re-check passes.
                                new MySharedConfig(mContext).setUserPassword(et_password.getText().toString());
                                // Clearing must come after the line above, because clearValue
                                // empties et_password, which that line reads for the stored value.
                                clearValue();

                                Utils.showAlertDialogue(mContext,
                                        mContext.getString(R.string.success),
                                        mContext.getString(R.string.password_change_message));

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        // A network error closes the dialog and prints the trace, and the fields
                        // keep their input.
                        loadingDialogue.dismiss();
                        t.printStackTrace();
                    }
                });
            } else {
                Toast.makeText(mContext, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An exception while building or enqueuing the request is printed.
            e.printStackTrace();
        }
    }
}
