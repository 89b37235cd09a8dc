/*
 * Collects bytes one at a time in a growable array and turns them into a string with a
 * caller-chosen encoding. append grows the array through ensureCapacity, and decode reads only the
 * first length bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteStringBuilder
{
    protected int length;

    protected byte[] buffer;

    public ByteStringBuilder()
    {
        super();
        this.length = 0;
        this.buffer = new byte[16];
    }

    /**
     * Keeps the current array and its old bytes, which later appends overwrite.
     */
    public final void reset()
    {
        this.length = 0;
    }

    public int getLength()
    {
        return this.length;
    }

    public final void append(byte val)
    {
        this.ensureCapacity(this.length + 1);

        this.buffer[this.length] = val;
        this.length++;
    }

    public final String decode(TextEncoding encoding)
    {
        if (encoding == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        return this.length > 0 ? encoding.getString(this.buffer, 0, this.length) : "";
    }

    protected final void ensureCapacity(int capacity)
    {
        if (capacity <= this.buffer.length)
        {
            return;
        }

        // Grows to at least one and a half times the current size, so appending to a full 16-byte
        // buffer allocates 24 bytes, not 17.
        if (capacity < TypeCaster.castToInt(Double.valueOf(this.buffer.length * 1.5), 14))
        {
            capacity = TypeCaster.castToInt(Double.valueOf(this.buffer.length * 1.5), 14);
        }

        byte[] buffer = new byte[capacity];
        ArrayCopy.copy(Array.boxing(this.buffer), 0, Array.boxing(buffer), 0, this.buffer.length);
        this.buffer = buffer;
    }
}
