/*
 * Builds the OkHttp and Retrofit clients the app uses, and sends one kind of standalone request.
 * newInstance returns the API client, which adds an Accept-Language header and the RxJava 1
 * adapter that ApiService's rx.Observable methods need. newDownloadInstance wires in the caller's
 * ProgressInterceptor and the RxJava 2 adapter for download. Each call builds a fresh client and
 * replaces the previous one in a static field. executeCallBaseString sends a PUT with a JSON body
 * and the saved token.
 */
package com.obralin.http;

import android.util.Log;

import com.obralin.application.MyApplication;
import com.obralin.constants.AppConstants;
import com.obralin.util.AppUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.download.ProgressInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client factory
 * @ClassName: RetrofitClient
 */
public class  RetrofitClient {

    /**
     * Holds the last instance built by newInstance; nothing in this class reads it back, so
     * callers keep the returned value.
     */
    private static Retrofit retrofit;
    private static Retrofit downloadRetrofit;

    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    /**
     * The 20-minute read timeout applies to every client built here, including the standalone
     * request in executeCallBaseString.
     */
    private static final int READ_TIMEOUT_MINUTES = 20;

    private RetrofitClient() {

    }

    public static Retrofit newInstance(String baseUrl) {
        // The field is cleared first. If building then fails, for example on a base URL that does
        // not end in "/", the field holds null rather than the previous client.
        retrofit = null;

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The header is added per request, so AppUtils.getLanguage() is read at
                        // send time and a language change applies without rebuilding. addHeader
                        // appends, so a request that already had Accept-Language would carry two
                        // values.
                        return chain.proceed(chain.request().newBuilder().addHeader("Accept-Language", AppUtils.getLanguage()).build());
                    }
                })
                .build();

        retrofit = new Retrofit
                .Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * The given interceptor is added as an application interceptor. Unlike newInstance, this
     * client sends no Accept-Language header.
     */
    public static Retrofit newDownloadInstance(String baseUrl, ProgressInterceptor OK_HTTP_CLIENT) {
        downloadRetrofit = null;

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(OK_HTTP_CLIENT)
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        downloadRetrofit = new Retrofit
                .Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return downloadRetrofit;
    }

    /**
     * Despite their names, headerName and headerValue become the key/value pairs of the JSON body:
     * {"a","b"} with {"1","2"} sends {"a":"1","b":"2"}. headerValue must be at least as long as
     * headerName, and a repeated name keeps its last value.
     */
    public static void executeCallBaseString(String url , final String[] headerName, String[] headerValue) {
        Request.Builder aa = new Request.Builder();
        aa.url(AppConstants.getBaseUrl()+ url);
        Headers.Builder headerBuilder = new Headers.Builder();
        // If no token is stored, the Authorization header is still sent, with an empty value.
        headerBuilder.add("Authorization" , SpUtils.getString(MyApplication.getApp(),"token",""));
        aa.headers(headerBuilder.build());
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        JSONObject obj = new JSONObject();
        for (int i = 0; i <headerName.length ; i++) {
            try {
                obj.put(headerName[i] , headerValue[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        aa.put(body);
        Call call = client.newCall(aa.build());
        // The call runs on OkHttp's background thread and this method returns at once. No result
        // reaches the caller; the reply is only logged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str = new String(response.body().bytes());
                    Log.e("==========","====="+"executeCallBaseString"+"====="+str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
