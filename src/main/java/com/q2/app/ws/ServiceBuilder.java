package com.q2.app.ws;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.Settings;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the bank server: the scheme, host and port of the "baseUrl"
 * setting, JSON through Gson, the app's user agent and the web session's cookies on every call,
 * and callbacks on the main thread.
 */
public class ServiceBuilder {
    private static Retrofit mainService;

    public static synchronized Retrofit getMainService() {
        if (mainService == null) {
            String baseUrl = Settings.getInstance().getSetting(MainActivity.getInstance(), "baseUrl");
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder()
                                .header("User-Agent", Constants.USER_AGENT);
                        // Carries the session token cookie ("Q2Token") set for the base URL.
                        String cookie = CookieManager.getInstance().getCookie(baseUrl);
                        if (cookie != null) {
                            request.header("Cookie", cookie);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            mainService = new Retrofit.Builder()
                    .baseUrl(HttpUrl.get(baseUrl).resolve("/"))
                    .client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mainService;
    }
}
