/*
 * Fills an AudioFrame from binary shape records for four audio sources: embedded sound, linked
 * sound, a linked track and CD audio. Each fill method first rejects a shape node that has no
 * client data or no media reference. It then runs the shared picture-frame setup in initAudioFrame
 * and copies the source-specific fields. Finally it sets the media mode (1 embedded, 0 linked, 2
 * CD) and the loop mode from the source's play mode. resetPlayMode reapplies the frame's stored
 * play mode through its setter.
 */
package com.aspose.slides;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.AudioPlayMode;
import com.aspose.slides.escher.CdAudio;
import com.aspose.slides.escher.CdAudioTrack;
import com.aspose.slides.escher.EmbeddedAudio;
import com.aspose.slides.escher.LinkedAudio;
import com.aspose.slides.escher.LinkedAudioTrack;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.StyleRecord;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class AudioFrameFiller extends PictureFrameConverter {
    /**
     * Shared setup for every fill method: picture-frame conversion, the play mode from the style
     * record, a media click hyperlink and volume 2.
     */
    private static void initAudioFrame(AudioFrame frame, ShapeContainer shapeNode, SlideLoader loader) {
        PictureFrameConverter.convertPictureFrame(frame, shapeNode, loader);
        {
            StyleRecord styleRecord = null;
            // Options may be null, in which case the style record stays null and the default play
            // mode below is used.
            if (shapeNode.getClientData().getOptions() != null) {
                styleRecord = shapeNode.getClientData().getOptions().getStyleRecord();
            }

            if (styleRecord != null) {
                // Bit 0x04 of the style record's first value picks the mode. For example, a first
                // value of 0x05 gives 0x05 & 0x04 = 4, so playMode is 0. A first value of 0x01
                // gives 0, so playMode is 1.
                frame.playMode = (styleRecord.getFirstValue() & 0xFFFFFFFFL & (long) 0x04) != 0
                        ? 0
                        : 1;
            } else {
                frame.playMode = 1; // the default value
            }

            frame.setHyperlinkClick(Hyperlink.getMedia());
            frame.setVolume(2);
        }
    }

    static void fillEmbeddedAudio(AudioFrame frame, ShapeContainer shapeNode, EmbeddedAudio embeddedAudio,
                                  SlideLoader loader) {
        // The same guard opens all four fill methods, so a node without a media reference fails
        // before the frame is touched.
        if (shapeNode == null || shapeNode.getClientData() == null || shapeNode.getClientData().getMediaRef() == null) {
            throw new PptException("Frame is not an AudioFrame.");
        }

        initAudioFrame(frame, shapeNode, loader);
        StyleContext presentation = loader.getPresentation();
        AudioPlayMode audioPlayMode = embeddedAudio.getPlayMode();
        // Both paths are emptied because the audio comes from the document's media store, not from
        // a file path.
        frame.embedPath = "";
        frame.linkPath = "";
        try {
            // The embed id selects the entry in the document's media store. That entry is loaded
            // as audio and becomes the frame's embedded audio.
            frame.setEmbeddedAudio(presentation
                    .loadAudio(presentation.getDocumentContainer().getMediaStore()
                            .getMedia((int) ((embeddedAudio.getEmbeddedRef().getEmbedId()) & 0xFFFFFFFFL))));
            frame.getMediaData().setMediaMode(1);
        } catch (ParseException e) {
            // A parse failure is only logged, so the frame keeps empty paths and no media mode is
            // set here. The loop mode below is still applied.
            Utilities.logException(e);
        }

        frame.setPlayLoopMode(audioPlayMode.getLoopMode());
    }

    static void fillLinkedAudio(AudioFrame frame, ShapeContainer shapeNode, LinkedAudio linkedAudio,
                                SlideLoader loader) {
        if (shapeNode == null || shapeNode.getClientData() == null || shapeNode.getClientData().getMediaRef() == null) {
            throw new PptException("Frame is not an AudioFrame.");
        }

        initAudioFrame(frame, shapeNode, loader);
        AudioPlayMode audioPlayMode = linkedAudio.getPlayMode();
        // The link is stored by its numeric path id rather than by a path string.
        frame.setLinkPathLong(linkedAudio.getLinkPathId());
        frame.getMediaData().setMediaMode(0);
        frame.setPlayLoopMode(audioPlayMode.getLoopMode());
    }

    static void fillLinkedAudioTrack(AudioFrame frame, ShapeContainer shapeNode, LinkedAudioTrack linkedAudioTrack,
                                     SlideLoader loader) {
        if (shapeNode == null || shapeNode.getClientData() == null || shapeNode.getClientData().getMediaRef() == null) {
            throw new PptException("Frame is not an AudioFrame.");
        }

        initAudioFrame(frame, shapeNode, loader);
        AudioPlayMode audioPlayMode = linkedAudioTrack.getPlayMode();
        // The same steps as fillLinkedAudio, but the path id comes from the linked track record.
        frame.setLinkPathLong(linkedAudioTrack.getLinkPathId());
        frame.getMediaData().setMediaMode(0);
        frame.setPlayLoopMode(audioPlayMode.getLoopMode());
    }

    static void fillCdAudio(AudioFrame frame, ShapeContainer shapeNode, CdAudio cdAudio, SlideLoader loader) {
        if (shapeNode == null || shapeNode.getClientData() == null || shapeNode.getClientData().getMediaRef() == null) {
            throw new PptException("Frame is not an AudioFrame.");
        }

        initAudioFrame(frame, shapeNode, loader);
        AudioPlayMode playMode = cdAudio.getPlayMode();
        CdAudioTrack cdAudioTrack = cdAudio.getTrackInfo();
        // The start and end tracks and their times are copied unchanged from the CD record's track
        // info.
        frame.setAudioCdStartTrack(cdAudioTrack.getStartTrack());
        frame.setAudioCdStartTrackTime(cdAudioTrack.getStartTrackTime());
        frame.setAudioCdEndTrack(cdAudioTrack.getEndTrack());
        frame.setAudioCdEndTrackTime(cdAudioTrack.getEndTrackTime());
        frame.getMediaData().setMediaMode(2);
        frame.setPlayLoopMode(playMode.getLoopMode());
    }

    static void resetPlayMode(AudioFrame frame) {
        // Saves the current value and calls setPlayMode with it after setting the field to -1. For
        // example, a loaded 0 is saved, the field becomes -1, and setPlayMode(0) runs.
        final int playMode = frame.playMode;
        // Clear the field before reapplying the saved play mode
        frame.playMode = -1;
        frame.setPlayMode(playMode);
    }
}
