/*
 * Offers password recovery by sending the user to a web page, plus links back to the register and
 * login screens. onCreateView wires three click handlers: the recover button calls loadUrl, which
 * opens MY_URL, and the two text links ask the hosting LoginActivity to swap in RegisterFragment
 * or LoginFragment.
 */
package com.calverex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.R;
import com.calverex.activity.LoginActivity;
import com.google.android.material.textfield.TextInputEditText;

public class RecoverPasswordFragment extends Fragment {

    private Button btn_recover;

    private TextView txt_register, txt_login;
    private TextInputEditText til_email;

    private static final String TAG = "RecoverPasswordFragment";
    private static final String MY_URL = "https://app.example/matrimonial/home/forget_pass";

    public RecoverPasswordFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_recover_password, container, false);
        // Any exception while finding views or setting listeners is only logged at debug level;
        // the view is still returned, with whichever listeners were set before it.
        try {
            btn_recover = view.findViewById(R.id.btn_recover);
            txt_register = view.findViewById(R.id.txt_signup);
            txt_login = view.findViewById(R.id.txt_login);

            btn_recover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadUrl();
                }
            });

            // The handlers cast the host to LoginActivity, so this fragment has to be shown inside
            // that activity.
            txt_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LoginActivity)getActivity()).replaceFragment(new RegisterFragment());
                }
            });

            txt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LoginActivity)getActivity()).replaceFragment(new LoginFragment());
                }
            });
        }catch (Exception e){
            Log.d(TAG, "Error: "+e.getMessage());
        }
        return view;
    }

    /*opens the password recovery page in a browser*/
    private void loadUrl() {
        // ACTION_VIEW with an https URI is handed to whichever installed app handles web links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MY_URL));
        // startActivity throws ActivityNotFoundException when no installed app handles the link.
        startActivity(intent);
    }
}
