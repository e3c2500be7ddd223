/*
 * Downloads an app update APK on the IntentService worker thread and reports its progress to the
 * rest of the app. onHandleIntent builds the URL, calls setupNotification, then downloadApk, which
 * streams the response body to a file and posts progress, success or failure messages to a
 * Handler. That Handler updates the shared AppConstants.pendingValue and the apkDownloadFlag kept
 * through SpUtils, posts DownloadEvents on EventBus and rewrites a single notification.
 * setupNotification has to run first because the Handler uses builder and notificationManager.
 */
package com.obralin.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obralin.R;
import com.obralin.constants.AppConstants;
import com.obralin.event.DownloadEvent;
import com.obralin.util.ApkInstaller;
import com.obralin.util.LogFileUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.ZapLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpgradeIntentService extends IntentService {
    public static final String TAG_DOWNLOADING_EVENT = "downloading";
    public static final String DOWNLOAD_SUCCESS_EVENT = "downSuccess";
    public static final String DOWNLOAD_FAILED_EVENT = "downloadFailed";
    public static final String APK_FILE_NAME = "upgrade2.apk";
    /**
     * Message codes that downloadApk sends and handleMessage switches on.
     */
    private static final int MSG_PROGRESS = 0x02;  // 进行中
    private static final int MSG_SUCCESS = 0x03;   // 完成
    private static final int MSG_FAILED = 0x04;    // 失败
    /**
     * Every stage notifies under this one id, so each update replaces the previous notification.
     */
    private static final int NOTIFICATION_ID = 0x00;
    private static final String CHANNEL_ID = "upgrade";
    private static final String TAG = UpgradeIntentService.class.getSimpleName();

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    ///1：执行中 2：执行结束
                    AppConstants.pendingValue = "1";
                    // The progress event below is posted sticky, so a subscriber that registers
                    // later still receives the latest percentage.
                    SpUtils.putString("apkDownloadFlag","1");
                    // 获取进度
                    int progress = (int) msg.obj;
                    // 发送事件
                    EventBus.getDefault().postSticky(new DownloadEvent(TAG_DOWNLOADING_EVENT, progress));

                    // 更新进度
                    builder.setContentTitle("Downloading the new version")
                            .setContentText(String.format(Locale.CHINESE, "%d%%", progress))
                            .setProgress(100, progress, false)
                            .setWhen(System.currentTimeMillis());
                    Notification notification = builder.build();
                    // Assigning flags replaces every flag the builder set, including the ongoing
                    // flag from setOngoing(true), so this notification can be dismissed.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case MSG_SUCCESS:
                    AppConstants.pendingValue = "2";
                    // The success event below uses plain post, so EventBus does not store it as
                    // sticky and its sticky slot still holds the last progress event.
                    SpUtils.putString("apkDownloadFlag","2");
                    // 发送事件
                    EventBus.getDefault().post(new DownloadEvent(DOWNLOAD_SUCCESS_EVENT, 100));
                    // 下载完成安装apk
                    Intent install = ApkInstaller.installIntent(getApplicationContext(),
                            new File(Environment.getExternalStorageDirectory(), APK_FILE_NAME));
                    // The install intent targets APK_FILE_NAME in the external storage root; when
                    // installIntent returns null, the notification keeps its last progress state
                    // and gets no click action.
                    if (install != null) {
                        // 更新进度
                        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                                0, install, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(contentIntent)
                                .setContentText("Download finish，click to install")
                                .setProgress(100, 100, false)
                                .setDefaults(Notification.DEFAULT_ALL);
                        Notification complete = builder.build();
                        complete.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(NOTIFICATION_ID, complete);
                    }
                    break;
                case MSG_FAILED:
                    AppConstants.pendingValue = "2";
                    SpUtils.putString("apkDownloadFlag","2");
                    // 发送事件
                    EventBus.getDefault().postSticky(new DownloadEvent(DOWNLOAD_FAILED_EVENT, 0));
                    if (notificationManager != null) {
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The name is given to the IntentService worker thread.
     */
    public UpgradeIntentService() {
        super("UpgradeService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The apk_url extra is appended with no separator added: an extra of /app/v2.apk gives the
        // base URL followed by mars/static/app/v2.apk.
        String apk_url = AppConstants.getBaseUrl() + "mars/static"+intent.getStringExtra("apk_url");
        // A size of 0, the default when the extra is absent, makes downloadApk use the response
        // Content-Length instead.
        long size = intent.getLongExtra("apk_size",0L);

        Log.e("==========","=======apkUrl===="+apk_url+"=SIZE="+size);
        setupNotification();
        downloadApk(apk_url,size);
    }

    /**
     * 下载Apk
     *
     * @param urlStr 下载链接
     */
    private void downloadApk(String urlStr,long apkFileSize) {
        Request request = new Request.Builder().url(urlStr).build();
        try {
            // A blocking call, which is acceptable here because onHandleIntent runs on the worker
            // thread; an IOException from the call or from closing the streams lands in the outer
            // catch.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                File file;
                try {
                    inputStream = response.body().byteStream();
                    //没有传入apk包的大小，根据响应头来取
                    if(apkFileSize <=0){
                        // contentLength() returns -1 when the length is unknown, which the check
                        // below turns into a failure.
                        apkFileSize = response.body().contentLength();
                    }
                    Long total = apkFileSize;
                    // Without a positive total no percentage can be computed, so the download
                    // stops before any file is created; the finally block still closes the input
                    // stream.
                    if (total < 1) {
                        handler.sendEmptyMessage(MSG_FAILED);
                        return;
                    }

                    ZapLog.e(TAG, "total: " + total);

                    byte[] buff = new byte[2048];
                    int length;
                    long sum = 0;
                    long lastTime = 0;
                    file = LogFileUtils.createNewFileByName(APK_FILE_NAME);
                    fileOutputStream = new FileOutputStream(file);
                    while ((length = inputStream.read(buff)) != -1) {
                        fileOutputStream.write(buff, 0, length);
                        // 获取当前下载量
                        sum += length;
                        // 计算当前下载百分比
                        int progress = (int) (1.0f * sum / total * 100);
                        // Updates are limited to one every 200 ms, but one is always sent once
                        // progress reaches 100; because lastTime starts at 0, the first chunk
                        // reports at once.
                        if (System.currentTimeMillis() - lastTime > 200 || progress >= 100) {
                            lastTime = System.currentTimeMillis();
                            Message message = Message.obtain();
                            message.what = MSG_PROGRESS;
                            message.obj = progress;
                            handler.sendMessage(message);
                        }
                    }
                    // 刷新缓存
                    fileOutputStream.flush();

                    // Reached only after the stream ends; handleMessage ignores obj for
                    // MSG_SUCCESS and builds its own install path.
                    Message message = Message.obtain();
                    message.what = MSG_SUCCESS;
                    message.obj = file.getAbsoluteFile();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    handler.sendEmptyMessage(MSG_FAILED);
                    e.printStackTrace();
                } finally {
                    // If a close throws, its IOException reaches the outer catch, which sends
                    // MSG_FAILED even after MSG_SUCCESS was sent.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            } else {
                ZapLog.e(TAG, "下载失败");
                handler.sendEmptyMessage(MSG_FAILED);
            }

        } catch (IOException e) {
            ZapLog.e(TAG, e.toString());
            handler.sendEmptyMessage(MSG_FAILED);
        }
    }

    /**
     * 初始化创建通知
     */
    private void setupNotification() {
        // Fetched once and reused for later intents handled by the same service instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Android 8.0 and later require a channel; creating it again with the same id does not
        // replace the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "qiqNotify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true); //是否开启指示灯
            channel.setLightColor(Color.RED); //指示灯颜色
            channel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
            notificationManager.createNotificationChannel(channel);

            // A fresh builder for each intent, so a content intent from an earlier download is not
            // carried over.
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        // Initial "connecting" state; setOngoing keeps it pinned until the first progress update
        // replaces the flags.
        builder.setContentTitle("Start Download")
                .setContentText("Connecting")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        Log.e("==========","=======onDestroy=====");
        super.onDestroy();
        ZapLog.e(TAG, "onDestroy");
    }
}
