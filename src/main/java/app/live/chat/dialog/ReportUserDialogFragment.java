/*
 * Inflates the report layout as a dialog and passes the user's choice to listener. Both buttons
 * dismiss the dialog before calling onReport. The report button sends the checked reason's text
 * with false. The block button sends an empty reason with true.
 */
package app.live.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.momex.livevideocall.randomvideochat.R;

/**
 * The call screens' report dialog: report with a chosen reason, or block the user.
 */
public class ReportUserDialogFragment extends DialogFragment {
    /**
     * Set by the caller before the dialog is shown, since both buttons call it.
     */
    public ConnectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_report_user, container, false);
        final RadioGroup reasons = view.findViewById(R.id.rg_report_reason);
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            // The reason is whichever radio button of rg_report_reason is checked at the moment
            // report is tapped.
            RadioButton reason = view.findViewById(reasons.getCheckedRadioButtonId());
            dismiss();
            listener.onReport(reason.getText().toString(), false);
        });
        view.findViewById(R.id.tv_block).setOnClickListener(v -> {
            dismiss();
            listener.onReport("", true);
        });
        return view;
    }

    public interface ConnectionListener {
        void onReport(String reason, boolean isFromReport);
    }
}
