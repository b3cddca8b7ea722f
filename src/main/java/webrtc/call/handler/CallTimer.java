package webrtc.call.handler;

import android.os.CountDownTimer;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

/**
 * Ticks an on-screen counter; onFinish does nothing.
 */
public class CallTimer extends CountDownTimer {
    public final WebrtcCallActivity activity;

    public CallTimer(WebrtcCallActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

        // Counters and the view change on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pendingCode++;
                // Each counter rolls into the next at 60, e.g. ringCount 1, pendingCode 5 shows
                // "01:05".
                if(activity.pendingCode == 60){
                    activity.ringCount++;
                    activity.pendingCode = 0;
                }
                if(activity.ringCount == 60){
                    activity.retryCount++;
                    activity.ringCount = 0;
                }
                // retryCount is not part of the displayed text.
                activity.durationText.setText(String.format("%02d:%02d", activity.ringCount, activity.pendingCode));

            }
        });

    }

    @Override
    public void onFinish() {
    }
}
