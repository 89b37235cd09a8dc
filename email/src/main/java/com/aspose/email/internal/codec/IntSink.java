package com.aspose.email.internal.codec;

/**
 * Accepts integer samples grouped by bounds.
 */
public interface IntSink {

    /**
     * Int samples come paired with their bounds; CompositeCoder inherits this method.
     */
    void writeInts(com.aspose.email.internal.drawing.Rectangle2 bounds, int[] data);
}
