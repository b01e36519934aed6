/*
 * Opens a page inside the app. The URL and title arrive as intent extras and are stored by
 * getIntentData before any view exists. They are applied in initData, after the WebView and title
 * view have been found. The back arrow finishes the activity.
 */
package com.sg.cynovan;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.cynovan.base.BaseActivity;

/**
 * Shows the page of "param_url" under the title "param_title".
 */
public class BrowserActivity extends BaseActivity implements View.OnClickListener {
    private String url, title;
    private WebView webView;
    private TextView titleView;
    private ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // getStringExtra gives null for a missing extra, and that null reaches setText and loadUrl
        // unchanged.
        url = intent.getStringExtra("param_url");
        title = intent.getStringExtra("param_title");
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleView.setText(title);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
