package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The class implements the methods of a mutable string of a byte type.
 */
class ByteBuilder {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Appends a copy of byte value to byte array.
     *
     * @param value Byte value.
     * @return A reference to this object.
     */
    final ByteBuilder append(char value) {
        return append((byte) value);
    }

    /**
     * Appends a copy of byte value to byte array.
     *
     * @param value Byte value.
     * @return A reference to this object.
     */
    final ByteBuilder append(byte value) {
        buffer.write(value);
        return this;
    }

    /**
     * Appends a copy of a specified array of byte to byte array.
     *
     * @param value Byte array.
     * @return A reference to this object.
     */
    final ByteBuilder append(byte[] value) {
        return append(value, 0, value.length);
    }

    /**
     * Appends a copy of a specified array of byte to byte array.
     *
     * @param value      Byte array.
     * @param startIndex Offset from which to begin push bytes.
     * @param count      Number of bytes to be copied.
     * @return A reference to this object.
     */
    final ByteBuilder append(byte[] value, int startIndex, int count) {
        if (value == null) {
            return this;
        } else {
            buffer.write(value, startIndex, count);
            return this;
        }
    }

    /**
     * Appends a copy of string after converting its characters to bytes in byte array.
     *
     * @param value String value.
     * @return A reference to this object.
     */
    final ByteBuilder append(String value) {
        return append(value, 0, value.length());
    }

    /**
     * Appends a copy of string after converting its characters to bytes in byte array.
     *
     * @param message Format of string.
     * @param args    Array of objects to write using format.
     * @return A reference to this object.
     */
    final ByteBuilder appendFormat(String message, Object... args) {
        return this.append(StringHelper.format(message, args));
    }

    /**
     * Appends a copy of string after converting its characters to bytes in byte array.
     *
     * @param value      String value.
     * @param startIndex Offset from which to begin copying characters.
     * @param count      Number of characters to be copied.
     * @return A reference to this object.
     */
    final ByteBuilder append(String value, int startIndex, int count) {
        byte[] bytes = Encodings.getTextEncoding().getBytes(StringHelper.substring(value, startIndex, count));
        try {
            buffer.write(bytes);
            return this;
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
    }

    /**
     * Gets a new byte array from the current byte builder.
     *
     * @return A new byte array.
     */
    final byte[] toByteArray() {
        return buffer.toByteArray();
    }

    /**
     * Returns a string that represents the current byte builder.
     *
     * @return A string whose value represents the one in the byte builder.
     */
    @Override
    public String toString() {
        return Encodings.getTextEncoding().getString(this.toByteArray());
    }
}
