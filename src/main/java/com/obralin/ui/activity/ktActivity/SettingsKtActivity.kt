/*
 * Shows the settings screen: the installed version, the logged-in user's login name, logout, phone
 * change and an app update. initData reads the local version code and asks the presenter for
 * version info. The presenter answers through the SettingsKtView callbacks, which store fileSize
 * and versionUrl and reveal the update button when a newer version exists. Tapping update builds a
 * download URL from versionUrl and hands downloadListener to the presenter, which drives the
 * progress dialog; downloadApkSuccess then launches the installer. The class is also Parcelable,
 * writing and reading only versionUrl.
 */
package com.obralin.ui.activity.ktActivity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.obralin.R
import com.obralin.application.MyApplication
import com.obralin.base.BaseActivity
import com.obralin.bean.AppVersionBean
import com.obralin.callback.ConfirmListener
import com.obralin.constants.AppConstants
import com.obralin.presenter2.SettingsKtPresenterImpl
import com.obralin.ui.activity.LoginActivity
import com.obralin.ui.dialog.ProgressBarDialog
import com.obralin.ui.view2.SettingsKtView
import com.obralin.util.SpUtils
import com.obralin.util.ToastUtils
import com.obralin.util.download.ProgressListener
import com.obralin.widget.CustomTextView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 设置界面
 */

