/*
 * Collects bytes in a growable array, with count marking how much of it is filled. Every write
 * first calls ensureCapacity, then copies into the array at count and advances count. getBuffer
 * hands out the live array, so only its first getCount bytes are meaningful.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;

class ByteWriter {
    private byte[] buffer;
    private int count;

    ByteWriter() {
        this(256);
    }

    ByteWriter(int capacity) {
        this.buffer = new byte[capacity];
    }

    /**
     * Grows only when extra exceeds the free space. The new size is the larger of double the
     * length and length plus extra. For example, with length 256 and count 250, extra 10 gives 512
     * and extra 400 gives 656.
     */
    private void ensureCapacity(int extra) {
        if (extra > (this.buffer.length - this.count)) {
            byte[] grown = new byte[((2 * this.buffer.length) > (this.buffer.length + extra) ? (2 * this.buffer.length) : (this.buffer.length + extra))];
            G.a(b.bG(this.buffer), 0, b.bG(grown), 0, this.count);
            this.buffer = grown;
        }

    }

    /**
     * Keeps only the low 8 bits of the char.
     */
    final void writeChar(char value) {
        this.writeByte((byte) value);
    }

    final void writeByte(byte value) {
        this.ensureCapacity(1);
        this.buffer[this.count++] = value;
    }

    final void writeBytes(byte[] value) {
        this.writeBytes(value, 0, value.length);
    }

    final void writeBytes(byte[] value, int offset, int length) {
        this.ensureCapacity(length);
        G.a(b.bG(value), offset, b.bG(this.buffer), this.count, length);
        this.count += length;
    }

    final void writeString(String value) {
        this.writeString(value, 0, value.length());
    }

    /**
     * Each char is narrowed to its low byte, like writeChar. The range from offset to offset plus
     * length must lie inside value.
     */
    final void writeString(String value, int offset, int length) {
        this.ensureCapacity(length);
        int index = 0;

        while (index < length) {
            char c = value.charAt(offset + index);
            this.buffer[this.count + index] = (byte) c;
            ++index;
        }

        this.count += length;
    }

    /**
     * Capacity is reserved for the number of bytes encoding.c produces, not for the number of
     * chars.
     */
    final void writeEncoded(String s, int offset, l encoding) {
        byte[] bytes = encoding.c(s);
        this.ensureCapacity(bytes.length);
        int index = 0;

        while (index < bytes.length) {
            this.buffer[this.count + index] = bytes[index];
            ++index;
        }

        this.count += bytes.length;
    }

    final int getCount() {
        return this.count;
    }

    final byte[] getBuffer() {
        return this.buffer;
    }

    /**
     * Swaps in a fresh array of the same capacity, so an array handed out earlier by getBuffer
     * keeps its bytes.
     */
    final void reset() {
        this.count = 0;
        this.buffer = (this.buffer == null) ? new byte[0] : new byte[this.buffer.length];
    }
}
