/*
 * Passes each byte block unchanged to the sink field, with copies of the rectangle and both
 * points. release does nothing, but InterlacedByteSink calls it before dropping this sink.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;

public class ByteDelegatingSink implements RecordCallback {
    private RecordCallback sink;

    @Override
    public final void onBytes(Rectangle2 bounds, byte[] data, Point2 origin, Point2 extent) {
        sink.onBytes(bounds.copy(), data, origin.copy(), extent.copy());
    }

    public final void release() {
    }
}
