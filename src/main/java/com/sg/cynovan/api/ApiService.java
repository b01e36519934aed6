/*
 * Retrofit interface for three calls to absolute URLs: fetch the hot-word list, and post a string
 * map either to cast a vote or to read the vote percentages.
 */
package com.sg.cynovan.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("https://api.service.example:8443/v1/app/hotwords?ver=1.0")
    Call<Response> getHotList();

    @POST("https://api.service.example:8443/v1/app/voteit?ver=1.0")
    Call<VoteitResponse> feedbackRubbishType(@Body Map<String, String> data);

    @POST("https://api.service.example:8443/v1/app/votedata?ver=1.0")
    Call<ResponsePercentage> getPercentage(@Body Map<String, String> data);
}
