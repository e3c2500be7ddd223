/*
 * Connects the settings screen to the dealer model for three requests: fetching app version info,
 * logging out and downloading an APK file. Each method gives the model an ObjectCallback whose
 * overrides pass the outcome on to the view held in mSettingsView. Logout shows progress before
 * the request starts and hides it in each of its three overrides: success, failure and
 * onAuthority.
 */
package com.obralin.presenter2

import android.content.Context
import com.obralin.base.BaseObjectBean
import com.obralin.bean.AppVersionBean
import com.obralin.callback.ObjectCallback
import com.obralin.dealer.DealerModelImpl
import com.obralin.ui.view2.SettingsKtView
import com.obralin.util.StringUtils
import com.obralin.util.download.ProgressInterceptor
import com.obralin.util.download.ProgressListener

class SettingsKtPresenterImpl constructor(settingsView: SettingsKtView) {
    var mSettingsView = settingsView
    var mDealerModelImpl: DealerModelImpl = DealerModelImpl()


    /**
     * versionCode is handed to getAppVersion unchanged, and the resulting bean goes to the view as
     * it arrives, even when it is null.
     */
    fun getVersionInfo(versionCode: String) {
        mDealerModelImpl.getAppVersion(versionCode, object : ObjectCallback<AppVersionBean>() {
            override fun onSuccessful(bean: AppVersionBean?) {
                super.onSuccessful(bean)
                mSettingsView?.getVersionInfoSuccess(bean)
            }

            override fun onFailed(errorMsg: String) {
                super.onFailed(errorMsg)
                mSettingsView?.getVersionInfoFailed(errorMsg)
            }

            override fun onAuthority() {
                super.onAuthority()

            }
        })
    }


    fun logout() {
        mSettingsView?.showProgress()
        mDealerModelImpl.logout(object : ObjectCallback<BaseObjectBean<*>>() {
            override fun onSuccessful(baseObjectBean: BaseObjectBean<*>?) {
                super.onSuccessful(baseObjectBean)
                // logoutSuccess runs before hideProgress, so the view handles success while the
                // progress indicator is still showing.
                mSettingsView!!.logoutSuccess()
                mSettingsView!!.hideProgress()
            }

            override fun onFailed(errorMsg: String) {
                super.onFailed(errorMsg)
                mSettingsView!!.logoutFailed(errorMsg)
                mSettingsView!!.hideProgress()
            }

            override fun onAuthority() {
                super.onAuthority()
                mSettingsView!!.hideProgress()
            }
        })
    }


    /**
     * The same listener goes both to the interceptor and to downloadFile, so download progress and
     * the outcome of the request reach the same object.
     */
    fun downloadApk(context: Context, url: String, listener: ProgressListener) {
        // Pass the known file size to the interceptor when the view has one
        val progressInterceptor: ProgressInterceptor
        // getVersionFileSize is called twice, once for this test and once more to pass its value
        // on. An empty result picks the interceptor built from the listener alone.
        if (!StringUtils.isEmpty(mSettingsView?.getVersionFileSize())) {
            progressInterceptor = ProgressInterceptor(listener, mSettingsView?.getVersionFileSize())
        } else {
            progressInterceptor = ProgressInterceptor(listener)
        }
        mDealerModelImpl.downloadFile(context, url, progressInterceptor, listener, object : ObjectCallback<BaseObjectBean<*>>() {
            override fun onAuthority() {
                super.onAuthority()
            }

            override fun onSuccessful(baseObjectBean: BaseObjectBean<*>?) {
                super.onSuccessful(baseObjectBean)
                // The download never shows progress, so success only notifies the view and hides
                // nothing.
                mSettingsView!!.downloadApkSuccess()
            }

            override fun onFailed(s: String?) {
                super.onFailed(s)
                mSettingsView!!.logoutFailed(s!!)
            }

        })

    }
}
