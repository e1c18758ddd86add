/*
 * Displays one page: the title extra fills the header text, the URL extra is loaded into the
 * WebView, and the back icon finishes the activity.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one page: the title and URL come as the extras that MainActivity puts.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        TextView tvTitle = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);

        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
