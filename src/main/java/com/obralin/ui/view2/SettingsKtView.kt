/*
 * Version lookup and logout end in success or a failure with a non-null message;
 * getVersionFileSize is the one method that returns a value.
 */
package com.obralin.ui.view2

import com.obralin.base.ProgressView
import com.obralin.bean.AppVersionBean

/**
 * Settings screen contract. ProgressView supplies the progress methods.
 */
interface SettingsKtView : ProgressView {
    fun getVersionInfoSuccess(appVersionBean: AppVersionBean?)
    fun getVersionInfoFailed(errorMsg: String)
    fun logoutSuccess()
    fun logoutFailed(errorMsg: String)
    fun downloadApkSuccess()
    fun getVersionFileSize(): String?
}
