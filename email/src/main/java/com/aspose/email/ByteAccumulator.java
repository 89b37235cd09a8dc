package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteAccumulator {
    /**
     * Initializes a new instance of the ByteAccumulator class.
     */
    public ByteAccumulator() {
    }

    /**
     * A buffer to accumulate data in.
     */
    protected byte[] buffer;
    /**
     * The length of data in the buffer.
     */
    protected int length = 0;

    {
        this.buffer = new byte[16];
    }

    /**
     * Resets all internal data.
     */
    public final void reset() {
        this.length = 0;
    }

    /**
     * Provides access to the length of data in the buffer.
     * <p/>
     * <value>The length of data in the buffer.</value>
     */
    public int getLength() {
        return this.length;
    }

    /**
     * Adds a byte to the buffer.
     * <p/>
     * <param name="b">The byte to add.</param>
     */
    public final void append(byte b) {
        this.ensureCapacity(this.length + 1);

        this.buffer[this.length] = b;
        this.length++;
    }

    /**
     * Decodes the bytes in the buffer into a string according the specified text encoding.
     * <p/>
     * <param name="encoding">The encoding to use for decoding the bytes.</param>
     * <returns>A string constructed from the bytes in the buffer.</returns>
     */
    public final String decode(TextEncoding encoding) {
        if (encoding == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (this.length > 0) {
            return encoding.getString(this.buffer, 0, this.length);
        } else {
            return "";
        }
    }

    /**
     * Ensures that the buffer has at least the specified capacity,
     * growing it by at least half of its current size.
     * <p/>
     * <param name="capacity">The required capacity of the buffer.</param>
     */
    protected final void ensureCapacity(int capacity) {
        if (capacity <= this.buffer.length) {
            return;
        }

        if (capacity < TypeCaster.cast(Double.valueOf(this.buffer.length * 1.5), 14)) { capacity = (int) TypeCaster.cast(Double.valueOf(this.buffer.length * 1.5), 14); }

        byte[] temp = new byte[capacity];
        ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(temp), 0, this.buffer.length);
        this.buffer = temp;
    }
}
