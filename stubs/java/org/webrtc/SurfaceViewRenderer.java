// Plain stand-in of the WebRTC Android SDK's SurfaceViewRenderer for this app: a plain SurfaceView that draws no frames.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Video view; with no media engine there are no frames to draw, so init, setMirror and release change nothing.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, Object rendererEvents) {
    }

    public void setMirror(boolean mirror) {
    }

    public void release() {
    }
}
