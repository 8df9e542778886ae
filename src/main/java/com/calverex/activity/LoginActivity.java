package com.calverex.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.R;
import com.calverex.fragment.LoginFragment;

/**
 * Hosts the login, register and recover-password fragments in R.id.container.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            replaceFragment(new LoginFragment());
        }
    }

    /**
     * Shows the fragment as the new root: earlier back stack entries are dropped first, so Back
     * cannot bring a replaced screen back on top of it.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Shows the fragment and adds a back stack entry, so Back returns to the previous one.
     */
    public void replaceWithBackFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
