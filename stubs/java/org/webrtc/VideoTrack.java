// Plain stand-in of the WebRTC Android SDK's VideoTrack for this app: no frames; it records the sinks it is shown on.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Video track; sinks lists the views it was added to, in order, each once.
 */
public class VideoTrack extends MediaStreamTrack {
    public final List<VideoSink> sinks;

    public VideoTrack(String id) {
        super(id);
        sinks = new ArrayList<>();
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }
}
