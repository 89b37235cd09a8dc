/*
 * Media playback settings. Loop, rewind, auto-play, mute and volume can be read and written,
 * duration is read-only, and loop count, rewind count, start, end and position are write-only.
 */
package com.belvovio.parser.internal.chart.render;

public interface MediaPlayback extends DocumentSettings
{
	void setLoopCount(int value);

	void setStartTime(int value);

	void setEndTime(int value);

	void setRewindCount(int value);

	int getVolume();

	void setVolume(int value);

	int getDuration();

	void setPosition(int value);

	boolean isAutoPlay();

	void setAutoPlay(boolean value);

	boolean isRewind();

	void setRewind(boolean value);

	boolean isLoop();

	void setLoop(boolean value);

	boolean isMuted();

	void setMuted(boolean value);
}
