package com.ralnoren.khb.api;

import com.ralnoren.khb.base.CommonData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService on first use. Its base URL is CommonData.mainUrl (R.string.main_url),
 * so it must be called after BaseApplication has started. getInstance() and getApiService() give
 * the same service.
 */
public class ApiManager {

    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new Retrofit.Builder()
                    .baseUrl(CommonData.mainUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    public static ApiService getInstance() {
        return getApiService();
    }
}
