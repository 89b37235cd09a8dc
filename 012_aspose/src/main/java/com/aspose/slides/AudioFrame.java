package com.aspose.slides;

import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.collections.io.PathUtil;

import java.util.Iterator;

/**
 * Represents audio on a slide.
 */
public class AudioFrame extends PictureFrame implements IAudioFrame
{
    /**
     * Both paths start as empty strings, not null.
     */
    String linkPath = ""; //$NON-NLS-1$
    String resolvedLinkPath = ""; //$NON-NLS-1$
    private Audio embeddedAudio;
    int playMode;
    boolean hideAtShowing;
    private boolean playLoopMode;
    private int volume;
    private int audioCdStartTrack;
    private int audioCdStartTrackTime;
    private int audioCdEndTrack;
    private int audioCdEndTrackTime;

    /**
     * Initializes a new instance of the {@link AudioFrame} class.
     * @param slide Slide that contains the shape.
     */
    AudioFrame(IBaseSlide slide)
    {
        super(slide, new AudioFrameData());

    }

    AudioFrameData getAudioData()
    {
        return (AudioFrameData)super.getFrameData();
    }

    /**
     * Specifies the track number of the audio CD at which to start the playback of this audio file.
     */
    @Override
    public int getAudioCdStartTrack()
    {
        return audioCdStartTrack;
    }

    @Override
    public void setAudioCdStartTrack(int value)
    {
        audioCdStartTrack = value;
    }

    /**
     * The position on the Audio CD track at which to start playback of this audio file.
     */
    @Override
    public int getAudioCdStartTrackTime()
    {
        return audioCdStartTrackTime;
    }

    @Override
    public void setAudioCdStartTrackTime(int value)
    {
        audioCdStartTrackTime = value;
    }

    /**
     * The track number of the audio CD at which to end the playback of this audio file.
     */
    @Override
    public int getAudioCdEndTrack()
    {
        return audioCdEndTrack;
    }

    @Override
    public void setAudioCdEndTrack(int value)
    {
        audioCdEndTrack = value;
    }

    /**
     * The position on the Audio CD track at which to end playback of this audio file.
     */
    @Override
    public int getAudioCdEndTrackTime()
    {
        return audioCdEndTrackTime;
    }

    @Override
    public void setAudioCdEndTrackTime(int value)
    {
        audioCdEndTrackTime = value;
    }

    /**
     * Returns audio volume.
     */
    @Override
    public int getVolume()
    {
        return volume;
    }
    @Override
    public void setVolume(int value)
    {
        volume = value;
    }

    /**
     * Gets the audio play mode.
     */
    @Override
    public int getPlayMode()
    {
        return playMode;
    }

    /**
     * Sets the audio play mode.
     * Modes 0 and 2 add the audio effect to the main sequence,
     * mode 1 adds it to an interactive sequence of this shape.
     */
    @Override
    public void setPlayMode(int value)
    {
        // The value is stored even when it matches no case, and in that case no sequence is
        // changed.
        playMode = value;
        switch (playMode)
        {
            case 0:
            {
                // Every mode first removes this shape from all interactive sequences and from the
                // main sequence, so switching modes does not leave a second effect behind.
                Iterator iterator = getSlide().getTimeline().getInteractiveSequences().iterator();
                while (iterator.hasNext())
                    ((Sequence)iterator.next()).removeByShape(this);

                getSlide().getTimeline().getMainSequence().removeByShape(this);
                getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);
                break;
            }

            case 1:
            {
                Iterator iterator = getSlide().getTimeline().getInteractiveSequences().iterator();
                while (iterator.hasNext())
                    ((Sequence)iterator.next()).removeByShape(this);

                getSlide().getTimeline().getMainSequence().removeByShape(this);
                // Mode 1 adds an interactive sequence for this shape and puts the effect there
                // instead of in the main sequence. It also passes a different last argument to
                // addEffect than modes 0 and 2, which make identical calls.
                getSlide().getTimeline().getInteractiveSequences().add(this)
                        .addEffect(this, 56, 0, 1);
                break;
            }

            case 2:
            {
                Iterator iterator = getSlide().getTimeline().getInteractiveSequences().iterator();
                while (iterator.hasNext())
                    ((Sequence)iterator.next()).removeByShape(this);

                getSlide().getTimeline().getMainSequence().removeByShape(this);
                getSlide().getTimeline().getMainSequence().addEffect(
                        this,
                        56,
                        0,
                        0);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Use this property to specify whether or not to display the audio icon on the slide.
     * Value = true Icon is hidden when the presentation starts.
     * Value = false Icon is displayed.
     */
    @Override
    public boolean getHideAtShowing()
    {
        return hideAtShowing;
    }

    @Override
    public void setHideAtShowing(boolean value)
    {
        hideAtShowing = value;
    }

    /**
     * Use this property to specify the loop play mode for the audio icon.
     * Value = true Audio loops until manually stopped.
     * Value = false Audio plays one time only.
     */
    @Override
    public boolean getPlayLoopMode()
    {
        return playLoopMode;
    }

    @Override
    public void setPlayLoopMode(boolean value)
    {
        playLoopMode = value;
    }

    /**
     * Gets a value indicating whether this audio is embedded into the presentation.
     */
    @Override
    public boolean getEmbedded()
    {
        // Embedded means only that an Audio object is assigned; setting null makes this false
        // again.
        return embeddedAudio != null;
    }

    /**
     * For external link, get absolute link to the linked audio file.
     */
    @Override
    public String getLinkPathLong()
    {
        // With embedded audio, or with source type 2, there is no link path. The getter then
        // returns an empty string, and the setter ignores the value.
        if (getEmbedded() || getAudioData().getSourceType() == 2)
            return ""; //$NON-NLS-1$

        return linkPath;
    }

    @Override
    public void setLinkPathLong(String value)
    {
        if (getEmbedded() || getAudioData().getSourceType() == 2)
            return;

        linkPath = value;
        // The resolved path is recomputed on every accepted set, so it stays in step with
        // linkPath.
        resolvedLinkPath = PathUtil.getFullPath(linkPath);
    }

    /**
     * Gets an object that represents embedded audio file.
     */
    @Override
    public IAudio getEmbeddedAudio()
    {
        return embeddedAudio;
    }

    @Override
    public void setEmbeddedAudio(IAudio value)
    {
        if (value != null)
        {
            // Audio owned by another presentation is refused. Null is allowed and clears the
            // embedded audio.
            if (getPresentation() != ((Audio)value).getOwnerPresentation())
                throw new PptxEditException("Can't assign Audio object from the another presentation.");
        }

        embeddedAudio = (Audio)value;
    }

    void updatePictureImage()
    {
        getPictureFormat().getPicture().setImage(
                ((ImageCollection)getPresentation().getImages()).getDefaultImage());
    }
    boolean loadEmbeddedAudio(ByteStream s)
    {
        // Goes through the presentation's audio collection, so bytes identical to an existing
        // Audio reuse that object instead of adding a copy.
        embeddedAudio = (Audio)getPresentation().getAudios().addAudio(s.toInputStream());
        return true;
    }
}
