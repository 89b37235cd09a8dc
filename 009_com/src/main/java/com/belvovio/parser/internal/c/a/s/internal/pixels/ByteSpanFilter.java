/*
 * Passes each byte span to the next processor unchanged, giving it the results of cloneSource and
 * clonePoint instead of the caller's own image and offset objects.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IBytePixelProcessor;

public class ByteSpanFilter implements IBytePixelProcessor {
    private IBytePixelProcessor target;

    @Override
    public final void processBytes(final ImageSource imageSourceGpl, final byte[] source, final Point2 sourceOffset,
                        final Point2 targetOffset) {
        this.target.processBytes(imageSourceGpl.cloneSource(), source, sourceOffset.clonePoint(),
                targetOffset.clonePoint());
    }

    /**
     * Does nothing, since this class holds no buffered data.
     */
    public final void flush() {
    }
}