class SettingsKtActivity() : BaseActivity(),Parcelable,SettingsKtView {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only versionUrl is written; the Parcel constructor reads it back, so the two must stay in
     * step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionUrl)
    }


    private val tag = javaClass.simpleName
    @BindView(R.id.set_tv_current_version)
    lateinit var setTvCurrentVersion: CustomTextView
    @BindView(R.id.title_back_iv)
    lateinit var mTitleBackIv: TextView
    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView
    @BindView(R.id.set_tv_phone)
    lateinit var phoneTv: CustomTextView
    private lateinit var settingsPresenter: SettingsKtPresenterImpl
    @BindView(R.id.tv_update)
    lateinit var tvUpdate: CustomTextView
    private val handler = Handler()

    /**
     * Assigned only in getVersionInfoSuccess when an update exists; showUpdateDialog appends it to
     * the base URL.
     */
    private lateinit var versionUrl: String
    /**
     * Created in initView; every download callback touches it, so they depend on initView having
     * run first.
     */
    private lateinit var progressBarDialog: ProgressBarDialog
    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: CustomTextView
    @BindView(R.id.the_latest_version_tv)
    lateinit var theLatestVersionTv: CustomTextView
    /**
     * Size reported by the server for the new version, exposed through getVersionFileSize; null
     * until an update is found.
     */
    private var fileSize: String? = null

    /**
     * Download callbacks: start resets the dialog to 0 and shows it, while finish and failure
     * dismiss it.
     */
    private val downloadListener: ProgressListener = object : ProgressListener {

        override fun onStartDownload() {
            progressBarDialog.setProgress(0)
            progressBarDialog.show()
        }

        override fun onProgress(progress: Int) {
            // observeOn(mainThread) delivers each progress value on the main thread, so the dialog
            // can be updated whichever thread calls onProgress.
            Observable.just(progress)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Int> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(integer: Int) {
                            progressBarDialog.setProgress(integer)
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
        }

        override fun onFinishDownload() {
            progressBarDialog.dismiss()
        }

        override fun onFail(errorInfo: String?) {
            progressBarDialog.dismiss()
        }
    }

    /**
     * Used by CREATOR; readString() is force-unwrapped, so a parcel without a string throws.
     */
    constructor(parcel: Parcel) : this() {
        versionUrl = parcel.readString()!!
    }

    override fun initView() {
        setContentView(R.layout.activity_settings)
        // The returned binding is kept in unbinder.
        unbinder = ButterKnife.bind(this)
        progressBarDialog = ProgressBarDialog(this)
        initTitle()
    }

    private fun initTitle() {
        mTitleBackIv.visibility = View.VISIBLE
        mTitleTv.setText(R.string.settings)
        mTitleTv.visibility = View.VISIBLE
    }

    override fun initData() {
        // For example, versionName "1.2.0" is shown as "V 1.2.0"; a failed lookup shows just "V ".
        setTvCurrentVersion.text = "V " + getVersionName()
        settingsPresenter = SettingsKtPresenterImpl(this)
        val localVersion = getVersionCode()
        // The integer versionCode is sent as text, for example 12 becomes "12"; the result arrives
        // in getVersionInfoSuccess or getVersionInfoFailed.
        settingsPresenter.getVersionInfo(localVersion)
    }

    @OnClick(R.id.exit_tv)
    fun exit() {
        // Logout is requested only after the user confirms; success is handled in logoutSuccess.
        showNormalDialog(R.string.exit_tip, object : ConfirmListener {
            override fun onConfirm() {
                settingsPresenter.logout()
            }
        }, null)
    }

    override fun finish() {
        super.finish()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both currentUser and its data must be present; a missing userBase or loginName leaves
        // the phone text empty.
        if (MyApplication.getApp().currentUser != null && MyApplication.getApp().currentUser.data != null) {
            val userBean = MyApplication.getApp().currentUser
            val data = userBean.data
            phoneTv.text = data.userBase?.loginName ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
    }

    /**
     * Routes the clicks; tv_update is made visible only after getVersionInfoSuccess finds a newer
     * version.
     */
    @OnClick(R.id.setting_change_phone_rl, R.id.setting_update_rl, R.id.tv_update, R.id.title_back_iv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.setting_change_phone_rl -> goChangePhone()
            R.id.title_back_iv -> finish()
            R.id.tv_update -> showUpdateDialog()
        }
    }

    fun goChangePhone() {
        val intent = Intent(this, VerifyPhoneKtActivity::class.java)
        startActivity(intent)
    }

    /**
     * 弹出版本更新对话框
     */
    private fun showUpdateDialog() {
            val version =resources.getString(R.string.updateTip)
        // The URL is base URL + "mars/static" + versionUrl + "/"; for example, a srcUrl of
        // "/apk/app" gives base + "mars/static/apk/app/". Back cannot dismiss the dialog, and the
        // negative button only closes it.
        AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.version_update))
                .setMessage(version)
                .setCancelable(false).setPositiveButton(resources.getString(R.string.version_update_btn)) { di, i -> settingsPresenter.downloadApk(this@SettingsKtActivity, AppConstants.getBaseUrl() + "mars/static" + versionUrl + "/", downloadListener) }
                .setNegativeButton(resources.getString(R.string.version_update_negative)
                ) { dialog, which -> }.create().show()
    }


    /**
     * 查询本地版本号
     */
    private fun getVersionCode(): String {
        // Any exception during the package lookup is printed and turned into an empty result
        // instead of propagating.
        try {
            val packageManager = this.packageManager
            val packInfoLocal = packageManager.getPackageInfo(packageName, 0)
            val versionCodeLocal = packInfoLocal.versionCode


            Log.e("tag", "版本号" + packInfoLocal.versionCode)
            return versionCodeLocal.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * 查询本地版本名
     */
    private fun getVersionName(): String {
        try {
            val packageManager = this.packageManager
            val packInfoLocal = packageManager.getPackageInfo(packageName, 0)
            val versionCodeLocal = packInfoLocal.versionName

            Log.e("tag", "版本号" + packInfoLocal.versionName)
            // versionName can be null, so it falls back to an empty string.
            return versionCodeLocal ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    private fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // 7.0 及以上通过 FileProvider 提供安装包的 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The content Uri comes from the authority packageName + ".fileProvider", and read
            // permission on it is granted to the installer.
            intent.setDataAndType(FileProvider.getUriForFile(this, packageName + ".fileProvider", file), "application/vnd.android.package-archive")
        } else {
            // Before N the raw file Uri is passed and the installer starts in a new task.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The intent is started only if some activity can resolve it; otherwise nothing happens.
        if (packageManager.queryIntentActivities(intent, 0).size > 0) {
            startActivity(intent)
        }
    }

    override fun getVersionInfoSuccess(appVersionBean: AppVersionBean?) {
        if (appVersionBean != null) {
            // isIsNew false means the server has a newer version, so its name, the update button
            // and the download path are set up.
            if (!appVersionBean.isIsNew){
                fileSize =appVersionBean.fizeSize
                // The label string is joined directly to the server's versionName, for example
                // label + "1.3.0".
                theLatestVersionTv.text = "${resources.getString(R.string.theLatestVersion)}${appVersionBean.appVesion?.versionName}"
                theLatestVersionTv
                        .setTextColor(resources.getColor(R.color.btn_start_color))
                theLatestVersionTv.visibility = View.VISIBLE
                tvUpdate.visibility = View.VISIBLE
                // The download URL is taken from appVesion.srcUrl.
                versionUrl = appVersionBean.appVesion.srcUrl
            }else{
                // When already current, only the latest-version label is hidden; tvUpdate keeps
                // its layout visibility.
                theLatestVersionTv.visibility = View.GONE

            }
        }

    }

    override fun getVersionInfoFailed(errorMsg: String) {
        ToastUtils.show(this, errorMsg)
    }

    override fun logoutSuccess() {
        // The stored token and phone number are removed before the login screen opens and this
        // screen finishes.
        SpUtils.removeKey(this, "token")
        SpUtils.removeKey(this, "phone_number")
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun logoutFailed(errorMsg: String) {
        ToastUtils.show(this, errorMsg)
    }

    override fun downloadApkSuccess() {
        // The installer is pointed at app_name + ".apk" in the external storage root, so the
        // downloaded file is expected there.
        val updateApk = File(Environment.getExternalStorageDirectory(), resources.getString(R.string.app_name) + ".apk")
        // The handler was created with this activity, so posting through it runs the dialog cancel
        // and installer launch on the main thread.
        handler.post {
            progressBarDialog.cancel()
            installApk(updateApk)
        }
    }



    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    /**
     * Returns null until getVersionInfoSuccess has stored a size.
     */
    override fun getVersionFileSize(): String? {
        return fileSize
    }


    /**
     * Parcelable requires the CREATOR companion; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<SettingsKtActivity> {
        override fun createFromParcel(parcel: Parcel): SettingsKtActivity {
            return SettingsKtActivity(parcel)
        }

        override fun newArray(size: Int): Array<SettingsKtActivity?> {
            return arrayOfNulls(size)
        }
    }
}
