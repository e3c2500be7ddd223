/*
 * Wraps a ResponseBody so that reading its source reports progress to a ProgressListener.
 * contentType and contentLength pass straight through. source wraps the underlying source in a
 * counting ForwardingSource once and caches the buffered result, so every read goes through the
 * same counter. Each successful read reports a percentage of totalBytes when it is positive,
 * otherwise of the body's contentLength. If neither is positive, no progress is sent.
 */
package com.obralin.util.download;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;
    private long totalBytes;
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener, long totalBytes){
        this.responseBody = responseBody;
        this.listener = listener;
        this.totalBytes = totalBytes;
    }
    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching matters here: rebuilding the wrapper would reset totalRead.
        if(bufferedSource == null){
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source){
        return new ForwardingSource(source) {
            long totalRead = 0;
            // Captured once, when the wrapper is created.
            long contentLength = responseBody.contentLength();
            long lastTotal = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // -1 marks end of stream; it adds nothing to the count and triggers no callback.
                long read = super.read(sink, byteCount);
                totalRead +=(read!=-1?read:0);
                lastTotal = totalRead;
                if(listener != null && read != -1){
                    if(totalBytes>0){
                        // Multiplying by 100L before dividing keeps precision. For example, 500 of
                        // 2000 bytes gives 50000/2000 = 25, whereas dividing first would give 0.
                        listener.onProgress((int)(totalRead * 100L / totalBytes));
                    }else if(contentLength > 0){
                        listener.onProgress((int)(totalRead * 100L / contentLength));
                    }
                }
                return read;
            }
        };
    }
}
