/*
 * Shows the privacy policy HTML bundled in the app's assets inside a WebView, with the back icon
 * handled by PrivacyBackClickListener.
 */
package com.example.newlivevideochat.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.momex.livevideocall.randomvideochat.R;

import app.videochat.common.callbacks.PrivacyBackClickListener;

public class PrivacyPolicyActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.webView);

        findViewById(R.id.iv_back).setOnClickListener(new PrivacyBackClickListener(this));

        webView.loadUrl("file:///android_asset/Video_Chat_Privacy.html");
    }
}
