package com.aspose.email.internal.codec;

/**
 * Finalizes a record region.
 */
public interface RecordFinisher {

    /**
     * Only argument is the record rectangle; RecordProcessor extends this.
     */
    void finish(com.aspose.email.internal.drawing.Rectangle2 record);
}
