/*
 * Retrofit interface for the app's HTTP endpoints; Utils obtains an implementation through
 * Request.create() and enqueues its calls. Account actions such as registration, login, follow and
 * shortlist updates, and password change are form-encoded POSTs. Each takes a key string in the
 * URL path and returns LoginData. Lookup lists, member counts, paged member lists and per-user
 * lists are GETs whose ids and offsets sit in the path, with replies mapped into the model
 * classes.
 */
package com.calverex.utils;

import com.calverex.model.Cast;
import com.calverex.model.City;
import com.calverex.model.Country;
import com.calverex.model.Decision;
import com.calverex.model.FamilyStatus;
import com.calverex.model.FamilyValue;
import com.calverex.model.Gallery;
import com.calverex.model.Gender;
import com.calverex.model.Language;
import com.calverex.model.LoginData;
import com.calverex.model.MemberDetails;
import com.calverex.model.MeritalStatus;
import com.calverex.model.OnBehalf;
import com.calverex.model.Religion;
import com.calverex.model.State;
import com.calverex.model.Subcast;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WebService {

    @FormUrlEncoded
    @POST("registration/{key}")
    Call<LoginData> registerUser(@Path("key") String key,
                                 @Field("first_name") String firstName,
                                 @Field("last_name") String lastName,
                                 @Field("gender") int gender,
                                 @Field("date_of_birth") String dob,
                                 @Field("on_behalf") int onBehalf,
                                 @Field("email") String email,
                                 @Field("password") String password,
                                 @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/{key}")
    Call<LoginData> login(@Path("key") String key,
                          @Field("email") String email,
                          @Field("password") String password);

    /**
     * The followed and short_list fields carry the list text built by updateArrayIds. member_id is
     * the logged-in member's id from MySharedConfig.
     */
    @FormUrlEncoded
    @POST("update_followed/{key}")
    Call<LoginData> updateFollow(@Path("key") String key,
                                 @Field("member_id") int id,
                                 @Field("followed") String json);

    @FormUrlEncoded
    @POST("update_shortlist/{key}")
    Call<LoginData> updateShortList(@Path("key") String key,
                                    @Field("member_id") int id,
                                    @Field("short_list") String json);

    @FormUrlEncoded
    @POST("change_password/{key}")
    Call<LoginData> changePassword(@Path("key") String key,
                                   @Field("member_id") int id,
                                   @Field("password") String password);

    /**
     * The lookup endpoints up to getStates take no parameters and return full lists.
     */
    @GET("get_genders")
    Call<List<Gender>> getGender();

    @GET("get_marital_status")
    Call<List<MeritalStatus>> getMeritalStatus();

    @GET("get_behalf_of")
    Call<List<OnBehalf>> getOnBehalf();

    @GET("get_religion")
    Call<List<Religion>> getReligion();

    @GET("get_cast")
    Call<List<Cast>> getCast();

    @GET("get_subcast")
    Call<List<Subcast>> getSubCast();

    @GET("get_family_status")
    Call<List<FamilyStatus>> getFamilyStatus();

    @GET("get_family_value")
    Call<List<FamilyValue>> getFamilyValue();

    @GET("get_language")
    Call<List<Language>> getLanguage();

    @GET("get_city")
    Call<List<City>> getCity();

    @GET("get_country")
    Call<List<Country>> getCountries();

    @GET("get_state")
    Call<List<State>> getStates();

    /**
     * Returns a single integer count for the member type placed in the path.
     */
    @GET("total_members/{type}")
    Call<Integer> getMemberTotal(@Path("type") int type);

    /**
     * Both the member type and the offset go into the URL path, so each page is a separate GET.
     */
    @GET("view_all_members/{member_type}/{offset}")
    Call<List<MemberDetails>> getAllMembers(@Path("member_type") int memberType,
                                            @Path("offset") int offset);

    @GET("get_decision")
    Call<List<Decision>> getDecision();

    /**
     * Even a lookup by one member id returns a list of MemberDetails.
     */
    @GET("get_user_detail_by_id/{member_id}")
    Call<List<MemberDetails>> getUserDetailById(@Path("member_id") int id);

    /**
     * Resolves one city id, while getCitiesFromState lists the cities for a state id.
     */
    @GET("get_cityname_from_id/{id}")
    Call<List<City>> getCityFromCityId(@Path("id") int id);

    @GET("get_cities_by_state/{id}")
    Call<List<City>> getCitiesFromState(@Path("id") int id);

    @GET("get_gallery_image_by_user/{id}")
    Call<List<Gallery>> getGallery(@Path("id") int id);

    /**
     * These four per-user list endpoints take the member id in the path and each returns
     * MemberDetails entries.
     */
    @GET("get_interestlist_by_user/{id}")
    Call<List<MemberDetails>> getInterestedList(@Path("id") int id);

    @GET("get_followedlist_by_user/{id}")
    Call<List<MemberDetails>> getFollowedList(@Path("id") int id);

    @GET("get_shortlist_by_user/{id}")
    Call<List<MemberDetails>> getShortList(@Path("id") int id);

    @GET("get_ignoredlist_by_user/{id}")
    Call<List<MemberDetails>> getIgnoredList(@Path("id") int id);


}
