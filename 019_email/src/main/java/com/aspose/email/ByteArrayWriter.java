package com.aspose.email;

import com.aspose.email.system.Array;

class ByteArrayWriter {

    ByteArrayWriter() {
        this(256);
    }

    ByteArrayWriter(int initialCapacity) {
        this.buffer = new byte[initialCapacity];
    }

    // Grows the buffer to at least double its size when the extra bytes do not fit.
    private void ensureCapacity(int additional) {
        if (additional > this.buffer.length - this.count) {
            int newCapacity = this.buffer.length * 2 > this.buffer.length + additional ? this.buffer.length * 2 : this.buffer.length + additional;
            byte[] newBuffer = new byte[newCapacity];
            com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(newBuffer), 0, this.count);
            this.buffer = newBuffer;
        }
    }

    final void writeChar(char value) {
        writeByte((byte) value);
    }

    final void writeByte(byte value) {
        ensureCapacity(1);
        this.buffer[this.count++] = value;
    }

    final void writeBytes(byte[] source) {
        writeBytesRange(source, 0, source.length);
    }

    final void writeBytesRange(byte[] source, int offset, int length) {
        ensureCapacity(length);
        com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(source), offset, Array.boxing(buffer), count, length);
        count += length;
    }

    final void writeString(String value) {
        writeStringRange(value, 0, value.length());
    }

    // Each char is stored as its low byte only.
    final void writeStringRange(String value, int offset, int length) {
        ensureCapacity(length);
        for (int index = 0; index < length; index++) {
            char ch = value.charAt(offset + index);
            buffer[count + index] = (byte) ch;
        }
        count += length;
    }

    final void writeStringEncoded(String value, int offset, com.aspose.email.internal.text.TextEncoding encoding) {
        byte[] encoded = encoding.getBytes(value);
        ensureCapacity(encoded.length);
        for (int index = 0; index < encoded.length; index++) {
            buffer[this.count + index] = encoded[index];
        }
        this.count += encoded.length;
    }

    final int size() {
        return this.count;
    }

    final byte[] getBuffer() {
        return this.buffer;
    }

    final void reset() {
        this.count = 0;
        buffer = buffer == null ? new byte[0] : new byte[buffer.length];
    }

    private byte[] buffer;
    private int count;
}
