// Plain stand-in of the Agora RTC SDK's VideoCanvas for this app: a view, its render mode and the user it shows.
package io.agora.rtc.video;

import android.view.View;

/**
 * Where one user's video is shown; uid 0 is the local user.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public final View view;
    public final int renderMode;
    public final int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
