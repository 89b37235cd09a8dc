/*
 * Reads and writes a 24-byte header of twelve 16-bit values through ByteCodec: a declared size,
 * four bounds, inch, two reserved words, flags, two more reserved words and a checksum. read fills
 * the fields starting at ptr and returns the header's declared size, never less than 24. write
 * emits the same layout with the size fixed at 24 and returns the position just after it.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.header;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;

/**
 * Fixed 24-byte header made of 16-bit values.
 */
public final class RecordHeader {

    int left, top, right, bottom;
    int inch;
    int reserved1, reserved2;
    short flags;
    short reserved3;
    short reserved4;
    short checksum;

    public int read(byte[] data, int ptr) {

        // The declared size only feeds the return value and is not kept in any field.
        int size = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;

        left = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;
        top = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;
        right = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;
        bottom = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;

        inch = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;

        reserved1 = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;
        reserved2 = ByteCodec.readShortAsInt(data, ptr);
        ptr += 2;
        flags = ByteCodec.readShort(data, ptr);
        ptr += 2;
        reserved3 = ByteCodec.readShort(data, ptr);
        ptr += 2;
        reserved4 = ByteCodec.readShort(data, ptr);
        ptr += 2;
        checksum = ByteCodec.readShort(data, ptr);
        ptr += 2;

        // Example: a declared 18 gives 24, and a declared 40 gives 40.
        return (size < 24) ? 24 : size;
    }

    public int size() {
        return 24;
    }

    public int write(byte[] data, int ptr) {
        // The size is written as 24 whatever read returned, so a header read with a larger
        // declared size is written back at 24.
        ByteCodec.writeShort(data, ptr, (short) 24);
        ptr += 2;

        // The int fields are narrowed to short, which keeps only their low 16 bits.
        ByteCodec.writeShort(data, ptr, (short) left);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, (short) top);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, (short) right);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, (short) bottom);
        ptr += 2;

        ByteCodec.writeShort(data, ptr, (short) inch);
        ptr += 2;

        ByteCodec.writeShort(data, ptr, (short) reserved1);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, (short) reserved2);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, flags);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, reserved3);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, reserved4);
        ptr += 2;
        ByteCodec.writeShort(data, ptr, checksum);
        ptr += 2;

        return ptr;
    }
}
