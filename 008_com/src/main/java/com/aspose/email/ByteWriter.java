/*
 * Collects bytes in memory through chained calls that each append and return the same writer, then
 * hands them out as an array or as Latin-1 text. Characters and strings become one byte per
 * character, so toString reverses writeString for text within Latin-1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteWriter {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    final ByteWriter writeChar(char value) {
        return writeByte((byte) value);
    }

    final ByteWriter writeByte(byte value) {
        buffer.write(value);
        return this;
    }

    final ByteWriter writeBytes(byte[] values) {
        return writeBytes(values, 0, values.length);
    }

    /**
     * A null array writes nothing; the third argument is handed to ByteArrayOutputStream.write as
     * the byte count.
     */
    final ByteWriter writeBytes(byte[] bytes, int startIndex, int endIndex) {
        if (bytes == null) {
            return this;
        }

        buffer.write(bytes, startIndex, endIndex);
        return this;
    }

    final ByteWriter writeString(String str) {
        return writeString(str, 0, str.length());
    }

    final ByteWriter writeFormat(String format, Object... args) {
        return writeString(StringHelper.format(format, args));
    }

    final ByteWriter writeString(String str, int startIndex, int endIndex) {
        byte[] value = EncodingProvider.getLatin1().getBytes(
                StringHelper.substring(str, startIndex, endIndex));
        // write(byte[]) is inherited from OutputStream and declares IOException, so it is rethrown
        // as the library's own IOException with the same message.
        try {
            this.buffer.write(value);
            return this;
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
    }

    final byte[] toByteArray() {
        return buffer.toByteArray();
    }

    @Override
    public String toString() {
        return EncodingProvider.getLatin1().getString(toByteArray());
    }
}
