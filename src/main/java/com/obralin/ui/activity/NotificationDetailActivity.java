/*
 * Shows a notification's web page under a title bar, and the back button closes the activity.
 * initView inflates and binds the views that initData then uses, so it must run first.
 */
package com.obralin.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;

/**
 * One notification: loads the page given in the "url" extra into the WebView.
 */
public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView mBackIv;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notification_detail);
        // The binder goes into BaseActivity's unbinder field rather than a local.
        unbinder = ButterKnife.bind(this);
        mBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.notifications);
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on so pages that rely on scripts and web storage
        // work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra, the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onClick(View view) {
        finish();
    }
}
