/*
 * Compresses image bytes into memory and, on flush, splits the compressed stream into successive
 * data chunks written to a BigEndianWriter. processArea only feeds the deflater and ignores its
 * area and points, so all data must arrive before flush. flush disposes both the deflater and the
 * buffer, so the object cannot be used after it.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder;

import com.belvovio.parser.internal.shared.platform.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.compressors.DeflaterStream;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.BigEndianWriter;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.DataChunk;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

class DeflateOutput implements ImageOutput {
    private final BigEndianWriter writer;
    private DeflaterStream deflater;
    private MemoryStream buffer;

    public DeflateOutput(BigEndianWriter writer, int level) {
        this.writer = writer;
        buffer = new MemoryStream();
        deflater = new DeflaterStream(buffer, level, true, true);
    }

    public void flush() {
        // The deflater is disposed before reading so that its remaining output reaches the buffer.
        this.deflater.dispose();

        this.buffer.seek(0L, 0);

        int read;
        // Each data chunk carries at most 32767 bytes, so 70000 compressed bytes become chunks of
        // 32767, 32767 and 4466.
        byte[] chunkBuffer = BufferAllocator.allocateBytes(0x7fffL);

        while ((read = this.buffer.read(chunkBuffer, 0, chunkBuffer.length)) > 0) {
            // The read is copied into an exact-size array because DataChunk writes its whole
            // array, not a count.
            final byte[] data = new byte[read];

            System.arraycopy(chunkBuffer, 0, data, 0, read);

            DataChunk idat = new DataChunk();

            idat.setData(data);
            idat.writeTo(this.writer);
        }

        this.buffer.dispose();
    }

    @Override
    public void processArea(Rectangle2 area, byte[] data, Point2 p1, Point2 p2) {
        this.deflater.write(data, 0, data.length);
    }
}
