// Plain stand-in of the WebRTC Android SDK's MediaStream for this app: an id and its lists of tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of audio and video tracks.
 */
public class MediaStream {
    public final List<AudioTrack> audioTracks;
    public final List<VideoTrack> videoTracks;
    private final String id;

    public MediaStream(String id) {
        this.id = id;
        audioTracks = new ArrayList<>();
        videoTracks = new ArrayList<>();
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }

    public String getId() {
        return id;
    }
}
