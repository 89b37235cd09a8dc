package com.aspose.email.internal.codec;

/**
 * Extends {@link RecordFinisher} with size computation and totals.
 */
public interface RecordProcessor extends RecordFinisher {

    /**
     * Size and offset are both derived from a record rectangle as long.
     */
    long computeSize(com.aspose.email.internal.drawing.Rectangle2 record);

    long computeOffset(com.aspose.email.internal.drawing.Rectangle2 record);

    long getTotal();
}
