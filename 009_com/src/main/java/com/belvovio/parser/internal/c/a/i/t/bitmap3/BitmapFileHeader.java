package com.belvovio.parser.internal.c.a.i.t.bitmap3;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * The 14-byte {@code BITMAPFILEHEADER} structure that opens a BMP file.
 */
public class BitmapFileHeader {
    /**
     * The fields sum to 2 + 4 + 2 + 2 + 4 = 14 bytes, and both writeTo methods must emit them in
     * this order.
     */
    private short signature;
    private int fileSize;
    private short reserved1;
    private short reserved2;
    private int dataOffset;

    public final void setFileSize(int value) {
        fileSize = value;
    }

    public final void setDataOffset(int value) {
        dataOffset = value;
    }

    public BitmapFileHeader() {
        // Written little-endian, 0x4d42 yields the bytes 'B' then 'M'. The reserved fields stay 0.
        signature = 0x4d42; // 'BM'
    }

    /** Serializes the structure through {@code writer}. */
    public final void writeTo(BinaryWriter writer) {
        writer.writeShort(signature);
        writer.writeInt32(fileSize);
        writer.writeShort(reserved1);
        writer.writeShort(reserved2);
        writer.writeInt32(dataOffset);
    }

    /**
     * Serializes the structure into {@code output} at {@code offset} in little-endian order.
     *
     * @param output the destination buffer
     * @param offset a one-element array holding the next write position (advanced as bytes are written)
     */
    public final void writeTo(byte[] output, int[] offset) {
        BitmapCodec.writeShort(output, offset, signature);
        BitmapCodec.writeInt(output, offset, fileSize);
        BitmapCodec.writeShort(output, offset, reserved1);
        BitmapCodec.writeShort(output, offset, reserved2);
        BitmapCodec.writeInt(output, offset, dataOffset);
    }
}
