/*
 * Shows the user agreement page in a WebView, with a loading dialog and a load timeout. initView
 * sets the title and configures the WebView. Its client dismisses the dialog when a page finishes,
 * on each kind of error and on in-page navigation, and it opens followed links in the same view.
 * Each page start posts a check 5 seconds later that stops loading and warns of a poor network if
 * no page has finished by then. The address is a base taken from a system property, or a default,
 * with the agreement file name appended.
 */
package com.obralin.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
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
import com.obralin.util.ToastUtils;
import com.obralin.util.ZapLog;

/**
 * 用户协议
 */

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.help_web_view)
    WebView webView;
    /**
     * Set true by the first onPageFinished and never reset, so once any page has finished, every
     * later timeout check does nothing.
     */
    private boolean pageLoaded;
    /**
     * Created on the main thread during construction, so the timeout runnable runs there and may
     * touch the dialog and the WebView.
     */
    Handler handler = new Handler();

    @Override
    protected void initView() {
        // The content view and binding must come first, since initTitle and
        // initWebView use the bound views.
        setContentView(R.layout.activity_policy);
        unbinder = ButterKnife.bind(this);
        initTitle();
        initWebView();
    }

    @Override
    protected void initData() {
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.login_policy));
    }

    private void initWebView() {
        // Shown before loading starts; the client callbacks below dismiss it.
        showLoadingDialog();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false); // 设置显示缩放按钮
        webSettings.setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载新的页面
                dismissLoadingDialog();
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 5秒内未加载完成则提示网络不佳
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!pageLoaded) {
                            dismissLoadingDialog();
                            webView.stopLoading();
                            ToastUtils.show(PolicyActivity.this, R.string.poorNetwork);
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
                // This older form of the error callback is the one that shows a toast; the
                // request-based form below only dismisses the dialog.
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoadingDialog();
                ToastUtils.show(PolicyActivity.this, R.string.poorNetwork);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base WebViewClient cancels the load on an SSL error, so after the error is
                // logged the page is not shown.
                super.onReceivedSslError(view, handler, error);
                ZapLog.logError(error.toString());
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoadingDialog();
            }
        });
        //WebView加载数据
        webView.loadUrl(System.getProperty(AppConstants.PAGES_PROPERTY, "http://wx.example/") + "xieyi.html");
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }
}
