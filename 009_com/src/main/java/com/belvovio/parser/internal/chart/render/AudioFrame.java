package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;

import java.util.Iterator;

/**
 * Represents an audio frame.
 */
public class AudioFrame extends PictureFrame2 implements MediaPlayback
{
    String path = "";
    String fileName = "";
    private AudioData audio;

    /**
     * The constructor hands its own BulletState to the base class. getSlideTimeline, getFrameCore,
     * getFormatCore and getCoreFrame all rely on that object.
     */
    AudioFrame(ChartDocument parent) 
    {
        super(parent, new BulletState());
        addListener(new TimingListener(this));
    }

    /**
     * The cast holds because the constructor always passes a BulletState as the frame core.
     */
    final BulletState getSlideTimeline() 
    {
        return (BulletState) super.getFrameCore();
    }

    int playMode;
    boolean looping;
    private boolean rewindAfterPlay;
    private int volume;
    private int startTime;
    private int endTime;
    private int fadeInDuration;
    private int fadeOutDuration;
    private boolean rewound;
    private boolean fullScreen;

    /**
     * Gets the start time.
     *
     * @return The play start time. The default value is 0.
     */
    public final int getStartTime() 
    {
        return startTime;
    }

    /**
     * Sets the start time.
     *
     * @param value The play start time.
     */
    @Override
    public final void setStartTime(int value) 
    {
        this.startTime = value;
    }

    /**
     * Gets the play end time.
     *
     * @return The play end time.
     */
    public final int getEndTime() 
    {
        return endTime;
    }

    /**
     * Sets the play end time.
     *
     * @param value The play end time.
     */
    @Override
    public final void setEndTime(int value) 
    {
        this.endTime = value;
    }

    /**
     * Gets the fade in duration.
     *
     * @return The fade in duration.
     */
    public final int getFadeInDuration() 
    {
        return fadeInDuration;
    }

    /**
     * Sets the fade in duration.
     *
     * @param value The fade in duration.
     */
    @Override
    public final void setFadeInDuration(int value) 
    {
        this.fadeInDuration = value;
    }

    /**
     * Gets the fade out duration.
     *
     * @return The fade out duration.
     */
    public final int getFadeOutDuration() 
    {
        return fadeOutDuration;
    }

    /**
     * Sets the fade out duration.
     *
     * @param value The fade out duration.
     */
    @Override
    public final void setFadeOutDuration(int value) 
    {
        this.fadeOutDuration = value;
    }

    /**
     * Gets the playback volume.
     *
     * @return The playback volume.
     */
    @Override
    public final int getVolume() 
    {
        return volume;
    }

    /**
     * Sets the playback volume.
     *
     * @param value The playback volume.
     */
    @Override
    public final void setVolume(int value) 
    {
        volume = value;
    }

    /**
     * Gets the playback mode.
     *
     * @return The playback mode.
     */
    @Override
    public final int getPlayMode() 
    {
        return playMode;
    }

