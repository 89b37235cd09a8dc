/*
 * Passes each write to an inner sink, then fills the same pixel array through a PixelFiller. When
 * the inner sink is also a ValueHolder, its value is captured first and put back if the write or
 * the fill throws, so a failed write leaves the holder's value as it was.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.holder.ValueHolder;

/**
 * RecordingSink — wraps a PixelSink with a transform.
 */
public class RecordingSink implements PixelSink {

    private final PixelFiller transform;
    private final PixelSink inner;

    public RecordingSink(PixelFiller transform, PixelSink inner) {
        this.transform = transform;
        this.inner = inner;
    }

    @Override
    public final void write(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
        if (inner instanceof ValueHolder) {
            ValueHolder holder = (ValueHolder) inner;
            // Captured before any writing, so a rollback restores the value from before this call.
            Object saved = holder.getValue();
            boolean completed = false;
            try {
                holder.getValue();
                applyAndRecord(rect, pixels, start, end);
                completed = true;
            } finally {
                // Restore the held value when writing failed
                if (!completed)
                    holder.setValue(saved);
            }
        } else {
            applyAndRecord(rect, pixels, start, end);
        }
    }

    /**
     * The fill runs after the inner write, so the inner sink receives the pixels before the filler
     * changes them; a throw from either skips the rest.
     */
    public final void applyAndRecord(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
        inner.write(rect, pixels, start, end);
        transform.fill(rect, pixels);
    }
}
