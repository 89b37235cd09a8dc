/*
 * Holds PSD header fields and writes them to an OffsetStream in a fixed order: a leading size from
 * alignedSize, then six short fields, then the compression byte padded to four bytes.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public final class PsdFileHeader {
    private short channelCount;
    private short width;
    public int alignedSize() {
        // 13 is rounded up to the next multiple of four, so this always returns 16.
        int headerSize = 13;
        if (headerSize % 4 != 0) {
            headerSize += 4 - headerSize % 4;
        }

        return headerSize;
    }

    private short bitDepth;
    private short colorMode;
    private short height;
    private short version;
    private byte compression;

    public void write(OffsetStream stream) {
        // The order of these writes is the layout on the stream; reordering them changes the
        // format.
        stream.write(ByteConverter.intToBytes(alignedSize()));
        stream.write(ByteConverter.shortToBytes(channelCount));
        stream.write(ByteConverter.shortToBytes(width));
        stream.write(ByteConverter.shortToBytes(bitDepth));
        stream.write(ByteConverter.shortToBytes(colorMode));
        stream.write(ByteConverter.shortToBytes(height));
        stream.write(ByteConverter.shortToBytes(version));
        // compression byte padded to four bytes
        byte[] tmp = new byte[4];
        tmp[0] = compression;
        stream.write(tmp);
    }
}
