/*
 * Passes each row block of packed int pixels unchanged to the sink field, with copies of the
 * rectangle and both points. release does nothing, but InterlacedSink calls it before dropping
 * this sink.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;

class DelegatingSink implements RowCallback {
    private RowCallback sink;

    @Override
    public final void onRow(Rectangle2 bounds, int[] packedData, Point2 offset, Point2 size) {
        sink.onRow(bounds.copy(), packedData, offset.copy(), size.copy());
    }

    public final void release() {
    }
}
