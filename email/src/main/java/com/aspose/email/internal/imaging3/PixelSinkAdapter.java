package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 * Adapts a RecordCallback to a RowCallback: each onBytes forwards clones of the area, offset and
 * size to onRow with a null pixel array, so the bytes themselves are dropped.
 */
class PixelSinkAdapter implements RecordCallback {
    private final RowCallback writer;

    PixelSinkAdapter(RowCallback writer) {
        this.writer = writer;
    }

    @Override
    public void onBytes(Rectangle2 area, byte[] bytes, Point2 point, Point2 size) {
        writer.onRow(area.deepClone(), null, point.deepClone(), size.deepClone());
    }
}
