/*
 * Shows a newly received remote video track: it makes the remote view visible, attaches the track
 * to it as a sink and calls updateVideoViews, logging any exception instead of passing it on.
 */
package webrtc.call.handler;

import android.view.View;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import org.webrtc.VideoTrack;

public final class VideoSinkRunnable implements Runnable{
    public final WebrtcCallActivity activity;
    public final VideoTrack track;

    public VideoSinkRunnable(WebrtcCallActivity activity, VideoTrack track){
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final void run(){
        try {
            activity.remoteVideoView.setVisibility(View.VISIBLE);
            track.addSink(activity.remoteVideoView);
            activity.updateVideoViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
