/*
 * Shows one member's profile and partner preferences, fetched from the server by the id passed in
 * the intent. onCreate first animates the content in with a placeholder photo, then parses the id
 * and starts getUserData. getUserData waits 1020 ms before asking the server and asks again, up to
 * a limit, when the list comes back empty. A non-empty reply is stored in responseList and drives
 * setDataFromServer, which fills the basic fields, starts a separate city-name lookup and hands
 * over to loadPartnerExpectation. That method fills the preference fields and ends by wiring the
 * follow and shortlist controls through initMemberOption, while coded values such as gender,
 * marital status or caste become text through the local MyDbHandler.
 */
package com.calverex.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.R;
import com.calverex.helper.MyDbHandler;
import com.calverex.model.City;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Constant;
import com.calverex.utils.Request;
import com.calverex.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailActivity extends BaseActivity {

    private static final String TAG = "MemberDetailActivity";
    /**
     * Holds the server's reply once a non-empty list arrives; every read in this class takes
     * element 0, so any further members in the reply are ignored.
     */
    private List<MemberDetails> responseList;
    private Context mContext;
    private MyDbHandler db;
    /**
     * Member id parsed from the "member_id" intent extra; read by the delayed fetch and by the
     * initial follow and shortlist checks, and set to -1 on back press.
     */
    private int selectedId;
    private RelativeLayout rl_show_details;
    private LinearLayout ll_main_content;
    private Dialog loadingDialogue;
    /**
     * Attempt counter for getUserData. It starts at 1 and is raised before each request is
     * scheduled, so it already reads 2 when the first request goes out.
     */
    private int count=1;
    /**
     * Numeric city id parsed from the present address; stays -1 when the address has no city, and
     * getCityFromId is then never called.
     */
    private int cityId=-1;
    private String cityName;
    /**
     * Kept as a field rather than a local so the asynchronous city lookup can write into the view
     * that setDataFromServer found.
     */
    private TextView txt_member_city;
    /**
     * Length in milliseconds shared by the slide and the fade of the entry animation, so both
     * finish together.
     */
    private static final int MY_ANIMATION_DURATION=500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);

        // Everything runs inside one try, so a failure such as a missing or non-numeric member_id
        // is only logged; the screen then keeps the animated placeholder content and no request is
        // ever made.
        try{
            showToolbarWithBackButton("Member Detail");
            rl_show_details=findViewById(R.id.rl_show_details);
            ll_main_content=findViewById(R.id.ll_main_content);

            mContext=this;
            responseList=new ArrayList<>();
            db=new MyDbHandler(mContext);
            loadingDialogue= Utils.loadingDialogue(mContext);

            // The entry animation and placeholder photo come before the fetch so the screen has
            // content during the 1020 ms delay and the request itself.
            loadMainContent();
            setIntentData();

        }catch (Exception e){
            Log.e(TAG, "Error: "+e.getMessage() );
        }
    }

    private void setIntentData() {

        // getStringExtra returns null when the extra is absent, and Integer.parseInt then throws
        // NumberFormatException, which propagates to the catch in onCreate before getUserData
        // runs.
        selectedId=Integer.parseInt(getIntent().getStringExtra("member_id"));
        getUserData();
    }

    private void loadMainContent() {

        // Passing true makes the set share one interpolator, and both animations added below run
        // at the same time on ll_main_content.
        AnimationSet set = new AnimationSet(true);
        // With ABSOLUTE units the Y offset is in pixels: the content starts 50 pixels below its
        // place and slides up to it, with no horizontal movement.
        Animation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 50.0f,
                Animation.ABSOLUTE, 0.0f);
        animation.setDuration(MY_ANIMATION_DURATION);
        animation.setRepeatCount(0);
        set.addAnimation(animation);
        // The fade starts at 0.4 rather than 0, so the content is already partly visible while it
        // slides up.
        animation = new AlphaAnimation(0.4f, 1.0f);
        animation.setDuration(MY_ANIMATION_DURATION);
        set.addAnimation(animation);
        ll_main_content.startAnimation(set);

        ImageView img_profile =findViewById(R.id.img_profile);
        // A local placeholder drawable fills the photo until setDataFromServer loads the member's
        // own image over the same view.
        Glide.with(mContext)
                .load(R.drawable.user_jpg)
                .into(img_profile);
    }

    private void setDataFromServer() {
        try{
            ImageView img_profile =findViewById(R.id.img_profile);
            LottieAnimationView progress_profile=findViewById(R.id.progress_profile);

            // Every get(0) in this method and in loadPartnerExpectation throws if that list is
            // empty. The catch below then stops filling, and the later fields keep their layout
            // text. No profile image, or an empty image name, keeps the placeholder.
            if(!responseList.get(0).getProfileImage().isEmpty() && !responseList.get(0).getProfileImage().get(0).getProfile_image().equals(""))
            {
                // The image URL is the fixed upload folder followed by the file name from the
                // first profile image entry of the reply.
                Glide.with(mContext)
                        .load("https://matrimony.example/matrimonial/uploads/profile_image/"+responseList.get(0).getProfileImage().get(0).getProfile_image())
                        .listener(new RequestListener<Drawable>() {
                            // Both listener methods hide the progress animation and return false,
                            // which lets Glide go on with its default handling and set the loaded
                            // image, or apply its error handling, on img_profile.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progress_profile.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progress_profile.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .apply(Utils.glideConfig())
                        .into(img_profile);
            }

            ((TextView)findViewById(R.id.txt_member_name)).setText(responseList.get(0).getFirst_name().trim()+" "+responseList.get(0).getLast_name().trim());
            ((TextView)findViewById(R.id.txt_member_id)).setText(responseList.get(0).getMember_profile_id());

            ((TextView)findViewById(R.id.txt_first_name)).setText(responseList.get(0).getFirst_name());
            ((TextView)findViewById(R.id.txt_last_name)).setText(responseList.get(0).getLast_name());
            ((TextView)findViewById(R.id.txt_gender)).setText(db.getGenderFromId(responseList.get(0).getGender()));

            // Age, marital status and on-behalf only overwrite the layout text when the server
            // sent a non-empty value; for example an age of "27" shows as "27 Years", and marital
            // status and on-behalf are looked up as text in the database.
            TextView age=findViewById(R.id.txt_age);

            if(!TextUtils.isEmpty(responseList.get(0).getBasicInfo().get(0).getAge()))
                age.setText(responseList.get(0).getBasicInfo().get(0).getAge()+" Years");

            TextView marital=findViewById(R.id.txt_marital_status);

            if(!TextUtils.isEmpty(responseList.get(0).getBasicInfo().get(0).getMaritalStatus()))
                marital.setText(db.getMaritalStatusFromId(responseList.get(0).getBasicInfo().get(0).getMaritalStatus()));

            // The field must be assigned before getCityFromId is called, because that method's
            // callback writes the city name into txt_member_city.
            txt_member_city=findViewById(R.id.txt_member_city);

            // INVISIBLE rather than GONE keeps the city line's space in the layout when the
            // present address has no city.
            if(!TextUtils.isEmpty(responseList.get(0).getPresentAddress().get(0).getCity()))
            {
                txt_member_city.setVisibility(View.VISIBLE);
                // A city value that is not a number throws NumberFormatException here; the catch
                // below then skips the rest of the fill, including loadPartnerExpectation and with
                // it the follow and shortlist setup.
                cityId=Integer.parseInt(responseList.get(0).getPresentAddress().get(0).getCity());
                getCityFromId();
            }
            else
                txt_member_city.setVisibility(View.INVISIBLE);

            ((TextView)findViewById(R.id.txt_children)).setText(responseList.get(0).getBasicInfo().get(0).getNumberOfChildren());
            ((TextView)findViewById(R.id.txt_area)).setText(responseList.get(0).getBasicInfo().get(0).getArea());
            ((TextView)findViewById(R.id.txt_location)).setText(responseList.get(0).getBasicInfo().get(0).getArea());

            // txt_area and txt_location above both show the same getArea value.
            TextView main_on_behalf=findViewById(R.id.txt_main_onBehalf);

            if(!TextUtils.isEmpty(responseList.get(0).getBasicInfo().get(0).getOnBehalf()))
                main_on_behalf.setText(db.getOnBehalfFromId(responseList.get(0).getBasicInfo().get(0).getOnBehalf()));

            // Called last, so the preference section and the member options are only set up when
            // every basic field above filled without an exception.
            loadPartnerExpectation();

        }catch (Exception e){
            Log.e(TAG, "Error: "+e.getMessage() );
        }

    }

    /**
     * Fills the introduction and the partner-preference section from the first PartnerExpectations
     * entry of the reply. Fields holding coded values are looked up in MyDbHandler only when
     * non-empty, leaving the layout text otherwise, while plain text fields are set exactly as
     * received, including empty ones.
     */
    private void loadPartnerExpectation() {

        // Hides the basic-info block; this is reached only from the end of setDataFromServer,
        // after the basic fields filled.
        findViewById(R.id.ll_basic_info).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.txt_member_introduction)).setText(responseList.get(0).getIntroduction());

        ((TextView)findViewById(R.id.txt_partner_general_requirement)).setText(responseList.get(0).getPartnerExpectations().get(0).getGeneral_requirement());

        ((TextView)findViewById(R.id.txt_partner_age)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_age());

        ((TextView)findViewById(R.id.txt_partner_height)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_height());
        ((TextView)findViewById(R.id.txt_partner_weight)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_weight());

        TextView t_status = findViewById(R.id.txt_partner_marital_status);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_marital_status()))
            t_status.setText(db.getMaritalStatusFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_marital_status()));

        TextView child= findViewById(R.id.txt_partner_children);

        // The children, drinking, smoking and manglik answers all go through the same
        // getDecisonFromId lookup.
        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getWith_children_acceptables()))
            child.setText(db.getDecisonFromId(responseList.get(0).getPartnerExpectations().get(0).getWith_children_acceptables()));

        TextView cast = findViewById(R.id.txt_partner_cast);
        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_caste()))
            cast.setText(db.getCastFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_caste()));

        TextView scast = findViewById(R.id.txt_partner_subcast);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_sub_caste()))
            scast.setText(db.getSubCastFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_sub_caste()));

        ((TextView)findViewById(R.id.txt_partner_education)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_education());
        ((TextView)findViewById(R.id.txt_partner_profession)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_profession());

        TextView drinking = findViewById(R.id.txt_partner_drinking);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_drinking_habits()))
            drinking.setText(db.getDecisonFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_drinking_habits()));

        TextView smoking = findViewById(R.id.txt_partner_smoking);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_smoking_habits()))
            smoking.setText(db.getDecisonFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_smoking_habits()));

        ((TextView)findViewById(R.id.txt_partner_diet)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_diet());

        ((TextView)findViewById(R.id.txt_partner_body_type)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_body_type());
        ((TextView)findViewById(R.id.txt_partner_personal_value)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_personal_value());

        TextView manglik = findViewById(R.id.txt_partner_manglik);
        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getManglik()))
            manglik.setText(db.getDecisonFromId(responseList.get(0).getPartnerExpectations().get(0).getManglik()));

        ((TextView)findViewById(R.id.txt_partner_disability)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_any_disability());


        TextView mtongue = findViewById(R.id.txt_partner_mother_tongue);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPartner_mother_tongue()))
            mtongue.setText(db.getLanguageFromId(responseList.get(0).getPartnerExpectations().get(0).getPartner_mother_tongue()));

        ((TextView)findViewById(R.id.txt_partner_family_value)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_family_value());


        // Preferred country and state are each looked up separately from their own ids.
        TextView fcountry = findViewById(R.id.txt_partner_country);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPrefered_country()))
            fcountry.setText(db.getCountryFromId(responseList.get(0).getPartnerExpectations().get(0).getPrefered_country()));

        TextView fstate = findViewById(R.id.txt_partner_state);

        if(!TextUtils.isEmpty(responseList.get(0).getPartnerExpectations().get(0).getPrefered_state()))
            fstate.setText(db.getStateFromId(responseList.get(0).getPartnerExpectations().get(0).getPrefered_state()));

        ((TextView)findViewById(R.id.txt_partner_status)).setText(responseList.get(0).getPartnerExpectations().get(0).getPrefered_status());
        ((TextView)findViewById(R.id.txt_partner_complexion)).setText(responseList.get(0).getPartnerExpectations().get(0).getPartner_complexion());

        // Reached only when every field above filled without an exception; selectedId is passed in
        // and becomes the id the listeners capture.
        initMemberOption(selectedId);
    }

    /**
     * Sets the follow and shortlist controls from Utils.checkPerson for the keys "followed" and
     * "shortlisted", then attaches listeners that pass selectedPId with ADD or REMOVE to
     * Utils.updateArrayIds for the same key and hand its result to Utils.updateFollowers or
     * Utils.updateShortlisted.
     */
    private void initMemberOption(final int selectedPId){

        LikeButton follow=findViewById(R.id.followed);

        // The initial state reads the field selectedId while the listeners use the captured
        // parameter; both hold the same value when called from loadPartnerExpectation.
        if (Utils.checkPerson(mContext,"followed" ,selectedId))
        {
            Log.d(TAG, "Available");
            // setLiked runs before any like listener is attached, so restoring the saved state
            // triggers no follower update.
            follow.setLiked(true);

        }else {
            Log.d(TAG, "Not Available");
            follow.setLiked(false);
        }

        follow.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                Log.d(TAG, "Follow Called");
                Utils.updateFollowers(mContext,Utils.updateArrayIds(mContext,"followed",selectedPId,Constant.ADD));
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                Log.d(TAG, "Un-follow Called");
                Utils.updateFollowers(mContext,Utils.updateArrayIds(mContext,"followed",selectedPId,Constant.REMOVE));

            }
        });

        follow.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                Log.d(TAG, "Follow Called");
                Utils.updateFollowers(mContext,Utils.updateArrayIds(mContext,"followed",selectedPId,Constant.ADD));
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                Log.d(TAG, "Un-follow Called");
                Utils.updateFollowers(mContext,Utils.updateArrayIds(mContext,"followed",selectedPId,Constant.REMOVE));

            }
        });


        CheckBox shortlist=findViewById(R.id.chk_shortlist);

        // setChecked runs before the change listener is attached, so restoring the saved state
        // does not itself call updateShortlisted.
        if (Utils.checkPerson(mContext,"shortlisted" ,selectedId))
        {
            Log.d(TAG, "Available");
            shortlist.setChecked(true);

        }else {
            Log.d(TAG, "Not Available");
            shortlist.setChecked(false);
        }

        shortlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // A checked box adds the member to the "shortlisted" ids and an unchecked one
                // removes it, each time the user toggles it.
                if(isChecked)
                {
                    Log.d(TAG, "Follow Called");
                    Utils.updateShortlisted(mContext,Utils.updateArrayIds(mContext,"shortlisted",selectedPId,Constant.ADD));
                }else
                {
                    Log.d(TAG, "Un-follow Called");
                    Utils.updateShortlisted(mContext,Utils.updateArrayIds(mContext,"shortlisted",selectedPId,Constant.REMOVE));

                }

            }
        });
    }


    /**
     * Schedules the member request 1020 ms later and, when the server answers with an empty list,
     * calls itself again until the attempt limit is reached.
     */
    private void getUserData() {

        try {

            // Connectivity is checked on each call, retries included, so a connection lost between
            // attempts ends in the no-internet view.
            if(Utils.isInternet(mContext)) {

                // Trace for an empty reply every time: count becomes 2, 3 and then 4 over the
                // three calls, and the retry check allows another call only while count is at most
                // 3, so at most three requests are made in all.
                count++;

                // The no-argument Handler binds to the calling thread's Looper; both callers here
                // run on the main thread, so the delayed Runnable also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // Retrofit on Android delivers enqueue callbacks on the main thread, which
                        // is why onResponse can update the views directly.
                        Request.create().getUserDetailById(selectedId).enqueue(new Callback<List<MemberDetails>>() {
                            @Override
                            public void onResponse(Call<List<MemberDetails>> call, Response<List<MemberDetails>> response) {

                                if (response.isSuccessful()) {


                                    if (response.body().size() > 0) {

                                        // The reply list replaces the empty list created in
                                        // onCreate, and setDataFromServer reads only this new
                                        // list.
                                        responseList = response.body();
                                        setDataFromServer();

                                    } else {
                                        // retry a limited number of times while the server returns nothing
                                        if(count<=3)
                                            getUserData();
                                    }
                                } else {
                                    // A non-successful HTTP status is not retried, unlike an empty
                                    // body; it goes straight to the no-internet view.
                                    showNoInternet();
                                }

                            }

                            @Override
                            public void onFailure(Call<List<MemberDetails>> call, Throwable t) {

                                // A transport or parse failure, like a non-successful HTTP
                                // response, shows the offline panel in place of the profile.
                                Log.e(TAG, "Model Mismatch: "+t.getMessage() );
                                showNoInternet();
                            }
                        });

                    }
                },1020);


            }
            else {
                // With no connection the request is never scheduled and count is not raised, so a
                // later call still gets its full number of attempts.
                showNoInternet();
                hideRecyclerview();
            }



        }catch (Exception e){
            Log.e(TAG, "GetDataError: "+e.getMessage() );
        }

    }

    /**
     * Asks the server for the city with cityId and writes the first result's name into
     * txt_member_city, which setDataFromServer has already made visible. An unsuccessful or empty
     * reply leaves the view showing its layout text, and a transport failure is only logged.
     */
    private void getCityFromId()
    {
        try {

            Request.create().getCityFromCityId(cityId).enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {

                    if(response.isSuccessful())
                    {
                        // Only the first city in a non-empty reply is used; cityName keeps its
                        // last value, which starts as null.
                        if(response.body().size()>0)
                        {
                            cityName=response.body().get(0).getName();
                            txt_member_city.setText(cityName);
                        }

                    }

                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    Log.e(TAG, "Error: "+t.getMessage() );

                }
            });
        }catch (Exception e)
        {
            Log.e(TAG, "Error: "+e.getMessage() );
        }
    }

    @Override
    public void onBackPressed() {

        // Resets selectedId to -1 before handing over to the superclass's back handling.
        selectedId=-1;
        super.onBackPressed();
    }
}
