/*
 * Runs a fixed sequence of PixelSink filters as one sink, passing the same arguments to every
 * filter in array order. Each filter receives the same pixels array, so any change one filter
 * makes to it is what the next filter sees.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public class FilterChain implements PixelSink {

    private final PixelSink[] filters;

    public FilterChain(PixelSink[] filters) {
        this.filters = filters;
    }

    @Override
    public final void decodeInts(Rectangle2 area, int[] pixels, Point2 maskPos, Point2 currentPos) {
        for (PixelSink filter : filters) {
            filter.decodeInts(area, pixels, maskPos, currentPos);
        }
    }
}
