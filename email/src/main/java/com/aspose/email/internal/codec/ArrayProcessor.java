package com.aspose.email.internal.codec;

/**
 * Processor that produces row-based callbacks to a downstream consumer.
 */
public interface ArrayProcessor extends Processor {

    /**
     * Row-callback form; the inherited run method reports through RecordCallback instead.
     */
    void processWith(com.aspose.email.internal.drawing.Rectangle2 bounds, RowCallback callback);
}
