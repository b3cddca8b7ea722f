/*
 * Animates a waiting indicator by cycling the activity's dot text through one, two and three dots,
 * reposting itself on the given handler every two seconds.
 */
package webrtc.call.handler;

import android.os.Handler;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

public class DotsAnimationRunnable implements Runnable{
    public final WebrtcCallActivity activity;
    public int dotCount;
    public final Handler handler;

    public DotsAnimationRunnable(WebrtcCallActivity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
        dotCount = 0;
    }

    @Override
    public void run(){
        dotCount++;
        if (dotCount == 1){
            activity.dotText.setText(".");
        }else if (dotCount == 2){
            activity.dotText.setText("..");
        }else if(dotCount == 3){
            activity.dotText.setText("...");
        }
        // The counter resets after three, giving 1, 2, 3, 1, ...; the runnable keeps reposting
        // until it is removed from the handler.
        if(dotCount == 3){
            dotCount = 0;
        }
        handler.postDelayed(this, 2000L);
    }
}
