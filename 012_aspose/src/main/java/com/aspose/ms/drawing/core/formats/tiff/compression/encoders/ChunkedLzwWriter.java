/*
 * Splits a scan encoder's output into chunks of chunkSize units for a ScanEncoderContext. Bytes
 * pass straight through, and each filled chunk finishes the context with its length, then restarts
 * it while units remain.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.drawing.core.codecs.ScanEncoderContext;
import com.aspose.slides.runtime.lang.MathUtil;

class ChunkedLzwWriter implements ScanSink {
    private final ScanEncoderContext sink;
    private final int chunkSize;
    private int remaining, chunkLeft;

    public ChunkedLzwWriter(ScanEncoderContext sink, int remaining, int chunkSize) {
        this.chunkSize = chunkSize;
        this.sink = sink;
        this.remaining = remaining;
        chunkLeft = chunkSize;
    }

    @Override
    public void flush() {
        // Advances a single unit, so it closes the chunk only when exactly one unit is still
        // outstanding.
        advance(1);
    }

    @Override
    public void advance(int i) {
        chunkLeft -= i;
        if (chunkLeft == 0) {
            sink.finish(MathUtil.min(chunkSize, remaining));
            // remaining drops by a full chunkSize each time, so the last chunk takes it to zero or
            // below, which stops the restart.
            remaining -= chunkSize;
            if (remaining > 0) {
                chunkLeft = MathUtil.min(chunkSize, remaining);
                sink.start();
            }
        }
    }

    @Override
    public void write(byte[] data, int len) {
        sink.write(data, len);
    }
}
