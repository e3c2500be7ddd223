/*
 * OkHttp interceptor that swaps each response body for a ProgressResponseBody, so reading the body
 * reports percent progress to the listener.
 */
package com.obralin.util.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;
    private long totalBytes;
    public ProgressInterceptor(ProgressListener listener, String... fileSize){
        this.listener = listener;
        // Only the first fileSize string is used. Text that Long.valueOf cannot parse throws at
        // construction. With no value, totalBytes stays 0 and progress falls back to the
        // response's content length.
        if(fileSize!=null&&fileSize.length>0){
            this.totalBytes = Long.valueOf(fileSize[0]);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes through unchanged. Only the body of the returned response is replaced,
        // and the builder keeps its other fields.
        Response orignalResponse = chain.proceed(request);
        return orignalResponse.newBuilder().body(new ProgressResponseBody(orignalResponse.body(), listener, totalBytes)).build();
    }
}
