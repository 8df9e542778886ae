/*
 * Collects a new member's sign-up details and sends them to the server. init wires the views,
 * makes the terms text a link, attaches a date picker to the birth-date field and starts loading
 * the gender list, whose success chains into loading the on-behalf list; loadingDialogue spans
 * that chain. The spinner listeners store the chosen ids in genderId and onBehalfId. Pressing
 * register runs checkValidation and, only if it passes, registerUser, which posts the form. On an
 * accepted reply the member id is saved to MySharedConfig, the form is cleared and a success
 * dialog leads back to LoginFragment.
 */
package com.calverex.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.activity.LoginActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.Gender;
import com.calverex.model.LoginData;
import com.calverex.model.OnBehalf;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends Fragment {

    private static final String TAG = "RegisterFragment";
    private TextInputEditText til_fname, til_lname, til_number, til_dob, til_password, til_email ;
    private TextView tv_term_condition;
    private CheckBox checkbox;

    private Spinner sp_gender;
    private Spinner sp_behalf;
    /**
     * Rebuilt on every tap of the birth-date field, so it always opens on the current date rather
     * than the one already entered.
     */
    DatePickerDialog datePickerDialog;
    private Context mContext ;
    private MyDbHandler dbHandler;
    /**
     * loadingDialogue covers the gender and on-behalf loads while mDialogue covers the register
     * request, so each chain opens and closes only its own dialog.
     */
    private Dialog loadingDialogue;
    private MySharedConfig mySharedConfig;
    /**
     * genderId starts at 1 and checkValidation does not check it, so 1 is sent when no gender row
     * is picked; onBehalfId starts at -1, which checkValidation rejects.
     */
    private int genderId = 1, onBehalfId=-1;
    private Dialog mDialogue;

    RadioButton radioButton, rb_male, rb_female;

    public RegisterFragment() {
        // Required empty public constructor
    }

    /**
     * Returns true only for an exactly empty string, so text made of spaces counts as filled.
     */
    private static boolean CheckForEmpty(TextInputEditText e) {
        Boolean flag = false;
        String value = e.getText().toString();
        if (value.equals("")) {
            flag = true;
        }
        return flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register, container, false);

        // If init throws, the error is logged and the view is still returned with whatever was
        // wired before the failure.
        try{
            init(view);
        }catch (Exception e){
            Log.e(TAG, "Error :"+e.getMessage());
        }
        return view;
    }

    private void init(View view) {
        // getContext supplies the context used for both dialogs, the shared config and the
        // database handler.
        mContext = getContext();
        mDialogue = Utils.loadingDialogue(mContext);
        mySharedConfig = new MySharedConfig(mContext);
        dbHandler = new MyDbHandler(mContext);
        loadingDialogue = Utils.loadingDialogue(mContext);

        TextView loginText = view.findViewById(R.id.tv_login);
        Button btn_register = view.findViewById(R.id.btn_register);

        til_fname = view.findViewById(R.id.til_fname);
        til_lname = view.findViewById(R.id.til_lname);
        til_email = view.findViewById(R.id.til_email);
        til_dob = view.findViewById(R.id.til_dob);
        til_number = view.findViewById(R.id.til_number);
        til_password = view.findViewById(R.id.til_password);
        sp_behalf = view.findViewById(R.id.sp_behalf);
        sp_gender = view.findViewById(R.id.sp_gender);
        tv_term_condition = view.findViewById(R.id.tv_term_condition);
        checkbox = view.findViewById(R.id.checkbox);

        // createLinkText and addCalenderView need the views found above, so these calls must stay
        // after the lookups.
        createLinkText();

        addCalenderView();

        // Starts the network chain that fills the gender and on-behalf spinners.
        loadGenderSpinner();

        sp_behalf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 is the prompt row the loaders insert, so only real rows change the
                // id; choosing the prompt again keeps the last id.
                if (pos >= 1) {
                    onBehalfId = ((OnBehalf) sp_behalf.getSelectedItem()).getOn_behalf_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos >= 1) {
                    genderId = ((Gender) sp_gender.getSelectedItem()).getGender_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Without a key listener the keyboard cannot type into the field, so the date is set only
        // through the picker.
        til_dob.setKeyListener(null);

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) getActivity()).replaceFragment(new LoginFragment());
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // registerUser runs only when every check passes.
                if(checkValidation()){
                    registerUser();
                }
            }
        });
    }

    /**
     * Shown when no connection is found at either load; retry restarts from loadGenderSpinner,
     * which reloads both spinners even if only the on-behalf load had failed.
     */
    private void initNetworkCheck() {
        final AlertDialog alertDialog= Utils.alertDialogue(mContext, mContext.getString(R.string.no_internet), getString(R.string.no_internet_message));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadGenderSpinner();
                alertDialog.dismiss();
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void addCalenderView() {
        til_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String monthStr;

                                // monthOfYear is zero-based, so indexes 0 to 8 are months 1 to 9
                                // and get a leading zero: index 2 gives "03" and index 10 gives
                                // "11". The day is not padded, so the fifth of March becomes
                                // "5/03/" followed by the year.
                                if(monthOfYear < 9){
                                    monthStr = "0"+(monthOfYear + 1);
                                }else {
                                    monthStr = String.valueOf(monthOfYear + 1);
                                }

                                til_dob.setText(dayOfMonth + "/" + (monthStr) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    /*input validation logic*/
    private boolean checkValidation() {
        // Checks run in this fixed order and the first failure shows a toast and returns false;
        // for example, with only the last name empty, the second branch stops the check.
        if (CheckForEmpty(til_fname)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CheckForEmpty(til_lname)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CheckForEmpty(til_email)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CheckForEmpty(til_dob)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CheckForEmpty(til_number)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        }else if(onBehalfId == -1){
            Toast.makeText(mContext, "Please Select on Behalf of", Toast.LENGTH_SHORT).show();
            sp_behalf.requestFocus();
            return false;
        }

        else if (CheckForEmpty(til_password)) {
            Toast.makeText(mContext, "Please Enter Detail", Toast.LENGTH_SHORT).show();
            return false;
        }else if (sp_behalf.getSelectedItem().toString().equals("On behalf of")) {
            Toast.makeText(getContext(), "Please Fill All Details", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!checkbox.isChecked()) {
            Toast.makeText(getContext(), "You must agree terms and conditions..!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    /*clear input fields*/
    private void clearFields() {
        // Called after an accepted registration; it resets the on-behalf spinner to its prompt
        // row, which leaves onBehalfId and genderId at their last values and does not touch the
        // gender spinner or the terms box.
        til_fname.setText("");
        til_lname.setText("");
        til_email.setText("");
        til_dob.setText("");
        til_number.setText("");
        til_password.setText("");
        sp_behalf.setSelection(0);
    }

    private void createLinkText() {
        String tc ="I agree to the Terms and Conditions";
        SpannableString spannableString = new SpannableString(tc);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/matrimonial/home/terms_and_conditions")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, 15, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_term_condition.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it the link
        // text would not respond.
        tv_term_condition.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_condition.setHighlightColor(Color.parseColor("#2471A3"));
    }

    private void registerUser() {
        // The log line lists the form values except the password and phone number, with the birth
        // date already converted.
        Log.d(TAG, "com.matrimonial\n"
                +til_fname.getText().toString()+"\n"+
                til_lname.getText().toString()+"\n"+
                genderId+"\n"+
                Utils.getUniversalDateFormate(til_dob.getText().toString())+"\n"+
                onBehalfId+"\n"+
                til_email.getText().toString());
        // With no connection an alert is shown and nothing is sent; mDialogue opens only when a
        // request will be made.
        if (Utils.isInternet(mContext)) {
            mDialogue.show();

            try {
                // Arguments go in this order: a fixed string, first and last name, genderId, the
                // converted birth date, onBehalfId, email, password and number.
                Request.create()
                        .registerUser("com.matrimonial",
                        til_fname.getText().toString(),
                        til_lname.getText().toString(),
                        genderId,
                                Utils.getUniversalDateFormate(til_dob.getText().toString()),
                                onBehalfId,
                                til_email.getText().toString(),
                                til_password.getText().toString(),
                                til_number.getText().toString())
                        .enqueue(new Callback<LoginData>() {
                            @Override
                            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                                // A successful HTTP reply can still be a rejection; getOk tells
                                // the two apart.
                                if (response.isSuccessful()){
                                    if(response.body().getOk()){
                                        Log.d(TAG, "MemberID: "+response.body().getData().getMember_id());
                                        // The new member id is stored before the form is cleared
                                        // and the success dialog is shown.
                                        mySharedConfig.setLoginId(response.body().getData().getMember_id());
                                        clearFields();
                                        mDialogue.dismiss();
                                        startMainActivity();
                                    }else {
                                        mDialogue.dismiss();
                                        // On a rejected registration only the password field is
                                        // emptied, and the alert reuses the login-failure strings.
                                        til_password.setText("");
                                        Utils.showAlertDialogue(mContext, mContext.getString(R.string.login_failed), mContext.getString(R.string.invalid_email_password));
                                    }
                                } else {
                                    mDialogue.dismiss();
                                    Utils.showAlertDialogue(mContext, mContext.getString(R.string.register), mContext.getString(R.string.request_failed_message));
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginData> call, Throwable t) {
                                // On a network or parse failure the dialog is closed and the
                                // failure is shown; the form keeps its input.
                                mDialogue.dismiss();
                                Log.e(TAG, "Model MissMatch Error: "+t.getMessage() );
                                Utils.showAlertDialogue(mContext, mContext.getString(R.string.register), mContext.getString(R.string.request_failed_message));
                            }
                        });
            }catch (Exception e){
                // If building or queueing the request throws, the dialog is closed and the error
                // is only logged, with no alert to the user.
                Log.e(TAG, "Error: "+e.getMessage());
                e.printStackTrace();
                mDialogue.dismiss();
            }
        } else {
            Utils.showAlertDialogue(mContext, mContext.getString(R.string.no_internet), mContext.getString(R.string.no_internet_message));
        }
    }

    /**
     * Shows a success dialog with a done icon; its login button closes the dialog and has the
     * hosting LoginActivity swap in LoginFragment.
     */
    private void startMainActivity() {
        final AlertDialog alertDialog = Utils.alertDialogue(mContext,
                mContext.getString(R.string.congratulations),
                mContext.getString(R.string.register_success_message));

        alertDialog.setIcon(R.drawable.ic_done_green_24dp);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                ((LoginActivity) getActivity()).replaceFragment(new LoginFragment());
            }
        });

            alertDialog.show();
    }

    /*load gender from server*/
    private void loadGenderSpinner() {
        // The dialog shown here is dismissed by loadOnBehalfSpinner, so the gender and on-behalf
        // loads run as one chained step; a failed gender load dismisses it here.
        loadingDialogue.show();
        try {
            if (Utils.isInternet(mContext)) {
                Request.create()
                        .getGender()
                        .enqueue(new Callback<List<Gender>>() {
                            @Override
                            public void onResponse(Call<List<Gender>> call, Response<List<Gender>> response) {
                                // A failed or empty reply leaves the gender spinner unset, does
                                // not start the on-behalf load and closes the dialog.
                                if (response.isSuccessful() && response.body().size() > 0) {
                                    // The prompt row with id 0 is added first, so it sits at
                                    // position 0, which the gender listener ignores.
                                    List<Gender> genderList = new ArrayList<>();
                                    genderList.add(new Gender(0, "Select Gender"));
                                    genderList.addAll(response.body());
                                    ArrayAdapter<Gender> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, genderList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    sp_gender.setAdapter(adapter);
                                    // The on-behalf load starts only after gender succeeds, and it
                                    // takes over closing loadingDialogue.
                                    loadOnBehalfSpinner();
                                } else {
                                    loadingDialogue.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Gender>> call, Throwable t) {
                                Log.e(TAG, "Gender Model Mismatch: "+t.getMessage() );
                                loadingDialogue.dismiss();
                            }
                        });
            }else {
                // Without a connection the dialog is closed before the retry prompt opens.
                loadingDialogue.dismiss();
                initNetworkCheck();
            }
        }catch (Exception e){
            Log.e(TAG, "Gender GetDataError: "+e.getMessage() );
            loadingDialogue.dismiss();
        }
    }

    private void loadOnBehalfSpinner() {
        try {
            if (Utils.isInternet(mContext)) {
                Request.create()
                        .getOnBehalf()
                        .enqueue(new Callback<List<OnBehalf>>() {
                            @Override
                            public void onResponse(Call<List<OnBehalf>> call, Response<List<OnBehalf>> response) {
                                // A failed or empty on-behalf reply keeps the spinner's previous
                                // adapter, but the dialog still closes below.
                                if (response.isSuccessful() && response.body().size() > 0) {
                                    List<OnBehalf> behalfList = new ArrayList<>();
                                    // As with gender, the id-0 prompt at position 0 keeps
                                    // onBehalfId at -1 until a real row is chosen.
                                    behalfList.add(new OnBehalf(0, "On Behalf"));
                                    behalfList.addAll(response.body());
                                    ArrayAdapter<OnBehalf> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, behalfList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    sp_behalf.setAdapter(adapter);
                                }
                                loadingDialogue.dismiss();
                            }

                            @Override
                            public void onFailure(Call<List<OnBehalf>> call, Throwable t) {
                                Log.e(TAG, "OnBehalf Model Mismatch: "+t.getMessage() );
                                loadingDialogue.dismiss();
                            }
                        });

            }else {
                // Reaching here means gender loaded but the connection dropped before the second
                // request.
                loadingDialogue.dismiss();
                initNetworkCheck();
            }
        }catch (Exception e){
            Log.e(TAG, "OnBehalf GetDataError: "+e.getMessage() );
            loadingDialogue.dismiss();
        }
    }

}
