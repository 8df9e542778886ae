/*
 * Wraps one private SharedPreferences file that holds login and sync state, reached through a
 * lazily created singleton built on the application context. Each setter writes its key with
 * commit(), which blocks until the write finishes, and then returns the value it was given. Each
 * getter returns a fixed default when its key is missing.
 */
package com.calverex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.App;

public class MySharedConfig {
    private static final String NAME = "com.anthesis.bhavsar_youth_metrimony.SharedConfig";
    private static final String LOGIN_ID = "login_id";
    private static final String SYNCHRONISE_DATE = "sync_date";
    private static final String IS_LOGIN = "is_login";
    private static final String IS_SYNC = "is_sync";
    private static final String USER_EMAIL = "email";
    private static final String USER_PASSWORD = "passwrod";
    private static final String INTERESTED = "interested";
    private static final String FOLLOWED = "followed";
    private static final String MEMBER_NAME = "member_name";
    private static MySharedConfig instance;

    public static MySharedConfig getInstance() {
        if (instance == null) {
            instance = new MySharedConfig(App.getContext());
        }
        return instance;
    }

    private SharedPreferences preferences;
    private Context mContext;

    /**
     * Public, so callers can also build separate instances; they all share one file because the
     * name is fixed.
     */
    public MySharedConfig(Context context) {
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * 0 is both the default and the value clearData writes, so "never set" and "cleared" look the
     * same.
     */
    public int getLoginId() {
        return preferences.getInt(LOGIN_ID, 0);
    }

    public int setLoginId(int loginId) {
        edit().putInt(LOGIN_ID, loginId).commit();
        return loginId;
    }

    public String getSynchroniseDate() {
        // With nothing stored, returns the placeholder 0000-00-00 rather than null.
        return preferences.getString(SYNCHRONISE_DATE, "0000-00-00");
    }

    public String setSynchroniseDate(String date) {
        edit().putString(SYNCHRONISE_DATE, date).commit();
        return date;
    }

    public String getMemberName() {
        return preferences.getString(MEMBER_NAME, "Not Found");
    }

    public String setMemberName(String name) {
        edit().putString(MEMBER_NAME, name).commit();
        return name;
    }

    /**
     * Boxed Boolean, but never null, because false is supplied as the default.
     */
    public Boolean isLogin() {
        return preferences.getBoolean(IS_LOGIN, false);
    }

    public Boolean setIsLogin(boolean isLogin) {
        edit().putBoolean(IS_LOGIN, isLogin).commit();
        return isLogin;
    }

    public Boolean isSync() {
        return preferences.getBoolean(IS_SYNC, false);
    }

    public Boolean setSync(boolean isSync) {
        edit().putBoolean(IS_SYNC, isSync).commit();
        return isSync;
    }

    public String getUserEmail() {
        return preferences.getString(USER_EMAIL, "");
    }

    public String setUserEmail(String email) {
        edit().putString(USER_EMAIL, email).commit();
        return email;
    }

    public String getUserPassword() {
        return preferences.getString(USER_PASSWORD, "");
    }

    public String setUserPassword(String password) {
        edit().putString(USER_PASSWORD, password).commit();
        return password;
    }

    public String getFollowed() {
        return preferences.getString(FOLLOWED, "");
    }

    /**
     * Replaces the value rather than appending, so the FOLLOWED string holds only what the last
     * call passed.
     */
    public String setSetFollowed(String userId) {
        edit().putString(FOLLOWED, userId).commit();
        return userId;
    }

    /**
     * Makes five separate blocking commits rather than one batch; the member name, sync date and
     * followed keys keep their values.
     */
    public void clearData(){
        setLoginId(0);
        setIsLogin(false);
        setSync(false);
        setUserEmail("");
        setUserPassword("");
    }
}
