/*
 * Pixel sink that passes each write, with its rectangle, pixels and both points, unchanged to the
 * sink given at construction.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public class DelegatingWriter implements PixelSink {
    private final PixelSink target;

    public DelegatingWriter(PixelSink target) {
        this.target = target;
    }

    @Override
    public void write(Rectangle2 rect, int[] pixels, Point2 p1, Point2 p2) {
        target.write(rect, pixels, p1, p2);
    }
}
