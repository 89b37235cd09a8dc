/*
 * Adapts a TIFF frame to the pixel-writer interface. The constructor rejects a null frame and
 * binds two path helpers to it. Each value given to writePixel is passed on as the angle for the
 * rotator, which rewrites the frame's Bezier path points and then updates the frame.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.frames;

import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.bundled.imaging.core.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bundled.imaging.core.impl.paths.PathEditor;
import com.belvovio.parser.internal.bundled.imaging.core.impl.paths.PathRotator;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;

/**
 * Applies global TIFF frame-level operations.
 */
public class FrameProcessor implements IPixelWriter
{
    /**
     * Both helpers wrap the same frame, which has already been checked here, so their own null
     * checks cannot fire.
     */
    private final PathRotator rotator;
    private final PathEditor editor;

    public FrameProcessor(TiffFrame frame)
    {
        if (frame == null)
        {
            throw new ArgumentNullException2("frame");
        }

        this.rotator = new PathRotator(frame);
        this.editor = new PathEditor(frame);
    }

    @Override
    public final void writePixel(int value)
    {
        this.rotator.rotate(value);
    }

    @Override
    public final void writeRgb(int x, int y, int value)
    {
    }
}
