package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ByteReader;

/**
 * A wrapper for binary data to make comfortable of its reading\writing.
 */
public class BinaryBuffer {
    ///#region Fields
    private final byte[] data;
    /**
     * Reads and writes share this one cursor, starting at 0, and each call advances it by the
     * bytes it handled. Calls must therefore follow the exact byte layout in order.
     */
    private int position;
    ///#endregion

    ///#region Constructors
    public BinaryBuffer(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        // The array is stored as given, so every write lands directly in the caller's array.
        this.data = data;
    }
    ///#endregion

    ///#region Public methods
    /**
     * Reads an unsigned 2-byte integer from current byte stream position.
     *
     * @return An unsigned 2-byte integer.
     */
    public final int readUInt16() {
        int result = ByteReader.toUInt16(data, position);
        position += 2;
        return result;
    }

    /**
     * Reads an unsigned 4-byte integer from current byte stream position.
     *
     * @return An unsigned 4-byte integer.
     */
    public final int readUInt32() {
        int result = ByteReader.toUInt32(data, position);
        position += 4;
        return result;
    }

    /**
     * Writes an unsigned 2-byte integer to current byte stream position
     * and advances the position by two bytes.
     *
     * @param value The unsigned 2-byte integer to write.
     */
    public final void writeUInt16(int value) {
        writeBytes(ByteReader.getBytesUInt16(value));
    }

    /**
     * Writes an unsigned 4-byte integer to current byte stream position
     * and advances the position by four bytes.
     *
     * @param value The unsigned 4-byte integer to write.
     */
    public final void writeUInt32(int value) {
        writeBytes(ByteReader.getBytesUInt32(value));
    }
    ///#endregion

    ///#region Private methods
    private void writeBytes(byte[] bytes) {
        // arraycopy throws IndexOutOfBoundsException when fewer than bytes.length bytes remain.
        // The position is advanced only after a successful copy.
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += bytes.length;
    }
    ///#endregion
}
