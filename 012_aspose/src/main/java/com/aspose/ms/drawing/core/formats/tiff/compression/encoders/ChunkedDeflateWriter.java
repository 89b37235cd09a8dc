/*
 * Counts units reported through advance. Every chunkSize units it closes the current compressed
 * stream in the DeflateSink and opens a new one, while bytes pass straight through. remaining is
 * the total still to close, so the last chunk can be shorter.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.slides.runtime.lang.MathUtil;

class ChunkedDeflateWriter implements ScanSink {
    private final DeflateSink encoder;
    private final int chunkSize;
    private int remaining, chunkLeft;

    public ChunkedDeflateWriter(DeflateSink encoder, int remaining, int chunkSize) {
        this.chunkSize = chunkSize;
        this.encoder = encoder;
        this.remaining = remaining;
        chunkLeft = chunkSize;
    }

    @Override
    public void flush() {
        if (chunkLeft > 0) {
            // Closes a partly filled chunk by advancing the units it still lacks.
            advance(chunkLeft);
        }
    }

    @Override
    public void advance(int i) {
        chunkLeft -= i;
        if (chunkLeft == 0) {
            // With 10 units in chunks of 4, chunks close with lengths 4, 4 and 2.
            int len = MathUtil.min(chunkSize, remaining);
            encoder.finish(len);
            remaining -= len;
            if (remaining > 0) {
                chunkLeft = MathUtil.min(chunkSize, remaining);
                encoder.start();
            }
        }
    }

    @Override
    public void write(byte[] data, int len) {
        encoder.write(data, len);
    }
}
