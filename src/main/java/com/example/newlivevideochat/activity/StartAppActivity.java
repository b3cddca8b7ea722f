/*
 * First screen of the app. It shows the terms page from a bundled HTML asset and may show a
 * consent prompt and a banner, depending on the ad config. It also turns two ranges of the
 * terms_of_use text into tappable links. The agree and reject buttons each pass control to their
 * own listener, which receives this activity.
 */
package com.example.newlivevideochat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.momex.livevideocall.randomvideochat.R;

import app.video.chat.listener.AgreeClickListener;
import app.video.chat.listener.PrivacyClickableSpan;
import app.video.chat.listener.RejectClickListener;
import app.video.chat.listener.TermsClickableSpan;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.video.chat.ads.util.consent.ConsentHelper;

public class StartAppActivity extends BaseActivity {

    public WebView termsWebView;
    public TextView agreeButton;
    public TextView privacyTermsText;
    public TextView rejectButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        // The app's start loads the config that this and the later screens read.
        AdManager.initAds(this);
        // Consent is requested only when consentType is "1" or "2"; any other value or a null
        // config skips it.
        if (AdManager.config != null && AdManager.config.consentType != null &&
                (AdManager.config.consentType.equals("1") ||
                        AdManager.config.consentType.equals("2"))) {
            ConsentHelper.showConsent(this);
        }
        // The banner appears only when bannerPosition is "0" and adsSwitch trims to "1". Unlike
        // other screens, there is no default banner otherwise.
        if (AdManager.config != null && AdManager.config.bannerPosition != null &&
                AdManager.config.bannerPosition.equals("0")) {
            if (AdManager.config != null && AdManager.config.adsSwitch != null &&
                    AdManager.config.adsSwitch.trim().length() > 0 &&
                    AdManager.config.adsSwitch.trim().equals("1")) {
                AdManager.loadAd(this,
                        findViewById(R.id.adsLayout),
                        AdSize.BIG.name(), false);
            }
        }
        privacyTermsText = findViewById(R.id.txt_privacy_and_terms);
        agreeButton = findViewById(R.id.txt_btn_agree);
        rejectButton = findViewById(R.id.txt_btn_reject);
        termsWebView = findViewById(R.id.webView);
        termsWebView.loadUrl("file:///android_asset/Video_Chat_TOUse.html");
        // Html.fromHtml drops the markup, so the offsets below count characters of the rendered
        // text, not of the string resource.
        SpannableString spannableString = new SpannableString(Html.fromHtml(getString(R.string.terms_of_use)));
        TermsClickableSpan termsClickableSpan = new TermsClickableSpan(this);
        PrivacyClickableSpan privacyClickableSpan = new PrivacyClickableSpan(this);
        // The offsets are fixed and end-exclusive: 40 to 54 covers 14 characters and 59 to 77
        // covers 18. Editing or translating terms_of_use shifts the text under them, and an end
        // past the text's length makes setSpan throw.
        spannableString.setSpan(termsClickableSpan, 40, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, 59, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same two ranges are tinted with theme_color so the links stand out.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 40, 54,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 59, 77,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTermsText.setLinksClickable(true);
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the links would not
        // respond.
        privacyTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTermsText.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the selection color shown while a link is pressed.
        privacyTermsText.setHighlightColor(Color.TRANSPARENT);
        agreeButton.setOnClickListener(new AgreeClickListener(StartAppActivity.this));
        rejectButton.setOnClickListener(new RejectClickListener(this));
    }

}
