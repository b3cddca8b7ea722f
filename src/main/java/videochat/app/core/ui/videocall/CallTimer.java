package videochat.app.core.ui.videocall;

import android.os.CountDownTimer;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;

/**
 * Ticks the call's duration: lastEventCode counts seconds, callResult minutes, callStatus hours.
 */
public class CallTimer extends CountDownTimer {
    public final AgoraActivity activity;

    public CallTimer(AgoraActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.lastEventCode++;
                if (activity.lastEventCode == 60) {
                    activity.callResult++;
                    activity.lastEventCode = 0;
                }
                if (activity.callResult == 60) {
                    activity.callStatus++;
                    activity.callResult = 0;
                }
                activity.durationText.setText(String.format("%02d:%02d", activity.callResult, activity.lastEventCode));
            }
        });
    }

    @Override
    public void onFinish() {
    }
}
