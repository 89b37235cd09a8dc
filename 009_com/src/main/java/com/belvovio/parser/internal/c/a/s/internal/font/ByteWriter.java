/*
 * Writes integers into a caller-supplied byte array in big-endian order, most significant byte
 * first, at a cursor that each write advances by the number of bytes written. The cursor can be
 * moved with setPosition, which accepts 0 through the array length. The write methods do not check
 * for room, so a write that runs past the end throws ArrayIndexOutOfBoundsException after storing
 * the bytes that fit, without advancing the cursor.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

class ByteWriter {
    private byte[] buffer;
    private int position;

    public final int getPosition() {
        return position;
    }

    /**
     * A value equal to buffer.length is allowed and marks the end, where no further byte fits.
     */
    public final void setPosition(int value) {
        if (value < 0) {
            throw new ArgumentException3("Position cannot be less than zero");
        }
        if (value > buffer.length) {
            throw new ArgumentException3("Position is out of output bounds");
        }
        position = value;
    }

    public ByteWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Example: 0x01020304 is stored as 01 02 03 04.
     */
    public final void writeInt32(int value) {
        buffer[position] = (byte) ((value >> 24) & 0xFF);
        buffer[position + 1] = (byte) ((value >> 16) & 0xFF);
        buffer[position + 2] = (byte) ((value >> 8) & 0xFF);
        buffer[position + 3] = (byte) (value & 0xFF);
        position += 4;
    }

    /**
     * Only the low 32 bits of the long are stored, high byte first.
     */
    public final void writeUInt32(long value) {
        buffer[position] = TypeHelper.castToByte(TypeHelper.castToInt64(TypeHelper.castToInt64(TypeHelper.castToInt64(value,
                10) >> 24, 10) & 0xFFL, 10), 10);
        buffer[position + 1] =
                TypeHelper.castToByte(TypeHelper.castToInt64(TypeHelper.castToInt64(TypeHelper.castToInt64(value, 10) >> 16, 10) & 0xFFL, 10),
                        10);
        buffer[position + 2] =
                TypeHelper.castToByte(TypeHelper.castToInt64(TypeHelper.castToInt64(TypeHelper.castToInt64(value, 10) >> 8, 10) & 0xFFL, 10),
                        10);
        buffer[position + 3] = TypeHelper.castToByte(TypeHelper.castToInt64(TypeHelper.castToInt64(value, 10) & 0xFFL, 10), 10);
        position += 4;
    }

    public final void writeInt16(short value) {
        buffer[position] = (byte) ((value >> 8) & 0xFF);
        buffer[position + 1] = (byte) (value & 0xFF);
        position += 2;
    }

    public final void writeUInt16(int value) {
        buffer[position] = (byte)((TypeHelper.castToInt16(value, 8) >> 8) & 0xFF);
        buffer[position + 1] = (byte)(TypeHelper.castToInt32(value, 8) & 0xFF);
        position += 2;
    }

    public final void writeByte(byte value) {
        buffer[position] = value;
        ++position;
    }
}
