package com.aspose.email.internal.codec;

/**
 * Callback receiving decoded bytes for a region.
 */
public interface RecordCallback {

    /**
     * Byte counterpart of RowCallback, with the same bounds and two percent points.
     */
    void onBytes(com.aspose.email.internal.drawing.Rectangle2 bounds, byte[] data, com.aspose.email.internal.drawing.Point2 percent, com.aspose.email.internal.drawing.Point2 recordPercent);
}
