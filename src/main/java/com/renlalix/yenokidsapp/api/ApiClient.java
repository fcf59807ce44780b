/*
 * getClient builds the Retrofit instance on its first call, with Gson converting JSON responses
 * into the model classes, and returns that same instance on every later call.
 */
package com.renlalix.yenokidsapp.api;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.activity.ApplicationClass;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. Its base URL is the string resource base_url, read through
 * the application context, so ApplicationClass.onCreate must have run before the first call.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApplicationClass.mContext.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
