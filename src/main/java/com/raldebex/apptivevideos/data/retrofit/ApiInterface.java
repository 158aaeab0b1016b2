/*
 * Declares the server endpoints for Retrofit: each method names a path resolved against the base
 * URL, sends its HashMap as url-encoded form fields, and returns a Call whose body Gson turns into
 * the named model class. Nothing is sent until the caller executes or enqueues the Call.
 */
package com.raldebex.apptivevideos.data.retrofit;

import com.raldebex.apptivevideos.data.model.Assessment;
import com.raldebex.apptivevideos.data.model.DashboardModel;
import com.raldebex.apptivevideos.data.model.OtpResponseData;
import com.raldebex.apptivevideos.data.model.ResponseData;
import com.raldebex.apptivevideos.data.model.SubjectData;
import com.raldebex.apptivevideos.data.model.TopicsList;
import com.raldebex.apptivevideos.data.model.VerifyVoucherModel;
import com.raldebex.apptivevideos.data.model.city;
import com.raldebex.apptivevideos.data.model.classes;
import com.raldebex.apptivevideos.data.model.school;
import com.raldebex.apptivevideos.data.model.state;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's API. Every call but getState posts its parameters as a form.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("check_device_information")
    Call<ResponseData> checkDeviceInformation(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("login")
    Call<ResponseData> login(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("verify_otp")
    Call<OtpResponseData> verifyOtp(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("grade_list_by_user")
    Call<ResponseData> getGradeListByUser(@FieldMap HashMap<String, String> params);

    @GET
    Call<state> getState(@Url String url);

    @FormUrlEncoded
    @POST("city")
    Call<city> getCity(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("school")
    Call<school> getSchool(@FieldMap HashMap<String, String> params);

    /**
     * This method takes a map, so it overloads rather than clashes with Object.getClass().
     */
    @FormUrlEncoded
    @POST("class")
    Call<classes> getClass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("registration")
    Call<ResponseData> registration(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sub_topics")
    Call<TopicsList> getSubTopics(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("dashboard")
    Call<DashboardModel> getDashboard(@FieldMap HashMap<String, String> params);

    /**
     * Only this and the next two calls send an Authorization header; a null value leaves the
     * header out.
     */
    @FormUrlEncoded
    @POST("subjects")
    Call<SubjectData> getSubjectData(@Header("Authorization") String authorization, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("verify_voucher")
    Call<VerifyVoucherModel> postVoucherData(@Header("Authorization") String authorization, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("assessment")
    Call<Assessment> getAssessmentData(@Header("Authorization") String authorization, @FieldMap HashMap<String, String> params);
}
