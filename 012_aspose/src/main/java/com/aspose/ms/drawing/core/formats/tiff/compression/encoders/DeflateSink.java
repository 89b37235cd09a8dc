/*
 * Compresses bytes into an in-memory buffer one chunk at a time. start opens a fresh buffer and
 * deflate stream and must come before write. finish ends that stream, hands the whole buffer to
 * the downstream sink and advances it by the given count, so start is needed again before more
 * writes.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.compression.deflate.DeflateOutputStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class DeflateSink {
    private final int bufferSize;
    private final ScanSink sink;
    private final int level;
    private final boolean raw;
    private MemoryStream buffer;
    private DeflateOutputStream deflater;

    public DeflateSink(int bufferSize, ScanSink sink, int level, boolean raw) {
        this.bufferSize = bufferSize;
        this.sink = sink;
        this.level = level;
        this.raw = raw;
    }

    public void start() {
        buffer = new MemoryStream();
        deflater = new DeflateOutputStream(buffer, level, raw, false);
    }

    public void finish(int i) {
        // The stream is finished before the buffer is read so that the compressed bytes are
        // complete.
        deflater.finish();
        deflater.dispose();
        byte[] data = buffer.toArray();
        sink.write(data, data.length);
        sink.advance(i);
    }

    public void write(byte[] data, int len) {
        deflater.write(data, 0, len);
    }
}
