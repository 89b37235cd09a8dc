/*
 * SubStream over a SeekableStream that adds the 16-bit big-endian reads and writes used for JPEG
 * segment lengths and 16-bit table entries.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class JpegStream extends SubStream {

    public JpegStream(SeekableStream stream) {
        super(stream);
    }

    JpegStream(SeekableStream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    // big-endian
    public int readUInt16() {
        checkNotDisposed();

        // The bytes 0x01 and then 0x02 give 258.
        return getBaseStream().readByte() << 8 | getBaseStream().readByte();
    }

    // big-endian
    public void writeUInt16(int value) {
        checkNotDisposed();

        // Only the low 16 bits are written: 0x12345 gives the bytes 0x23, 0x45.
        writeByte((byte) ((value & 0xFFFF) >> 8));
        writeByte((byte) (value & 0xFFFF & 255));
    }
}
