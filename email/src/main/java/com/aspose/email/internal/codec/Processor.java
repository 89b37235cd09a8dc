package com.aspose.email.internal.codec;

/**
 * Processes a region with raw data settings, reporting through a callback.
 */
public interface Processor {

    boolean isReady();

    /**
     * Reports results through the supplied RecordCallback rather than returning them.
     */
    void run(com.aspose.email.internal.drawing.Rectangle2 bounds, com.aspose.email.internal.imagedata.RawDataSettings rasterSettings, RecordCallback callback);
}
