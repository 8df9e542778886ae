/*
 * Static helpers shared across the app: a network check, cache clearing, input checks, date
 * reformatting, dialog and list-scroll setup, Glide image options, and logout. They also keep the
 * user's follow and shortlist id lists. updateArrayIds and checkPerson read a JSON id array from a
 * MyDbHandler column. updateFollowers and updateShortlisted send an updated list through
 * WebService and write it back to the local column only after the server accepts it. No field
 * holds state between calls; each method builds its own MySharedConfig or MyDbHandler.
 */
package com.calverex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.R;
import com.calverex.activity.LoginActivity;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.LoginData;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {


    /**
     * Log tag used by the follow and shortlist update methods.
     */
    private static final String TAG = "Utils";

    /**
     * method to check phone has internet connection or not
     *
     * @return boolean true if internet is available otherwise false
     */
    public static boolean isInternet(Context context) {
        // Counts either Wi-Fi or mobile data. Because && binds tighter than ||, the result is
        // (Wi-Fi available and connected or connecting) or (mobile present, available and
        // connected or connecting).
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiInfo.isAvailable() && wifiInfo.isConnectedOrConnecting() || mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnectedOrConnecting());
    }

    public static void deleteCache(Context context) {
        try {
            // Removes the app cache directory itself along with its contents; any exception is
            // only printed, so callers get no success signal.
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteDir(File dir) {
        // Deletes depth first, because File.delete fails on a directory that still has entries.
        // The first child that cannot be deleted stops the walk and returns false, leaving later
        // children in place. A null path, or one that is neither directory nor file, returns
        // false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /** True for a stored id that Integer.parseInt can read: digits only, and not empty. */
    public static boolean isNumber(String value) {
        // For example, "123" is true, while "" and "-5" are false because '-' is not a digit.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    public static boolean isValidEmail(String mailStr) {
        Pattern regexEmail = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcherEmail = regexEmail.matcher(mailStr);
        if (matcherEmail.matches()) {
            return true;
        } else {
            return false;
        }
    }


    public static void setErrorMessage(TextInputEditText editText, String errorText) {
    }

    /**
     * @return Todays date
     */
    public static String getTodayDate() {
        // Uses the device's default time zone, giving a zero-padded year-month-day string in the
        // same form that getUniversalDateFormate outputs.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Method to disable spinner
     *
     * @param spinner
     */
    public static void disableSpinner(Spinner spinner) {
        spinner.setEnabled(false);
    }

    /**
     * Method to disable edit text
     *
     * @param editText
     */
    public static void disableEditText(EditText editText) {
        // Dropping the key listener stops typed input; making the view unfocusable also keeps the
        // cursor and keyboard away, so the text stays visible but read-only.
        editText.setKeyListener(null);
        editText.setFocusable(false);
    }


    /**
     * Loading Dialog
     *
     * @param mContext
     * @return Loading Dialog
     */
    public static Dialog loadingDialogue(Context mContext) {
        // Returns a full-screen translucent dialog without showing it; the caller must show and
        // dismiss it. Because it is not cancelable, back presses and outside touches cannot close
        // it.
        Dialog mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mDialog.setContentView(R.layout.layout_loading);
        mDialog.setCancelable(false);
        return mDialog;
    }


    public static void showAlertDialogue(Context mContext, String title, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // An empty title leaves the dialog untitled; a null title throws a NullPointerException
        // here.
        if (!title.equals("")) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The only button, which just dismisses the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The colour is set in onShow because AlertDialog creates its buttons only when it
                // is shown, so getButton is not usable before that.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        });
        alertDialog.show();
    }

    /**
     * Unlike showAlertDialogue, it returns the dialog unshown and without buttons. The caller adds
     * the positive and negative buttons and calls show, and only then does onShow colour both
     * buttons.
     */
    public static AlertDialog alertDialogue(Context mContext, String title, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        if (!title.equals("")) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.timestamp));
            }
        });

        return alertDialog;

    }

    /**
     * method to change date formate from dd/MM/yyyy to yyyy-MM-dd
     *
     * @param strDate String
     * @return String
     */
    public static String getUniversalDateFormate(String strDate) {
        // The same formatter parses day/month/year input and then, after applyPattern, formats it
        // as year-month-day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf.applyPattern("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static void initSmoothScroll(Context mContext, LinearLayoutManager linearLayoutManager, int position) {
        // SNAP_TO_START makes the scroll end with the target item aligned to the top of the list,
        // not at whichever edge is nearest.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }


    /*
     * Method to reset sync status
     */
    public static void resetSyncStatus(Context mContext) {
        // Only clears the sync flag kept in MySharedConfig; nothing else is touched.
        MySharedConfig myConfig = new MySharedConfig(mContext);
        myConfig.setSync(false);
    }


    /**
     * @return RequestOptions
     */
    public static RequestOptions glideConfig() {
        // Uses one drawable as both placeholder and error image. DiskCacheStrategy.ALL caches the
        // source and the transformed image, and HIGH priority loads these requests ahead of normal
        // ones.
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
    }


    public static void doLogout(Activity activity) {
        MySharedConfig myConfig = new MySharedConfig(activity);
        MyDbHandler myDbHandler = new MyDbHandler(activity);
        // Clears stored preferences and the member detail table before the login screen starts, so
        // it opens with no saved session.
        myConfig.clearData();
        myDbHandler.clearMemberDetail();
        Intent newIntent = new Intent(activity, LoginActivity.class);
        // If LoginActivity is already in the task, CLEAR_TOP closes the activities above it;
        // finish then removes the current one.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(newIntent);
        activity.finish();
    }


    /**
     * @param mContext
     * @param columnName
     * @param rowId
     * @param type
     * @return jsonArray updated (Follow List/Short List)
     */
    public static String updateArrayIds(Context mContext, String columnName, int rowId, int type) {
        // Reads the id array stored in columnName, adds rowId (ADD) or removes it (REMOVE), and
        // returns the result as text. Any other type returns the list unchanged. The database row
        // itself is not changed here.
        MyDbHandler myDbHandler = new MyDbHandler(mContext);
        String[] myArray = null;
        try {
            String json = myDbHandler.getJsonFromDB(columnName);
            // An empty column comes back as "", which starts an empty list.
            JSONArray jsonArray = json.isEmpty() ? new JSONArray() : new JSONArray(json);
            String[] idArray = new String[jsonArray.length()];
            // Each entry is read as text, so a stored number 5 becomes "5" and matches
            // String.valueOf(rowId).
            for (int i = 0; i < jsonArray.length(); i++) {
                idArray[i] = jsonArray.getString(i);
            }
            List<String> stringList =
                    new ArrayList<>(Arrays.asList(idArray));
            // Follow This User
            if (type == Constant.ADD) {
                // Adding only when absent keeps the list free of duplicates; removeAll drops every
                // copy of the id.
                if (!stringList.contains(String.valueOf(rowId))) {
                    stringList.addAll(Arrays.asList(String.valueOf(rowId)));
                    System.out.println("Id Added");
                }
            }
            // Unfollow This User
            else if (type == Constant.REMOVE) {
                if (stringList.contains(String.valueOf(rowId))) {
                    stringList.removeAll(Arrays.asList(String.valueOf(rowId)));
                    System.out.println("Id Removed");
                }
            }
            myArray = stringList.toArray(new String[]{});
            System.out.println("My Array is: " + Arrays.toString(myArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Arrays.toString gives comma-space text without quotes. For example, column "[3]" with
        // ADD 7 gives "[3, 7]", and REMOVE 3 gives "[]". If JSON parsing fails, myArray stays null
        // and the result is "null".
        return Arrays.toString(myArray);

    }

    /**
     * @param mContext
     * @param columnName
     * @param rowId
     * @return true/false
     */
    public static boolean checkPerson(Context mContext, String columnName, int rowId) {
        List<String> stringList = null;
        try {
            MyDbHandler myDbHandler = new MyDbHandler(mContext);
            // Column text that does not parse as a JSON array, including empty text, throws a
            // JSONException. stringList then stays null and the method returns false.
            JSONArray jsonArray = new JSONArray(myDbHandler.getJsonFromDB(columnName));
            String[] idArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                idArray[i] = jsonArray.getString(i);
            }
            stringList = new ArrayList<>(Arrays.asList(idArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (stringList != null && stringList.contains(String.valueOf(rowId))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends updatedArray, such as the text updateArrayIds returns, as the logged-in member's
     * followed list. Without a connection it shows a toast and sends nothing.
     */
    public static void updateFollowers(Context mContext, String updatedArray) {
        Log.d(TAG, "Update Followers : Array " + updatedArray);
        MySharedConfig mMySharedConfig = new MySharedConfig(mContext);
        try {
            if (isInternet(mContext)) {
                // The call runs asynchronously, so this method returns before the server answers.
                // Retrofit delivers onResponse and onFailure on the Android main thread.
                Request.create().updateFollow("com.matrimonial", mMySharedConfig.getLoginId(), updatedArray).enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "Update Followers : Response Successful");
                            // The local FOLLOWED column is overwritten only when the request
                            // succeeds and the body reports ok. On any failure, the local list
                            // keeps its previous value.
                            if (response.body().getOk()) {
                                Log.d(TAG, "Update Followers : Follower Updated");
                                MyDbHandler mMyDbHandler = new MyDbHandler(mContext);
                                mMyDbHandler.updateDetail(String.valueOf(mMySharedConfig.getLoginId()), MyDbHandler.FOLLOWED, updatedArray);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        Log.e(TAG, "Follow GetDataError: " + t.getMessage());
                    }
                });
            } else {
                Toast.makeText(mContext, "No Internet Found..! Please Try again later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Follow GetDataError: " + e.getMessage());
        }
    }

    /**
     * Same flow as updateFollowers, but it calls the update_shortlist endpoint and writes the
     * SHORTLISTED column; the log texts are shared with updateFollowers.
     */
    public static void updateShortlisted(Context mContext, String updatedArray) {
        Log.d(TAG, "Update Followers : Array " + updatedArray);
        MySharedConfig mMySharedConfig = new MySharedConfig(mContext);
        try {
            if (isInternet(mContext)) {
                Request.create().updateShortList("com.matrimonial", mMySharedConfig.getLoginId(), updatedArray).enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "Update Followers : Response Successful");
                            if (response.body().getOk()) {
                                Log.d(TAG, "Update Followers : Follower Updated");
                                MyDbHandler mMyDbHandler = new MyDbHandler(mContext);
                                mMyDbHandler.updateDetail(String.valueOf(mMySharedConfig.getLoginId()), MyDbHandler.SHORTLISTED, updatedArray);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        Log.e(TAG, "Follow GetDataError: " + t.getMessage());
                    }
                });
            } else {
                Toast.makeText(mContext, "No Internet Found..! Please Try again later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Follow GetDataError: " + e.getMessage());
        }
    }


}
