/*
 * Records drawing calls into an EMF metafile through an EmfGraphicsWriter and hands back the
 * finished EmfImage. The constructor installs the writer and a default encoder through init, sets
 * text alignment 1 and registers a callback so that the writer's device scale drives
 * setOrientation. finishImage may run only once: it ends recording, marks the instance ended and
 * tags the image. getImage goes through finishImage, so a second call to either one throws.
 */
package com.belvovio.parser.internal.vendor.imaging.graphics.ff.emf.graphics;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.codec.DefaultEncoder;
import com.belvovio.parser.internal.c.a.i.t.codec.EmfGraphicsWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class EmfGraphics extends GraphicsBase {
    /**
     * -1 matches neither value setOrientation computes, so the first callback always sends an
     * orientation to the writer.
     */
    private int orientation = -1;
    private boolean ended = false;
    private final Size2 size = new Size2();

    public EmfGraphics(Rectangle2 frame, Size2 deviceSize, Size2 referenceSize) {
        init(
                new EmfGraphicsWriter(frame, deviceSize, referenceSize),
                new DefaultEncoder());

        setTextAlignment(1);
        TypeHelper.CastTo(getRecorder(), EmfGraphicsWriter.class).setFloatCallback(new EmfGraphicsWriter.FloatCallback() {
            @Override
            public void invoke(float deviceScale) {
                EmfGraphics.this.setOrientation(deviceScale);
            }
        });

        frame.getSize().copyTo(size);
    }

    @Override
    public final void setTextAlignment(int value) {
        super.setTextAlignment(value);
    }

    public final EmfImage getImage() {
        return (EmfImage) finishImage();
    }

    @Override
    public void setOrientation(float deviceScale) {
        // A negative scale selects 1 and any other scale 2; the writer hears of it only when the
        // value changes.
        int newValue = deviceScale < 0.0F ? 1 : 2;
        if (orientation != newValue) {
            orientation = newValue;
            TypeHelper.CastTo(getRecorder(), EmfGraphicsWriter.class).setOrientation(newValue);
        }
    }

    public EmfImageBase finishImage() {
        // This guard keeps endRecording from running twice on the same writer.
        if (ended) {
            throw new InvalidOperationException2("The current instance was ended.");
        }
        EmfGraphicsWriter recorder = (EmfGraphicsWriter) getRecorder();
        recorder.endRecording();
        ended = true;
        EmfImage emf = recorder.getEmfImage();
        // The image takes the tag this graphics object holds at the moment of finishing.
        emf.setTag(getTag());
        return emf;
    }
}
