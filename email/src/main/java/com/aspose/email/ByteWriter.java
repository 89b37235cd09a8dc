/*
 * A growable byte buffer for building output: bytes go in at length, and the array grows on
 * demand. writeChar and writeStringRange keep only the low 8 bits of each char, while appendString
 * and writeEncoded encode text through a TextEncoding. toByteArray returns a copy trimmed to
 * length. getBuffer returns the live array, which holds valid data only up to getLength.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;

class ByteWriter {
    private byte[] buffer;
    private int length;

    ByteWriter() {
        this(256);
    }

    ByteWriter(int length) {
        this.buffer = new byte[length];
    }

    /**
     * Grows to the larger of double the array size and the size plus needed. For example, a
     * 256-byte array with 250 used and 10 needed becomes 512 bytes. A zero-length array grows to
     * exactly needed.
     */
    private void ensureCapacity(int needed) {
        if (needed > this.buffer.length - this.length) {
            int len = this.buffer.length * 2 > this.buffer.length + needed ? this.buffer.length * 2 : this.buffer.length + needed;
            byte[] newbuf = new byte[len];
            ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(newbuf), 0, this.length);
            this.buffer = newbuf;
        }
    }

    /**
     * The cast drops the high byte, so a char above 255 is written as its low 8 bits only.
     */
    final void writeChar(char ch) {
        this.writeByte((byte) ch);
    }

    final void writeByte(byte v) {
        this.ensureCapacity(1);
        this.buffer[this.length++] = v;
    }

    final void writeBytes(byte[] buffer) {
        this.writeBytesRange(buffer, 0, buffer.length);
    }

    final void writeBytesRange(byte[] buffer, int offset, int count) {
        this.ensureCapacity(count);
        com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(buffer), offset, Array.boxing(this.buffer), this.length, count);
        this.length += count;
    }

    final void writeString(String str) {
        this.writeStringRange(str, 0, str.length());
    }


    final void writeStringRange(String str, int startIndex, int count) {
        this.ensureCapacity(count);

        for (int i = 0; i < count; i++) {
            char ch = str.charAt(startIndex + i);
            this.buffer[this.length + i] = (byte) ch;
        }

        this.length += count;
    }

    /**
     * Writes all the encoded bytes of str, so a multibyte encoding can write more bytes than the
     * string has chars.
     */
    final void writeEncoded(String str, int startIndex, TextEncoding e) {
        // write the string
        byte[] b = e.getBytes(str);
        this.ensureCapacity(b.length);
        for (int i = 0; i < b.length; i++)
            buffer[this.length + i] = b[i];
        this.length += b.length;
    }

    final int getLength() {
        return this.length;
    }

    final byte[] getBuffer() {
        return this.buffer;
    }

    final ByteWriter appendChar(char c) {
        return appendByte((byte) c);
    }

    final ByteWriter appendByte(byte b) {
        this.writeByte(b);
        return this;
    }

    final ByteWriter appendBytes(byte[] b) {
        // A null array is ignored, and the writer is returned unchanged.
        return b == null ? this : appendBytes(b, 0, b.length);
    }

    final ByteWriter appendBytes(byte[] b, int index, int count) {
        if (b != null) {
            this.writeBytesRange(b, index, count);
        }
        return this;
    }

    final ByteWriter appendString(String value) {
        return appendBytes(TextEncoding.getDefault().getBytes(value));
    }

    final ByteWriter appendFormat(String value, Object... args) {
        return appendString(com.aspose.ms.System.StringHelper.format(value, args));
    }

    final ByteWriter append(String value) {
        return appendString(value);
    }

    final ByteWriter append(char c) {
        return appendChar(c);
    }

    final ByteWriter append(byte[] b) {
        return appendBytes(b);
    }

    final byte[] toByteArray() {
        byte[] result = new byte[this.length];
        System.arraycopy(this.buffer, 0, result, 0, this.length);
        return result;
    }

    final byte[] build() {
        return toByteArray();
    }

    final byte[] toBytes() {
        return toByteArray();
    }

    final void reset() {
        this.length = 0;
        // Allocates a fresh array of the same size, so an array obtained earlier from getBuffer
        // keeps its contents.
        this.buffer = this.buffer == null ? new byte[0] : new byte[this.buffer.length];
    }
}
