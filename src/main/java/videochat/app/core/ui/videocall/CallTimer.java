/*
 * CountDownTimer used to count elapsed call time upward in the activity's seconds, minutes and
 * hours fields. Each tick updates durationText as mm:ss; the countdown length only limits how long
 * the ticks go on.
 */
package videochat.app.core.ui.videocall;

import android.os.CountDownTimer;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;

/**
 * Ticks the call's duration in hours, minutes and seconds, and shows the minutes and seconds.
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
                // Counters roll over at 60: at 0:59 the next tick gives minutes 1 and seconds 0.
                // Past an hour the text starts again from 00:00 while hours grows.
                activity.seconds++;
                if (activity.seconds == 60) {
                    activity.minutes++;
                    activity.seconds = 0;
                }
                if (activity.minutes == 60) {
                    activity.hours++;
                    activity.minutes = 0;
                }
                activity.durationText.setText(String.format("%02d:%02d", activity.minutes, activity.seconds));
            }
        });
    }

    @Override
    public void onFinish() {
    }
}
