/*
 * Gives the app's screens a shared base: onCreate adds the activity to the application's activity
 * list and then calls readBundle, initView, initData and createSet in that order, and onDestroy
 * removes it again. Subclasses reuse helpers for dialogs, runtime permission checks and requests,
 * status bar styling, keyboard hiding, EventBus registration and login-state routing. Several
 * dialogs are cached in fields, so repeated calls reconfigure one instance instead of stacking new
 * ones. Every startActivity(Intent) call adds the activity_in/activity_out transition. onPause
 * always dismisses the loading dialog, and moderate memory pressure exits the whole app through
 * the application object.
 */
package com.obralin.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.bean.UserBean;
import com.obralin.callback.CancelListener;
import com.obralin.callback.ConfirmListener;
import com.obralin.ui.activity.LoginActivity;
import com.obralin.ui.activity.MainActivity;
import com.obralin.ui.dialog.IosStyleDialog;
import com.obralin.ui.dialog.LoadingDialog;
import com.obralin.ui.dialog.LockOrUnlockDialog;
import com.obralin.ui.dialog.SingleButtonDialog;
import com.obralin.ui.dialog.SuccessfulDialog;
import com.obralin.ui.dialog.TipIosDialog;
import com.obralin.util.ToastUtils;
import com.obralin.util.ViewHookUtil;
import com.obralin.util.TypefaceUtils;
import com.obralin.util.StatusBarUtils;
import com.obralin.util.ZapLog;
import com.obralin.util.RomTypeUtil;
import com.obralin.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult compares against; results for any other code
     * are not examined here.
     */
    protected static final int defaultRequestCode = 0;

    /**
     * Used as the log tag and also as the fragment tag when IosStyleDialog and TipIosDialog
     * instances are shown.
     */
    private static final String TAG = "==BaseActivity==";
    /**
     * Binding holder for subclasses; nothing in this class assigns or releases it.
     */
    protected Unbinder unbinder;
    /**
     * Read only by setTransparentStatusBar on SDK 21+, where it chooses a transparent or textLight
     * status bar; false until setStatusBarColorTransparent changes it.
     */
    private boolean statusBarTransparent = false;
    /**
     * Built lazily on the first showLocationServiceDialog call and reused afterwards, so the
     * dialog is created at most once per activity.
     */
    private AlertDialog locationServiceDialog;
    /**
     * Created on first use and kept per activity; showLoadingDialog reuses it and onPause
     * dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on first use and reused by every showLockOrUnlockDialog call.
     */
    private LockOrUnlockDialog lockOrUnlockDialog;
    /**
     * One instance shared by all three showSuccessFullDialog overloads, so a later call overwrites
     * the text and image of a dialog that is already visible.
     */
    private SuccessfulDialog successfulDialog;
    /**
     * Shared by both showNormalDialog overloads; created once and reconfigured on each call.
     */
    private IosStyleDialog iosStyleDialog;
    /**
     * Cached by the SingleButtonDialog overloads that take a header image, and bound to the
     * context of the first such call; the other overloads build a fresh dialog every time.
     */
    SingleButtonDialog singleButtonDialog;
    /**
     * Public permission list that callers can hand to requestPermission or checkPer.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
    };

    /**
     * Inflater tied to this activity, assigned at the start of onCreate.
     */
    private LayoutInflater layoutInflater;

    /**
     * First hook in onCreate, before any view setup, receiving the saved state (null on a first
     * launch) so subclasses can restore fields that initView needs; does nothing by default.
     */
    protected void readBundle(Bundle savedInstanceState) {
    }

    /**
     * Called once from onCreate, after readBundle and before initData.
     */
    protected abstract void initView();

    /**
     * Called once from onCreate right after initView, so anything initView set up is already
     * available.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so the inflater is ready before any subclass hook runs.
        layoutInflater = LayoutInflater.from(this);
        //添加到容器中。
        MyApplication.getApp().addActivity(this);
        // The order is fixed: saved state is read, then views, then data, and createSet runs last
        // with the same bundle.
        readBundle(savedInstanceState);
        initView();
        initData();
        createSet(savedInstanceState);
    }


    /**
     * Builds a fresh TipIosDialog on every call and shows it under TAG; a null msg leaves the
     * dialog's own default message.
     */
    public void showHasKnowDataDialog(String msg) {
        TipIosDialog fragment = new TipIosDialog();
        if (msg != null) {
            fragment.setMsg(msg);
        }

        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), TAG);
        }
    }


    /**
     * Asks the user to turn on location; confirming opens the system location settings through
     * startActivityForResult with code 1315, so the return is delivered to this activity's
     * onActivityResult.
     */
    public void showOpenGPSDialog() {
        IosStyleDialog dialog = new IosStyleDialog()
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(R.string.open_gps_tip)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1315); // 设置完成后返回到原来的界面
                    }
                });

        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), TAG);
        }

    }

    /**
     * Last onCreate hook, run after initData with the same saved state; empty by default.
     */
    public void createSet(Bundle savedInstanceState) {
    }

    /**
     * 网络异常
     */
    public void showNetworkErrToast() {
        // Shows the poorNetwork string resource as a toast through ToastUtils.
        ToastUtils.show(this, R.string.poorNetwork);
    }

    /**
     * 设置EditText 不允许输入 空格和换行
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Returning "" discards the inserted text and returning null accepts it unchanged; the
        // whole inserted chunk is compared, so pasted text such as "a b" keeps its inner space.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        // setFilters replaces the view's existing filter array, so a length limit set earlier on
        // this EditText is dropped.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 为view设置hook
     */
    public void setHookView(View... targetViews) {
        // Each given view is passed to ViewHookUtil.hookView in turn; an empty argument list does
        // nothing.
        for (View view : targetViews) {
            ViewHookUtil.hookView(view);
        }
    }

    /**
     * 为view设置hook
     *
     * @param targetLayoutRes  view的layout
     * @param targetViewsResId view的id
     */
    public void setHookView(View targetLayoutRes, int... targetViewsResId) {
        // Each id is looked up under the given root; an id not found there yields null, which is
        // passed on to hookView unchanged.
        for (int id : targetViewsResId) {
            View view = targetLayoutRes.findViewById(id);
            ViewHookUtil.hookView(view);
        }
    }


    /**
     * Reuses the cached iosStyleDialog, setting the message, fixed cancel/confirm labels and both
     * listeners on every call; the title and msg arguments are not passed to the dialog.
     */
    public void showNormalDialog(int title, int msg, int message, ConfirmListener confirmListener, CancelListener cancelListener) {
        if (iosStyleDialog == null) {
            iosStyleDialog = new IosStyleDialog();
        }
        iosStyleDialog.setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(message)
                .setOnConfirmedListener(confirmListener)
                .setOnCanceledListener(cancelListener);
        // A DialogFragment that is already added throws if shown again, so a second call only
        // updates the visible dialog.
        if (!iosStyleDialog.isAdded()) {
            iosStyleDialog.show(getSupportFragmentManager(), TAG);
        }
    }


    /**
     * Same flow as the five-argument overload, applying the message and both listeners to the
     * shared dialog.
     */
    public void showNormalDialog(int message, ConfirmListener confirmListener, CancelListener cancelListener) {
        if (iosStyleDialog == null) {
            iosStyleDialog = new IosStyleDialog();
        }
        iosStyleDialog.setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(message)
                .setOnConfirmedListener(confirmListener)
                .setOnCanceledListener(cancelListener);
        if (!iosStyleDialog.isAdded()) {
            iosStyleDialog.show(getSupportFragmentManager(), TAG);
        }
    }


    /**
     * 显示成功dialog
     */
    public void showSuccessFullDialog(String msg, int imageRes, SuccessfulDialog.DismissListener dismissListener) {
        // The instance is created once and then shared; see the successfulDialog field.
        if (successfulDialog == null) {
            successfulDialog = new SuccessfulDialog();
        }

        // showNow commits the fragment synchronously, so the dialog is attached before the setters
        // below run.
        if (!successfulDialog.isAdded()) {
            successfulDialog.showNow(getSupportFragmentManager(), SuccessfulDialog.class.getSimpleName());
        }
        if (msg != null) {
            successfulDialog.setMsg(msg);
        }
        // A zero resource id skips setImage.
        if (imageRes != 0) {
            successfulDialog.setImage(imageRes);
        }
        if (dismissListener != null) {
            successfulDialog.setDismissCallback(dismissListener);
        }
    }

    /**
     * 显示成功dialog，带多行文字和按钮
     */
    public void showSuccessFullDialog(String msg, String msg1, String msg3, int msg2, int imageRes, SuccessfulDialog.DismissListener dismissListener) {
        // Unlike msg, the values msg1, msg3 and the button resource msg2 are passed on every call,
        // including null or 0.
        if (successfulDialog == null) {
            successfulDialog = new SuccessfulDialog();
        }

        if (!successfulDialog.isAdded()) {
            successfulDialog.showNow(getSupportFragmentManager(), SuccessfulDialog.class.getSimpleName());
        }
        if (msg != null) {
            successfulDialog.setMsg(msg);
        }
        successfulDialog.setMsg1(msg1);
        successfulDialog.setMsg3(msg3);
        successfulDialog.setButton(msg2);

        if (imageRes != 0) {
            successfulDialog.setImage(imageRes);
        }
        if (dismissListener != null) {
            successfulDialog.setDismissCallback(dismissListener);
        }
    }

    /**
     * 可显示关闭图标的成功提示
     */
    public void showSuccessFullDialog(String msg, int imageRes, boolean isVisible) {
        // Variant that can also reveal the dialog's close icon.
        if (successfulDialog == null) {
            successfulDialog = new SuccessfulDialog();
        }
        if (!successfulDialog.isAdded()) {
            successfulDialog.showNow(getSupportFragmentManager(), SuccessfulDialog.class.getSimpleName());
        }
        if (msg != null) {
            successfulDialog.setMsg(msg);
        }
        if (imageRes != 0) {
            successfulDialog.setImage(imageRes);
        }
        // Only true is forwarded, so passing false does not hide a close icon turned on by an
        // earlier call on the shared dialog.
        if (isVisible) {
            successfulDialog.showCloseImg(isVisible);
        }
    }


    /**
     * 一个按钮的界面
     *
     * @param context         界面
     * @param singleText      文字的资源id
     * @param content         按钮的文字
     * @param confirmListener 界面监听
     */
    public void showSingleButtonDialog(Context context, int singleText, int content, ConfirmListener confirmListener) {
        // Builds a new dialog on each call, so isShowing is checked on that fresh instance.
        SingleButtonDialog dialog = new SingleButtonDialog(context)
                .setMsg(singleText)
                .setConfirmText(content)
                .setOnConfirmedListener(confirmListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same as the int overload, but the message is given as a string.
     */
    public void showSingleButtonDialog(Context context, String singleText, int content, ConfirmListener confirmListener) {
        SingleButtonDialog dialog = new SingleButtonDialog(context)
                .setMsg(singleText)
                .setConfirmText(content)
                .setOnConfirmedListener(confirmListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Reuses the cached dialog; message strings beyond the second are ignored.
     */
    public void showSingleButtonDialog(Context context, int header, int cancel, String... msgStrs) {
        if (singleButtonDialog == null) {
            singleButtonDialog = new SingleButtonDialog(context);
        } else {
            // When the cached dialog is reused, its cancel text is first reset with 0 before the
            // new settings are applied.
            singleButtonDialog.setCancelText(0);
        }
        // Zero resource ids mean "leave unchanged" for both the confirm text and the image.
        if (cancel != 0) {
            singleButtonDialog.setConfirmText(cancel);
        }
        if (header != 0) {
            singleButtonDialog.setImage(header);
        }
        // One string sets msg, and two or more set msg and msg2; a null or empty array leaves the
        // messages from any previous call in place.
        if (msgStrs != null && msgStrs.length > 0) {
            if (msgStrs.length > 1) {
                singleButtonDialog.setMsg(msgStrs[0]);
                singleButtonDialog.setMsg2(msgStrs[1]);
            } else {
                singleButtonDialog.setMsg(msgStrs[0]);
            }
        }
        if (!singleButtonDialog.isShowing()) {
            singleButtonDialog.show();
        }
    }


    /**
     * Same flow as the previous overload, plus a confirm listener; a null listener keeps whatever
     * listener an earlier call set.
     */
    public void showSingleButtonDialog(Context context, int header, int cancel, ConfirmListener confirmListener, String... msgStrs) {
        if (singleButtonDialog == null) {
            singleButtonDialog = new SingleButtonDialog(context);
        } else {
            singleButtonDialog.setCancelText(0);
        }
        if (cancel != 0) {
            singleButtonDialog.setConfirmText(cancel);
        }
        if (header != 0) {
            singleButtonDialog.setImage(header);
        }
        if (confirmListener != null) {
            singleButtonDialog.setOnConfirmedListener(confirmListener);
        }

        if (msgStrs != null && msgStrs.length > 0) {
            if (msgStrs.length > 1) {
                singleButtonDialog.setMsg(msgStrs[0]);
                singleButtonDialog.setMsg2(msgStrs[1]);
            } else {
                singleButtonDialog.setMsg(msgStrs[0]);
            }
        }
        if (!singleButtonDialog.isShowing()) {
            singleButtonDialog.show();
        }
    }


    /**
     * 一个按钮的界面
     *
     * @param context    上下文
     * @param header     图片
     * @param cancelRes  取消
     * @param confirmRes 按钮
     * @param txts       文字
     */
    public void showSingleButtonDialog(Context context, int header, int cancelRes, int confirmRes, ConfirmListener confirmListener, String... txts) {
        // Unlike the other cached overloads, this one shows the dialog before configuring it, and
        // it always passes header and cancelRes even when they are 0.
        if (singleButtonDialog == null) {
            singleButtonDialog = new SingleButtonDialog(context);
        }
        if (!singleButtonDialog.isShowing()) {
            singleButtonDialog.show();
        }

        singleButtonDialog.setImage(header);
        singleButtonDialog.setCancelText(cancelRes);
        if (confirmRes != 0) {
            singleButtonDialog.setConfirmText(confirmRes);
        }
        if (confirmListener != null) {
            singleButtonDialog.setOnConfirmedListener(confirmListener);
        }
        if (txts != null && txts.length > 0) {
            if (txts.length > 1) {
                singleButtonDialog.setMsg(txts[0]);
                singleButtonDialog.setMsg2(txts[1]);
            } else {
                singleButtonDialog.setMsg(txts[0]);
            }
        }
    }

    /**
     * 带取消的弹框
     */
    public void showSingleButtonDialog(Context context, int header, int cancelRes, int confirmRes, ConfirmListener confirmListener, CancelListener cancelListener, String... txts) {
        // Configures everything first and shows last; header 0 is skipped, while cancelRes is
        // always passed.
        if (singleButtonDialog == null) {
            singleButtonDialog = new SingleButtonDialog(context);
        }

        if (header != 0) {
            singleButtonDialog.setImage(header);
        }
        singleButtonDialog.setCancelText(cancelRes);

        if (confirmRes != 0) {
            singleButtonDialog.setConfirmText(confirmRes);
        }
        if (confirmListener != null) {
            singleButtonDialog.setOnConfirmedListener(confirmListener);
        }

        if (cancelListener != null) {
            singleButtonDialog.setOnCanceledListener(cancelListener);
        }
        if (txts != null && txts.length > 0) {
            if (txts.length > 1) {
                singleButtonDialog.setMsg(txts[0]);
                singleButtonDialog.setMsg2(txts[1]);
            } else {
                singleButtonDialog.setMsg(txts[0]);
            }
        }
        if (!singleButtonDialog.isShowing()) {
            singleButtonDialog.show();
        }
    }

    /**
     * Does nothing if no cached dialog was ever created.
     */
    public void dismissSingleButtonDialog() {
        if (singleButtonDialog != null) {
            singleButtonDialog.dismiss();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Logs every trim level through ZapLog before delegating to the platform.
        ZapLog.e(TAG, "onTrimMemory: " + level);
        super.onTrimMemory(level);
        // Only an exact match on TRIM_MEMORY_MODERATE (60) exits the app; because this is
        // equality, BACKGROUND (40) and COMPLETE (80) do not trigger it.
        if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            MyApplication.getApp().exit();
        }
    }


    @Override
    protected void onDestroy() {
        // Removing this activity keeps the application's list limited to activities that have not
        // been destroyed.
        super.onDestroy();
        //从管理类中移除当前Activity对象
        MyApplication.getApp().removeActivity(this);
    }

    /**
     * 透明状态栏
     */
    protected void setTransparentStatusBar() {
        // On SDK 21+ the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // added, which setStatusBarColor needs to take effect; the layout flags let content draw
        // behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);

            // SDK21以后才提供这种方式
            if (statusBarTransparent) {
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.textLight));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On SDK 19–20 only the translucent flag is set; no color can be chosen there, so
            // statusBarTransparent has no effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The Boolean is auto-unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setStatusBarColorTransparent(Boolean param) {
        statusBarTransparent = param;
    }

    /**
     * Applies the transparent status bar on SDK 19+ and then sets light status bar mode by ROM
     * type: values 1 to 3 pass true, 4 passes false, and any other value leaves the bar as it is.
     */
    private void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTransparentStatusBar();
        }
        // 按ROM类型设置浅色状态栏
        switch (RomTypeUtil.getLightStatausBarAvailableRomType()) {
            case 1:
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 2:
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 3:
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 4:
                StatusBarUtils.setLightStatusBar(this, false);
                break;
            default:
                break;
        }
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE; nothing happens when no view
     * has focus or the focused view has no window token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = ((InputMethodManager) getSystemService("input_method"));
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly asked for it.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns at once for a null or empty array; at the first missing permission it requests the
     * whole array in one call and stops. For example, with [A granted, B denied], both A and B are
     * requested; if all are granted, nothing is requested.
     */
    public void requestPermission(String[] permissions, int requestCodes) {
        if (permissions == null || permissions.length < 1) {
            return;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("========", "===yy===无定位权限现在申请====");
                ActivityCompat.requestPermissions(this, permissions, requestCodes);
                return;
            }
        }
    }

    /**
     * A null permission is ignored; an already granted one triggers no request.
     */
    public void requestPermission(String permission, int requestCodes) {
        if (permission != null) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("========", "===yy===无定位权限现在申请====");
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCodes);
            }
        }
    }


    /**
     * A call with exactly one string resolves to this overload rather than the varargs one,
     * because Java prefers fixed-arity methods.
     */
    public boolean checkPer(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Returns true only when every permission is granted; an empty argument list returns true.
     */
    public boolean checkPer(String... permissions) {
        boolean isAll = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isAll = false;
            } else {
                continue;
            }
        }
        return isAll;
    }

    /**
     * Returns true when the array is empty, which the system delivers when the request dialog is
     * interrupted.
     */
    private boolean allPermissionsGranted(final int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == defaultRequestCode) {
            if (!allPermissionsGranted(grantResults)) {
            }
        }
    }

    /**
     * Builds a new dialog on each call; it cannot be dismissed by back or an outside tap, and
     * Settings opens this app's details page.
     */
    protected void showGoToSettingsDialog(int messageId) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.notifyTitle);
        dialog.setMessage(messageId);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 判断定位服务是否开启
     */
    public boolean isLocationServiceOpen(Context context) {
        //获取locationManager
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //GPS定位是否开启
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位是否开启
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider being enabled counts as location on; false only when both GPS and
        // network are off.
        return isGpsProvider || isNetWorkProvider;
    }

    /**
     * Repeated calls show the same cached AlertDialog; its Settings button opens the system
     * location settings.
     */
    protected void showLocationServiceDialog() {
        if (locationServiceDialog == null) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.notifyTitle);
            dialog.setMessage(R.string.locationServiceNotOpen);
            dialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openLocationSettings();
                }
            });
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.setCancelable(false);
            locationServiceDialog = dialog.create();
        }

        locationServiceDialog.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page; the launch goes through the
        // overridden startActivity, so the transition animation applies.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 跳转到手机GPS定位选项界面
     */
    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Launched without a result code, unlike the 1315 request in showOpenGPSDialog.
        startActivity(intent);
    }


    /**
     * 设置TextView bold样式
     */
    protected void setTextViewsBold(TextView... views) {
        // Delegates to TypefaceUtils with all given views at once.
        TypefaceUtils.setBoldTypeface(views);
    }

    /**
     * 设置TextView light样式
     */
    protected void setTextViewsLight(TextView... views) {
        // Delegates to TypefaceUtils with all given views at once.
        TypefaceUtils.setLightTypeface(views);
    }

    protected void navigateByLoginState() {
        // Routing depends only on whether a token is stored at all.
        String tokenStr = SpUtils.getString("token", null);
        //由登录页面进入
        if (tokenStr == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK wipes the existing task, so this activity is removed
            // without an explicit finish and back cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            //由深层页面进入
            String userDataStr = SpUtils.getString("userData", "");
            // The "" default means no user is saved, so parsing is skipped; malformed JSON makes
            // Gson throw a JsonSyntaxException.
            if (!userDataStr.isEmpty()) {
                Gson gson = new Gson();
                UserBean mUserBean = gson.fromJson(userDataStr, UserBean.class);
                MyApplication.getApp().setUser(mUserBean);
            }
            startActivity(new Intent(this, MainActivity.class));
            // finish removes this screen so back from MainActivity does not return here.
            finish();
        }
    }

    protected void registerEventBus(Object subscriber) {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        // Calling this for a subscriber that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected void showLockOrUnlockDialog(int gifImg) {
        if (lockOrUnlockDialog == null) {
            lockOrUnlockDialog = new LockOrUnlockDialog();
        }
        // Returns before any fragment transaction while the activity is finishing, although the
        // dialog object may already have been created.
        if (isFinishing()) {
            return;
        }
        if (!lockOrUnlockDialog.isAdded()) {
            lockOrUnlockDialog.showNow(getSupportFragmentManager(), getClass().getSimpleName());
        }
        // The gif is set after showNow, so it is applied on every call, including while the dialog
        // is already visible.
        lockOrUnlockDialog.setGifImg(gifImg);
    }

    public void dismissLockOrUnlockDialog() {
        // The isAdded check makes this a no-op when the dialog was never shown or is already gone.
        if (lockOrUnlockDialog != null && lockOrUnlockDialog.isAdded()) {
            lockOrUnlockDialog.dismiss();
        }
    }

    /**
     * Lazily creates the dialog, shows it synchronously under the subclass's simple name, and does
     * nothing while finishing or when it is already added.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (isFinishing()) {
            return;
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.showNow(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    public void dismissLoadingDialog() {
        // Also called from onPause, so a loading dialog never stays up while this activity is
        // paused.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }




    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity(Intent) call, including the settings and login helpers above, gets
        // this transition; startActivityForResult does not.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public void startActivityNoAnim(Intent intent, Bundle options) {
        // Passing 0 for both animations turns the transition off for this launch.
        super.startActivity(intent, options);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog on every pause, so it is not left showing when another
        // screen comes to the front.
        dismissLoadingDialog();

    }
}
