/*
 * Shows the terms page from the bundled Video_Chat_Terms.html asset in a WebView; the back icon
 * only finishes this activity, returning to the screen that opened it.
 */
package com.example.newlivevideochat.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.momex.livevideocall.randomvideochat.R;

public class TermsConditionActivity extends BaseActivity {

    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/Video_Chat_Terms.html");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
