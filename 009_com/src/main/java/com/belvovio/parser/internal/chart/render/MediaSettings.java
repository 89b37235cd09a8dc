/*
 * Declares read-write playback settings on DocumentSettings: loop, muted, auto-play and
 * full-screen flags, and an integer volume.
 */
package com.belvovio.parser.internal.chart.render;

public interface MediaSettings extends DocumentSettings {
    boolean isLoop();

    void setLoop(boolean value);

    boolean isMuted();

    void setMuted(boolean value);

    boolean isAutoPlay();

    void setAutoPlay(boolean value);

    int getVolume();

    void setVolume(int value);

    boolean isFullScreen();

    void setFullScreen(boolean value);
}
