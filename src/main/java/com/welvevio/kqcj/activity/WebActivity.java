/*
 * Opens the URL given to startActivity in a WebView, under a title bar with the given title. The
 * back key and the back icon step through the page history first and close the screen only when no
 * history is left, and onDestroy releases the WebView.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;

/**
 * A web page with a title bar: policies, customer service, feedback, invoices, coupons, rules,
 * announcements.
 */
public class WebActivity extends AppCompatActivity {
    private WebView webView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setOnLeftClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside this screen are stepped back one at a time before the activity
        // itself is closed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
