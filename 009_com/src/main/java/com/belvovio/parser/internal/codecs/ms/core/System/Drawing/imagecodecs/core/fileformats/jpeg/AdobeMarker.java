package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Represents an Adobe element in the JPEG image file format.
 */
public class AdobeMarker {

    /**
     * These hold 16-bit unsigned values taken from big-endian byte pairs in the marker.
     */
    private int version; // U16
    private int flags0; // U16
    private int flags1; // U16

    /**
     * Stores the colorspace transform code.
     */
    private byte transform; // U8

    public void setFlags0(int value) {
        this.flags0 = value;
    }

    public void setFlags1(int value) {
        this.flags1 = value;
    }

    public byte getTransform() {
        return transform;
    }

    public void setTransform(byte value) {
        this.transform = value;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    /**
     * Reads an Adobe marker from a bit reader.
     *
     * @param reader A bit reader with an Adobe marker at stream's head.
     * @return An Adobe marker if one had been read, otherwise {@code null}.
     */
    public static AdobeMarker read(JpegBitReader reader) {
        AdobeMarker marker = new AdobeMarker();
        int[] refSize = {0};
        reader.readUInt16(refSize);
        int size = refSize[0];

        // The size counts its own two bytes. The whole remaining payload is read, even when it
        // turns out not to be an Adobe block, so the reader ends past the segment. A declared size
        // below 2 gives an empty buffer and a null result.
        byte[] buffer = new byte[Math.max(size - 2, 0)];
        reader.readBytes(buffer, buffer.length);

        // A match needs at least 12 bytes: the 5-byte signature, three 16-bit fields and one
        // transform byte. Otherwise the result is null, but the segment has still been consumed.
        if (buffer.length >= 12
                && TypeCast.toInt(Byte.valueOf(buffer[0]), 6) == 0x41
                && TypeCast.toInt(Byte.valueOf(buffer[1]), 6) == 0x64
                && TypeCast.toInt(Byte.valueOf(buffer[2]), 6) == 0x6F
                && TypeCast.toInt(Byte.valueOf(buffer[3]), 6) == 0x62
                && TypeCast.toInt(Byte.valueOf(buffer[4]), 6) == 0x65) {
            // Big-endian, so the bytes 0x01, 0x00 give 256.
            marker.setVersion((TypeCast.toInt(buffer[5], 6) << 8) + TypeCast.toInt(buffer[6], 6));
            marker.setFlags0((TypeCast.toInt(buffer[7], 6) << 8) + TypeCast.toInt(buffer[8], 6));
            marker.setFlags1((TypeCast.toInt(buffer[9], 6) << 8) + TypeCast.toInt(buffer[10], 6));
            marker.setTransform(buffer[11]);
        } else {
            return null;
        }
        return marker;
    }

    /**
     * Writes an Adobe marker into a stream.
     *
     * @param stream A stream to write to.
     */
    public static void write(BinaryStream stream, AdobeMarker marker) {
        // APP14 marker followed by length 0x000E: 14 = 2 length bytes + the 12-byte block.
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xEE);
        stream.writeByte((byte) 0);
        stream.writeByte((byte) 0xE);

        byte[] block = new byte[12];
        block[0] = 0x41; // "Adobe";
        block[1] = 0x64;
        block[2] = 0x6F;
        block[3] = 0x62;
        block[4] = 0x65;
        block[5] = TypeCast.toByte(marker.version >> 8, 9);
        block[6] = TypeCast.toByte(marker.version & 0xFF, 9);
        block[7] = TypeCast.toByte(marker.flags0 >> 8, 9);
        block[8] = TypeCast.toByte(marker.flags0 & 0xFF, 9);
        block[9] = TypeCast.toByte(marker.flags1 >> 8, 9);
        block[10] = TypeCast.toByte(marker.flags1 & 0xFF, 9);
        block[11] = marker.transform;

        stream.write(block, 0, block.length);
    }
}
