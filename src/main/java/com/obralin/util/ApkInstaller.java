/*
 * Builds an Intent that hands a downloaded APK to the system installer, first rejecting an archive
 * whose package name differs from the running app's. From Android N on, the file is passed as a
 * FileProvider content Uri with temporary read permission; before N, a plain file Uri is used.
 */
package com.obralin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class ApkInstaller {
	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param apk
	 *            需要安装的apk文件
	 * @return 安装apk文件的intent,如果包名不一致或出错返回为空
	 */
	public static Intent installIntent(Context context, File apk) {
		Intent intent = null;
		try {
			PackageManager mPm = context.getPackageManager();
			// A missing file, or one the PackageManager cannot parse (info is null), skips the
			// package-name check, and an intent is still built.
			if (apk.exists()) {
				Log.e("=========", "=====检查下载apk包名====");
				final PackageInfo info = mPm.getPackageArchiveInfo(
						apk.getAbsolutePath(), 0);
				if (info != null) {
					// 安装的apk包名和现在运行的项目包名不一样
					if (!context.getPackageName().equals(
							info.applicationInfo.packageName)) {
						return null;
					}
				}
			}
			Log.e("==========","=======下载结束前往安装====="+apk.getAbsolutePath());
			 
			// 创建Uri
			Uri uri = FileProvider.getUriForFile(context,context.getPackageName()+".fileProvider",apk);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// 授予临时读取Uri的权限
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// 设置intent的data和Type属性。     
				intent.setDataAndType(uri,"application/vnd.android.package-archive");
			}else {
				intent.setDataAndType(Uri.fromFile(apk),"application/vnd.android.package-archive");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}
}
