/*
 * Drives the in-call duration display: each countdown tick bumps the activity's seconds on the UI
 * thread, carries seconds into minutes and minutes into hours, and shows minutes and seconds.
 */
package webrtc.call.handler;

import android.os.CountDownTimer;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

public class CallTimer extends CountDownTimer {
    public final WebrtcCallActivity activity;

    public CallTimer(WebrtcCallActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

        // Seconds go up by one per tick whatever the tick interval is, so the display counts real
        // seconds only when the interval is 1000 ms.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.seconds++;
                // Each counter rolls into the next at 60, e.g. minutes 1, seconds 5 shows
                // "01:05".
                if(activity.seconds == 60){
                    activity.minutes++;
                    activity.seconds = 0;
                }
                if(activity.minutes == 60){
                    activity.hours++;
                    activity.minutes = 0;
                }
                // hours is not part of the displayed text.
                activity.durationText.setText(String.format("%02d:%02d", activity.minutes, activity.seconds));

            }
        });

    }

    @Override
    public void onFinish() {
    }
}
