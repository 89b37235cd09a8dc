/*
 * Concrete frame with no tag logic of its own: it passes sourceRect.copy() to TiffFrameBase, so
 * every apply hook stays a base no-op.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class TiffEmptyFrame extends TiffFrameBase {
    public TiffEmptyFrame(RasterImage2 imageToLoadPixelsFrom, TiffOptions options, Rectangle2 sourceRect) {
        super(imageToLoadPixelsFrom, options, sourceRect.copy());
    }
}
