/*
 * Download lifecycle callbacks; onProgress receives a whole-number percentage.
 */
package com.obralin.util.download;

public interface ProgressListener {
    void onStartDownload();
    void onFinishDownload();
    void onProgress(int progress);
    void onFail(String errorInfo);
}
