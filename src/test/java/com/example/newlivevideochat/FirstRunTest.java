/*
 * Covers the first screen the launch opens: the two clickable links in the terms text, the agree
 * and reject buttons, and the consent dialog. The dialog must appear when the ad config's
 * consentType is "1". The answer is then checked in shared preferences, and a second launch must
 * show no dialog.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.newlivevideochat.activity.StartAppActivity;
import com.momex.livevideocall.randomvideochat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The terms page, its links, agree and reject, and the consent prompt. */
public class FirstRunTest extends AppTest {

    @Test
    public void termsLinksOpenTheirPagesAndAgreeStartsSetup() throws Exception {
        StartAppActivity activity = (StartAppActivity) LaunchTest.launch();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.txt_privacy_and_terms)).getText();
        // There must be exactly two spans: the first covers "Terms of Usage" and opens the terms
        // page, and the second opens the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("Terms of Usage", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(activity.privacyTermsText);
        assertEquals("TermsConditionActivity", next(activity));
        links[1].onClick(activity.privacyTermsText);
        assertEquals("PrivacyPolicyActivity", next(activity));

        // Agree must open EnterNameActivity and finish this screen.
        activity.agreeButton.performClick();
        assertEquals("EnterNameActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectLeavesTheApp() throws Exception {
        StartAppActivity activity = (StartAppActivity) LaunchTest.launch();
        activity.rejectButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentIsAskedWhenTheConfigSaysSoAndTheAnswerIsKept() throws Exception {
        adConfig().addProperty("consentType", "1");
        StartAppActivity activity = (StartAppActivity) LaunchTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // The negative button must store ADS_CONSENT as false. The read's default of true makes
        // the assertion fail if the key was never written.
        assertEquals(false, activity.getSharedPreferences("my_pref_av", 0).getBoolean("ADS_CONSENT", true));

        // After resetting ShadowDialog, a null latest dialog shows that the second launch opened
        // none.
        ShadowDialog.reset();
        LaunchTest.launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
