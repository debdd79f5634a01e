package com.dt.star11.API;

import android.os.Handler;
import android.os.Looper;

import com.dt.star11.Utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    // Callbacks run on the main thread, as they do on a phone. A changed Constant.base_url gives a new client.
    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constant.base_url)) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.base_url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
