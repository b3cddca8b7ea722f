/*
 * Ends a call nobody joined: when it runs and no user is connected, it shows a toast, leaves the
 * signalling channel and hangs up; otherwise it does nothing.
 */
package webrtc.call.handler;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import adsdk.core.ads.common.helper.AdManager;

public class NoUserTimeoutRunnable implements Runnable {
    public final WebrtcCallActivity activity;

    public NoUserTimeoutRunnable(WebrtcCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        if (!activity.isUserConnected) {
            AdManager.showToast(activity, "No user found");
            activity.leaveChannel();
            activity.hangUp();
        }
    }
}
