package com.aspose.email.internal.codec;

/**
 * Row callback variant that supplies long-typed samples.
 */
public interface LongRowCallback extends RowCallback {

    /**
     * Same arguments as onRow, except the row holds long samples.
     */
    void onLongRow(com.aspose.email.internal.drawing.Rectangle2 bounds, long[] row, com.aspose.email.internal.drawing.Point2 percentDone, com.aspose.email.internal.drawing.Point2 recordPercent);
}
