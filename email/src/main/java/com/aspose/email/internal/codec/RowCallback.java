package com.aspose.email.internal.codec;

/**
 * Callback invoked for each row of decoded data.
 */
public interface RowCallback {

    /**
     * Row samples arrive as int; LongRowCallback adds a long-typed variant.
     */
    void onRow(com.aspose.email.internal.drawing.Rectangle2 bounds, int[] row, com.aspose.email.internal.drawing.Point2 percentDone, com.aspose.email.internal.drawing.Point2 recordPercent);
}
