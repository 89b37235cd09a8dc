package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.paths.PathHelper;

/**
 * Represents video frame.
 */
public class Video extends PictureFrame2 implements IVideo {

    /**
     * The video file's path. Default value is empty string.
     */
    String sourcePath = "";

    /**
     * The normalized video file path.
     */
    String normalizedPath = "";

    /**
     * The video stored in this Video frame.
     */
    EmbeddedMediaPart video = null;

    /**
     * Indicates if video frame is locked.
     */
    boolean locked;

    /**
     * The video volume.
     */
    int volume;


    /**
     * Indicates if video should start on slide load.
     */
    boolean autoPlay;

    /**
     * Indicates if video should be played in loop.
     */
    boolean looping;
    
    /**
     * Indicates if video is Muted.
     */
    boolean muted;

    /**
     * Creates new object of this class.
     *
     * @param slide Current ChartDocument instance.
     */
    Video(ChartDocument slide) {
        // The VideoFlagInfo made here is what getFrameInfo later casts back from the base frame
        // object.
        super(slide, new VideoFlagInfo());
        setTimingListener(new TimingListener(this));
    }

    /**
     * Calls super.getFrameCore, not the override below, because that override delegates here and
     * would recurse without end.
     */
    final VideoFlagInfo getFrameInfo() {
        return (VideoFlagInfo) super.getFrameCore();
    }

    /**
     * Gets Boolean property indicating whether this video is muted.
     *
     * @return Muted property.
     */
    @Override
    public final boolean isMuted() {
        return this.muted;
    }

    /**
     * Sets Boolean property indicating whether this video is muted.
     *
     * @param value New muted value.
     */
    @Override
    public final void setMuted(boolean value) {
        this.muted = value;
    }

    /**
     * Gets Boolean property indicating whether this video is looping.
     *
     * @return Looping property.
     */
    @Override
    public final boolean isLooping() {
        return this.looping;
    }

    /**
     * Sets Boolean property indicating whether this video is looping.
     *
     * @param value New looping value.
     */
    @Override
    public final void setLooping(boolean value) {
        this.looping = value;
    }

    /**
     * Gets flag indicating that video should start on slide load.
     *
     * @return A boolean value.
     */
    @Override
    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    /**
     * Sets value for flag indicating that video should start on slide load.
     *
     * @param value A boolean value.
     */
    @Override
    public final void setAutoPlay(boolean value) {
        this.autoPlay = value;
    }

    /**
     * Video sound volume.
     *
     * @return volume audio volume.
     */
    @Override
    public final int getVolume() {
        return this.volume;
    }

    /**
     * Sets sound volume.
     *
     * @param value audio volume.
     */
    @Override
    public final void setVolume(int value) {
        // Stored as given, with no range check.
        this.volume = value;
    }

    /**
     * Gets the locked property.
     *
     * @return The locked property.
     */
    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Sets the locked property.
     *
     * @param value The locked property.
     */
    @Override
    public final void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Gets the source path of video file.
     *
     * @return The source path.
     */
    public final String getSourcePath() {
        return this.sourcePath;
    }

    /**
     * Sets the source path of video file.
     *
     * @param value The source path.
     */
    public final void setSourcePath(String value) {
        // A null path sets both fields to null. Otherwise the normalized path is recomputed from
        // the new source path, so the two always change together.
        if (value != null) {
            this.sourcePath = value;
            this.normalizedPath = PathHelper.normalizePath(this.sourcePath);
        } else {
            this.normalizedPath = null;
            this.sourcePath = null;
        }
    }

    /**
     * Gets a video file description.
     *
     * @return A video file description.
     */
    public final IVideoItem getVideo() {
        return this.video;
    }

    /**
     * Sets the video file description.
     *
     * @param value Video file description.
     */
    public final void setVideo(IVideoItem value) {
        // Null is accepted and detaches the video. Any other value must be an EmbeddedMediaPart,
        // or the cast throws. Its type info must also equal this frame's context, or the
        // assignment is rejected.
        if (value != null && this.getContext() != ((EmbeddedMediaPart) value).getTypeInfo()) {
            throw new ReaderArgumentException("Can't assign Video object from the another presentation.");
        }
        this.video = (EmbeddedMediaPart) value;
    }

    private float left;

    /**
     * Gets the left coordinate.
     *
     * @return The left coordinate.
     */
    public final float getLeft() {
        return left;
    }

    /**
     * Sets the left coordinate.
     *
     * @param value The new left coordinate.
     */
    public final void setLeft(float value) {
        left = value;
    }

    private float top;

    /**
     * Gets the top coordinate.
     *
     * @return The top coordinate.
     */
    public final float getTop() {
        return top;
    }

    /**
     * Sets the top coordinate.
     *
     * @param value The new top coordinate.
     */
    public final void setTop(float value) {
        top = value;
    }

    /**
     * The frame, format and timing views all return the same VideoFlagInfo instance.
     */
    @Override
    FlagSettings getFrameCore() {
        return getFrameInfo();
    }

    @Override
    ContextReference getFormatCore() {
        return getFrameInfo();
    }

    @Override
    TimingRoot getCoreFrame() {
        return getFrameInfo();
    }

}
