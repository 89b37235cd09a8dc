/*
 * Captures the arguments of one pixel-sink callback so they can be read back after it returns:
 * process keeps the pixel array itself and copies the size and both origins into fields owned by
 * this object. getPixels returns the array from the latest call, or null before the first call.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public class BitmapTransformContext implements PixelSink {

    private int[] pixels;
    private final Rectangle2 sourceSize = new Rectangle2();
    private final Point2 sourceOrigin = new Point2();
    private final Point2 targetOrigin = new Point2();

    public final int[] getPixels() {
        return pixels;
    }

    private void copySourceSize(Rectangle2 value) {
        value.copyTo(this.sourceSize);
    }

    private void copySourceOrigin(Point2 value) {
        value.copyTo(this.sourceOrigin);
    }

    private void copyTargetOrigin(Point2 value) {
        value.copyTo(this.targetOrigin);
    }

    @Override
    public final void process(Rectangle2 sourceSize, int[] pixels, Point2 sourceOrigin, Point2 targetOrigin) {
        // Plain assignment keeps the caller's array, so later writes to it show through getPixels.
        this.pixels = pixels;
        copySourceSize(sourceSize);
        copySourceOrigin(sourceOrigin);
        copyTargetOrigin(targetOrigin);
    }
}
