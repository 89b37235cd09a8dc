/*
 * Wraps a FrameSettings as a PixelSink. Each process call hands the wrapped object a copy of the
 * requested size together with one reused BitmapTransformContext, then reads back the pixels that
 * context captured. The sourceOrigin and targetOrigin arguments are not used.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/// <summary>
/// Runs the inner transformer and copies its pixels into the caller's buffer
/// </summary>
public class BitmapTransformer implements PixelSink {

    private FrameSettings innerTransformer;
    /**
     * One context serves every call, so it only ever holds the pixels of the most recent
     * transform.
     */
    private BitmapTransformContext resultData;

    public BitmapTransformer(FrameSettings innerTransformer) {
        this.innerTransformer = innerTransformer;
        this.resultData = new BitmapTransformContext();
    }

    @Override
    public final void process(Rectangle2 sourceSize, int[] pixels, Point2 sourceOrigin, Point2 targetOrigin) {
        FrameSettings transformer = this.innerTransformer;
        transformer.transform(sourceSize.copy(), this.resultData);
        // The array is read after transform returns, so the wrapped object must deliver its pixels
        // to the context during that call. The copy length comes from the caller's buffer, and a
        // shorter result array makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(resultData.getPixels(), 0, pixels, 0, pixels.length);
    }
}
