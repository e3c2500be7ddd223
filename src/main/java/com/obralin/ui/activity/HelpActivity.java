/*
 * Shows a help page in a WebView and lets the user phone a service number. initView binds the
 * views and starts loading the page behind a loading dialog. The WebView callbacks close that
 * dialog when the page finishes, when a load error arrives, or when a five-second timer fires
 * before the page finishes. Tapping the help button asks ServicePhonePresenter for a number using
 * the stored coordinates, and getPhoneSuccess stores that number and shows a confirm dialog whose
 * confirm button runs callPhone. callPhone first obtains the CALL_PHONE permission through request
 * code 2, Back steps through web history before closing, and finish releases the view bindings.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.constants.AppConstants;
import com.obralin.callback.ConfirmListener;
import com.obralin.presenter.ServicePhonePresenter;
import com.obralin.ui.dialog.IosStyleDialog;
import com.obralin.ui.view.PhoneView;
import com.obralin.util.ClickUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.util.ZapLog;
import com.obralin.widget.CustomTextView;

public class HelpActivity extends BaseActivity implements PhoneView{
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.help_tv_describe)
    CustomTextView helpTvDescribe;
    @BindView(R.id.help_web_view)
    WebView webView;

    private ServicePhonePresenter presenter;
    /**
     * Set when the first page finishes and never reset to false, so every timeout runnable that
     * runs after that does nothing.
     */
    private boolean pageLoaded;
    /**
     * Main-thread handler that runs the load-timeout runnables posted from onPageStarted.
     */
    Handler handler = new Handler();
    /**
     * Filled by getPhoneSuccess and read by both the dialog message and callPhone, so it stays
     * null until the presenter reports a number.
     */
    String phoneNumber;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        unbinder = ButterKnife.bind(this);
        initTitle();
        initWebView();
    }

    @Override
    protected void initData() {
        // The presenter is created after initView, and onViewClicked skips the request while it is
        // still null.
        presenter = new ServicePhonePresenter(this);

    }

    private void initWebView() {
        // The dialog opened here is closed by whichever callback comes first: page finished, a
        // load or HTTP error, a URL override, or the timeout.
        showLoadingDialog();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);//设置适应HTML5的一些方法
        webView.setOverScrollMode(0);
        webView.setHorizontalFadingEdgeEnabled(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each followed link inside this
                // WebView instead of handing it to another app.
                dismissLoadingDialog();
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Give up after five seconds if the page has not finished loading
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each page start posts its own timer. webView is checked because finish
                        // unbinds the views and nulls it, and the runnable can still run after
                        // that.
                        if (!pageLoaded && webView != null) {
                            dismissLoadingDialog();
                            webView.stopLoading();
                            ToastUtils.show(HelpActivity.this, R.string.poorNetwork);
                        }
                    }
                }, 5000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The super call keeps the WebViewClient default, which cancels the load on a
                // certificate error; the error itself is only logged here.
                ZapLog.logError(error.toString());
                dismissLoadingDialog();
            }

            // API 23 variant of the error callback; both error overloads only close the dialog.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoadingDialog();
            }
        });
        // The base address comes from the system property named by AppConstants.PAGES_PROPERTY,
        // falling back to the built-in host, and the help page name is appended to it.
        webView.loadUrl(System.getProperty(AppConstants.PAGES_PROPERTY, "http://help.example/") + "help.html ");
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.help);
    }

    @OnClick({R.id.help_btn_help})
    public void onViewClicked() {
        // The request is sent only when ClickUtils.isFastClick returns false.
        if (!ClickUtils.isFastClick()){
            ZapLog.logErrorWithTag("========","=====contact=====");
            // Coordinates come from SpUtils as strings that default to empty, and they are passed
            // longitude first to match getServicePhone's argument order.
            String latitude = SpUtils.getString("latitude", "");
            String longitude = SpUtils.getString("longitude", "");
            if(presenter!=null){
                presenter.getServicePhone(longitude, latitude);
            }
        }
    }

    @OnClick({R.id.title_back_iv})
    public void back() {
        // Steps back through the page history first, so the activity closes only when there is no
        // earlier page.
        if(webView!=null && webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }
    public void callPhone() {
        // Builds a direct-call intent for tel: plus phoneNumber. ACTION_CALL needs CALL_PHONE, so
        // without that permission the intent is dropped and a request with code 2 is made instead.
        // onRequestPermissionsResult then calls this method again after a grant.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(HelpActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HelpActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 2);
        }else {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==2){
            // An empty results array, which the platform returns when the request is interrupted,
            // is treated the same as a refusal.
            if(grantResults.length == 0 || grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                ToastUtils.show(this, R.string.have_no_call_permission);
            }else {
                callPhone();
            }

        }
    }


    @Override
    public void finish() {
        super.finish();
        // Unbinding after super.finish nulls the bound views, which is why the timer, back and key
        // handlers check webView for null. The binding throws IllegalStateException if unbind runs
        // a second time.
        unbinder.unbind();
    }

    @Override
    public void getPhoneSuccess(String  phone) {
        // Reached through PhoneView once the presenter has a number. The number is stored first
        // because both the dialog text and callPhone read this field.
        phoneNumber = phone;
        showCallTipDialog();
    }

    public  void showCallTipDialog() {
        // The message is the contact_service string followed by the number, and confirming runs
        // callPhone.
        IosStyleDialog dialog = new IosStyleDialog().setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(getResources().getString(R.string.contact_service) + phoneNumber).setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        callPhone();
                    }
                });
        if (!dialog.isAdded()){
            dialog.show(getSupportFragmentManager(), "vehicleInformation");
        }
    }

    @Override
    public void getPhoneFailed(String erroMsg) {
        // The presenter's error text is shown unchanged.
        ToastUtils.show(this, erroMsg);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress let the presenter drive the same loading dialog that the
        // page load uses.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, Back goes back a page and the key is not passed to super, so
        // the activity stays open. Otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