    /**
     * Sets the playback mode.
     *
     * @param value The playback mode.
     */
    @Override
    public final void setPlayMode(int value) 
    {
        // The value is stored before the switch. Values other than 0 to 3 are kept as given and
        // leave every timing attachment unchanged.
        playMode = value;

        switch (playMode) 
        {
            case 0:
            {
                // Each known mode first detaches the frame from the timing tree and from every
                // entry of the shape collection. The frame then ends up attached in exactly one
                // place. The finally block disposes the iterator even when a detach throws.
                getContextHolder().getPresentation().getTimingTree().detach(this);
                Iterator iterator = getContextHolder().getPresentation().getShapeCollection().getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ((com.belvovio.parser.internal.chart.render.Transition2) iterator.next()).detach(this);
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // Mode 0 attaches to the presentation timing tree with a last argument of 0.
                getContextHolder().getPresentation().getTimingTree().attach(this, 56, 0, 0);
                break;
            }
            case 1:
            {
                getContextHolder().getPresentation().getTimingTree().detach(this);
                Iterator iterator = getContextHolder().getPresentation().getShapeCollection().getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ((com.belvovio.parser.internal.chart.render.Transition2) iterator.next()).detach(this);
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // Mode 1 attaches to a timing entry that the shape collection finds or creates for
                // this frame, not to the presentation timing tree.
                getContextHolder().getPresentation().getShapeCollection().findOrCreateTiming(this).attach(this,
                        56, 0, 1);
                break;
            }
            case 2:
            {
                getContextHolder().getPresentation().getTimingTree().detach(this);
                Iterator iterator = getContextHolder().getPresentation().getShapeCollection().getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ((com.belvovio.parser.internal.chart.render.Transition2) iterator.next()).detach(this);
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // Mode 2 attaches exactly as mode 0 does. Afterwards getPlayMode returns 0 and
                // isRewound returns true, and a later setPlayMode(0) leaves rewound set.
                getContextHolder().getPresentation().getTimingTree().attach(this, 56, 0, 0);

                // Mode 2 is stored as mode 0 with rewinding switched on.
                playMode = 0;
                setRewound(true);
                break;
            }
            case 3:
            {
                getContextHolder().getPresentation().getTimingTree().detach(this);
                Iterator iterator = getContextHolder().getPresentation().getShapeCollection().getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ((com.belvovio.parser.internal.chart.render.Transition2) iterator.next()).detach(this);
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // Mode 3 attaches to the timing tree like mode 0 but with a last argument of 1.
                getContextHolder().getPresentation().getTimingTree().attach(this, 56, 0, 1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Gets a value indicating whether the audio is looping.
     *
     * @return <c>true</c> if [looping]; otherwise, <c>false</c>.
     */
    @Override
    public final boolean isLooping() 
    {
        return looping;
    }

    /**
     * Sets a value indicating whether the audio is looping.
     *
     * @param value <c>true</c> if [looping]; otherwise, <c>false</c>.
     */
    @Override
    public final void setLooping(boolean value) 
    {
        looping = value;

    }

    /**
     * Gets a value indicating whether [rewind after play].
     *
     * @return <c>true</c> if [rewind after play]; otherwise, <c>false</c>.
     */
    @Override
    public final boolean isRewindAfterPlay() 
    {
        return rewindAfterPlay;
    }

    /**
     * Sets a value indicating whether [rewind after play].
     *
     * @param value <c>true</c> if [rewind after play]; otherwise, <c>false</c>.
     */
    @Override
    public final void setRewindAfterPlay(boolean value) 
    {
        rewindAfterPlay = value;
    }

    @Override
    public final boolean isRewound() 
    {
        return rewound;
    }

    @Override
    public final void setRewound(boolean value) 
    {
        rewound = value;
    }

    /**
     * Gets a value indicating whether is in full screen.
     *
     * @return True if full screen.
     */
    @Override
    public final boolean isFullScreen() 
    {
        return fullScreen;
    }

    /**
     * Sets a value indicating whether is in full screen.
     *
     */
    @Override
    public final void setFullScreen(boolean value) 
    {
        fullScreen = value;
    }

    /**
     * Gets a value indicating whether this frame has audio data.
     *
     * @return <c>true</c> if have audio; otherwise, <c>false</c>.
     */
    public final boolean hasAudio() 
    {
        return !(audio == null);
    }

    /**
     * Gets the path to the audio file, or an empty string when the frame holds audio data.
     */
    public final String getPath() 
    {
        // The path reads as empty while audio data is set or the timeline level is 2. The stored
        // field keeps its value and shows again once both conditions clear.
        return hasAudio() || getSlideTimeline().getLevel() == 2 ? "" : path;
    }

    /**
     * Sets the path to the audio file.
     *
     * Backslashes are replaced with forward slashes on the platforms flagged in PlatformInfo.
     */
    public final void setPath(String value) 
    {
        // Under the same conditions the setter does nothing, so neither path nor fileName changes.
        if (!(hasAudio() || getSlideTimeline().getLevel() == 2)) 
        {
            // On Unix and macOS, "a\\b.wav" is stored as "a/b.wav", so the file name is split on
            // the platform separator. Other platforms store the value unchanged.
            if (value != null && (com.belvovio.parser.internal.chart.render.internal.platform.PlatformInfo.isUnix ||
                    com.belvovio.parser.internal.chart.render.internal.platform.PlatformInfo.isMacOs)) 
            {
                path = StringExtensions.replace(value, "\\", "/");
            } 
            else 
            {
                path = value;
            }

            // fileName is taken from the stored, possibly converted, path so the two stay in step.
            fileName = com.belvovio.parser.internal.chart.render.internal.io.PathUtils.getFileName(path);
        }
    }

    /**
     * Gets the audio.
     *
     * @return The audio.
     */
    public final com.belvovio.parser.internal.chart.render.ContentData getAudio() 
    {
        return audio;
    }

    /**
     * Sets the audio.
     *
     */
    public final void setAudio(com.belvovio.parser.internal.chart.render.ContentData value) 
    {
        // The value must be an AudioData, or the cast throws ClassCastException. Audio belonging
        // to another context is rejected before anything is assigned. Null clears the audio.
        if (value != null && getContext() != ((AudioData) value).getContext()) 
        {
            throw new ReaderArgumentException("Can't assign Audio object from the another presentation.");
        }
        audio = (AudioData) value;
    }

    final void registerInTree() 
    {
        // This registers the audio frame held by the context's root element, which is looked up
        // rather than taken as this instance.
        getResolution().getSettings().registerAudio(((ChartElement2) getContext().getRootElement()).getAudioFrame());
    }

    /**
     * All three core accessors return the same BulletState instance.
     */
    @Override
    FlagSettings getFrameCore() 
    {
        return getSlideTimeline();
    }

    @Override
    ContextReference getFormatCore() 
    {
        return getSlideTimeline();
    }

    @Override
    TimingRoot getCoreFrame() 
    {
        return getSlideTimeline();
    }
}
