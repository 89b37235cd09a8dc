package com.belvovio.parser.internal.imaging.wmf.graphics;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.graphics.EmfGraphics;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.conversion.WmfRecorderCanvas;
import com.belvovio.parser.internal.c.a.i.t.conversion.WmfRecorderFactory;

/**
 * This class records drawing instructions into a WMF image.
 */
public final class WmfGraphics extends EmfGraphics {
    /**
     * Set once recording has ended. Any later end call then throws instead of finishing the canvas
     * a second time.
     */
    private boolean ended = false;

    /**
     * Initializes a new instance of the WmfGraphics class for
     * recording commands with the specified bounding rectangle
     * and unit of measure.
     *
     * @param bounds The rectangle that bounds the recorded graphics.
     * @param pageUnit The unit of measure.
     */
    public WmfGraphics(Rectangle2 bounds, int pageUnit) {
        super();
        // The recorder canvas is installed here, before setFlags runs. endRecording depends on
        // this because it casts getCanvas() to WmfRecorderCanvas.
        initialize(new WmfRecorderCanvas(bounds, pageUnit), new WmfRecorderFactory());
        setFlags(1);
    }

    @Override
    public final void setFlags(int value) {
        super.setFlags(value);
    }

    /**
     * Returns the recorded metafile file.
     *
     */
    public final WmfImage getRecorder() {
        // This ends the recording, so it succeeds only once per instance. A second call throws
        // InvalidOperationException2.
        return (WmfImage) endRecording();
    }

    public EmfImageBase endRecording() {
        if (ended) {
            throw new InvalidOperationException2("The current instance was ended."); //$NON-NLS-1$
        }

        WmfRecorderCanvas canvas = (WmfRecorderCanvas) getCanvas();
        // finish runs before ended is set. If finish throws, the instance is not marked ended and
        // ending can be tried again.
        canvas.finish();
        ended = true;
        // The metafile is built only after the canvas has finished. The current record is then
        // added to it last.
        WmfImage result = canvas.buildMetafile();
        result.addRecord(getCurrentRecord());
        return result;
    }
}
