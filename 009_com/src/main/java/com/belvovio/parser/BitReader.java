/*
 * Reads bit fields most-significant first from a stream, after copying the stream's whole contents
 * into the byte array that getData returns. readBits and peekBits share readBitsInternal, which
 * tops up an int buffer two stream bytes at a time; readBits then drops the bits it returned,
 * while peekBits leaves them in place. readByte, readBytes and skipBits act on the stream directly
 * and leave the bit buffer and its count untouched.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.shaded.core.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shaded.core.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

final class BitReader {
    private final BinaryStream stream;
    private final byte[] dataField;
    private int bitBufferField;
    private int countField;

    public BitReader(BinaryStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        if (stream.getLength() > Integer.MAX_VALUE) {
            throw new UnsupportedOperationException("stream is greather that int32.max");
        }

        // Rewinding before and after the copy makes the copy take the whole stream and makes later
        // reads start at the first byte.
        stream.setPosition(0);
        dataField = RectangleFilter.readBytes(stream, (int)(stream.getLength()));
        stream.setPosition(0);
        this.stream = stream;
        bitBufferField = 0;
        countField = 0;
    }

    public final byte[] getData() {
        return this.dataField;
    }

    public final int getBitCount() {
        return this.countField;
    }

    public final void skipBits(int count) {
        stream.seek(count, 1);
    }

    public final int peekBit(int offset) {
        // With 16 buffered bits, offset 1 tests bit 15, which is the next unread bit.
        return (bitBufferField & ((int) 1) << (int) (countField - offset)) == 0 ? 0 : 1;
    }

    public final int readBits(int count) {
        return readBitsInternal(count, true);
    }

    public final int peekBits(int count) {
        return readBitsInternal(count, false);
    }

    public final byte readByte() {
        // A negative stream result is clamped to 0 before the cast.
        return ((byte) (MathHelper.max(0, stream.readByte())));
    }

    public final byte[] readBytes(int n, int offset) {
        // Bytes fill the array from index n-1 down to 0, so the first byte read ends up at index
        // n-1; n may not exceed offset.
        byte[] data = new byte[offset];
        for (int index = n - 1; index >= 0; --index) {
            data[index] = (byte) stream.readByte();
        }

        return data;
    }

    private int readBitsInternal(int count, boolean updatePos) {
        // Refill the buffer with 16-bit little-endian words
        while (countField < 16) {
            // The buffer holds only the unread bits below countField, so shifting left by 16
            // appends the new word below them.
            bitBufferField = (bitBufferField << 16) + TypeCast.toInt32(readStreamByte(), 6) + (TypeCast.toInt32(readStreamByte(), 6) << 8);
            countField += 16;
        }

        // Example: with 16 buffered bits, count 4 gives buffer >> 12, the top four bits. The count
        // then drops to 12, and the next step clears those four bits from the buffer.
        int res = bitBufferField >> (int) (countField - count);
        if (updatePos) {
            countField -= count;
            bitBufferField -= (bitBufferField >> (int) countField) << (int) countField;
        }

        return res;
    }

    private byte readStreamByte() {
        return (byte) (MathHelper.max(0, stream.readByte()));
    }
}
