/*
 * Runs the home screen's three HTTP requests through one Retrofit ApiService built in the
 * constructor, and reports each result to a HomeModeListener. Each method enqueues its call, so it
 * returns at once and several requests can be in flight together. Status 200 hands the parsed body
 * to onSuccess; any other status hands the server's error body text to onError, and a transport
 * failure hands over the throwable's message. apiService is the only shared state.
 */
package com.sg.cynovan.mode;

import android.os.Handler;
import android.os.Looper;

import com.sg.cynovan.Contract;
import com.sg.cynovan.api.ApiService;
import com.sg.cynovan.api.JsonConverterFactory;
import com.sg.cynovan.api.Response;
import com.sg.cynovan.api.ResponsePercentage;
import com.sg.cynovan.api.VoteitResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 首页
 *
 */
public class HomeMode implements Contract.Mode {
    /**
     * Built once per HomeMode and reused by every request method.
     */
    private final ApiService apiService;

    public HomeMode() {
        // No timeouts or interceptors are set, so OkHttp's defaults apply.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Request paths come from ApiService and are resolved against this fixed base URL. Bodies
        // are parsed by JsonConverterFactory.
        // Replies are handed to the main thread, where the callbacks touch views.
        apiService = new Retrofit.Builder().addConverterFactory(JsonConverterFactory.create()).baseUrl("https://api.service.example:8443").client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiService.class);
    }


    public void getHotList(final HomeModeListener<Response> homeModeListener){
            apiService.getHotList().enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response != null) {
                        // Only exactly 200 reaches onSuccess; for example a 404 sends the server's
                        // error text to onError.
                        if (response.code() == 200) {
                            if (homeModeListener != null) {
                                homeModeListener.onSuccess(response.body());
                            }
                        } else {
                            try {
                                // string() reads the whole error body; if that read throws, the
                                // exception's message is reported instead.
                                homeModeListener.onError(response.errorBody().string());
                            } catch (IOException e) {
                                homeModeListener.onError(e.getMessage());
                            }
                        }
                    } else {
                        // The fixed message 未响应 is sent when no response object is present.
                        homeModeListener.onError("未响应");
                    }
                }

                @Override
                public void onFailure(Call<Response> call, Throwable t) {
                    // Called for network errors or failures converting the reply, with the
                    // exception's message.
                    homeModeListener.onError(t.getMessage());
                }
            });
    }

    /**
     * Requests percentage data for one category and reports it in the same way as getHotList.
     */
    public void getPercentage(String category,final HomeModeListener<ResponsePercentage> homeModeListener) {
        Map<String, String> map = new HashMap<>();
        // The category value is sent under the key name.
        map.put("name",category);
        apiService.getPercentage(map).enqueue(new Callback<ResponsePercentage>() {
            @Override
            public void onResponse(Call<ResponsePercentage> call, retrofit2.Response<ResponsePercentage> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        if (homeModeListener != null) {
                            homeModeListener.onSuccess(response.body());
                        }
                    } else {
                        try {
                            homeModeListener.onError(response.errorBody().string());
                        } catch (IOException e) {
                            homeModeListener.onError(e.getMessage());
                        }
                    }
                } else {
                    homeModeListener.onError("未响应");
                }
            }

            @Override
            public void onFailure(Call<ResponsePercentage> call, Throwable t) {
                homeModeListener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends a classification choice for an item; the map carries category as classify, plus name
     * and last.
     */
    public void feedbackRubbishType(String name,String category,String last, final HomeModeListener<VoteitResponse> homeModeListener) {
        Map<String, String> map = new HashMap<>();
        map.put("classify",category);
        map.put("name",name);
        map.put("last",last);
        apiService.feedbackRubbishType(map).enqueue(new Callback<VoteitResponse>() {
            @Override
            public void onResponse(Call<VoteitResponse> call, retrofit2.Response<VoteitResponse> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        if (homeModeListener != null) {
                            homeModeListener.onSuccess(response.body());
                        }
                    } else {
                        try {
                            homeModeListener.onError(response.errorBody().string());
                        } catch (IOException e) {
                            homeModeListener.onError(e.getMessage());
                        }
                    }
                } else {
                    homeModeListener.onError("未响应");
                }
            }

            @Override
            public void onFailure(Call<VoteitResponse> call, Throwable t) {
                homeModeListener.onError(t.getMessage());
            }
        });
    }
    /**
     * onSuccess receives the parsed body; onError receives a readable message, either server error
     * text, an exception message or the fixed no-response string.
     */
    public interface HomeModeListener<T> {
        void onSuccess(T t);

        void onError(String msg);
    }

}
