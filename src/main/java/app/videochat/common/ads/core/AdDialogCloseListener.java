/*
 * Dismisses the given dialog on a tap and opens nothing else, unlike the dialog's app tap.
 */
package app.videochat.common.ads.core;

import android.app.Dialog;
import android.view.View;

/**
 * The ad dialog's close button.
 */
public class AdDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
