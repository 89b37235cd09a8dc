/*
 * Keeps a growable char array and a fill length, filled by readers or appends until a caller-given
 * maxLength is reached. Every fill path asks ensureCapacity how much free room there is. It
 * allocates 64 chars on first use, doubles a full array, and returns 0 to end the loop once length
 * reaches maxLength. Copies share the same array with the original.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuffer extends Struct
{
    /**
     * Null until the first fill; its size is usually above length, and only the first length chars
     * hold data.
     */
    private char[] buffer;
    public final char[] getBuffer()
    {
        return buffer;
    }

    private int length;
    public final int getLength()
    {
        return length;
    }

    public final void setLength(int value)
    {
        length = value;
    }

    public CharBuffer()
    {
    }

    /**
     * Current capacity; 64 while no buffer is allocated.
     */
    public final int capacity()
    {
        return (buffer != null) ? buffer.length : 64;
    }

    public final CharSlice asSpan()
    {
        return new CharSlice(buffer, 0, length);
    }

    public final CharSlice span(int start, int count)
    {
        return new CharSlice(this.buffer, start, count);
    }

    /**
     * Checked only against the array size, not against length, so chars past length can be read or
     * written.
     */
    public final char charAt(int index)
    {
        return this.buffer[index];
    }

    public final void setCharAt(int index, char value)
    {
        this.buffer[index] = value;
    }

    /**
     * Keeps the array for reuse; only the fill length drops to zero.
     */
    public final void reset()
    {
        length = 0;
    }

    /**
     * Reads into the free space after length until the reader returns 0 or ensureCapacity returns
     * 0, and returns true when this call added at least one char. The two overloads below follow
     * the same loop.
     */
    public final boolean readFrom(RtfReader reader, int maxLength)
    {
        int i = 0;

        int j;

        while ((j = ensureCapacity(maxLength)) != 0)
        {
            int k = reader.newCharReader().readChars(this.buffer, this.length, j);
            if (k == 0)
            {
                break;
            }
            this.length += k;
            i += k;
        }
        return i != 0;
    }

    public final boolean readFrom(CharSource source, int maxLength)
    {
        int i = 0;

        int j;

        while ((j = ensureCapacity(maxLength)) != 0)
        {
            int k = source.getCharReader().read(this.buffer, this.length, j);
            if (k == 0)
            {
                break;
            }
            this.length += k;
            i += k;
        }
        return i != 0;
    }

    public final boolean readFrom(TextInput input, int maxLength)
    {
        int i = 0;

        int j;

        while ((j = ensureCapacity(maxLength)) != 0)
        {
            int k = input.getCharReader().read(this.buffer, this.length, j);
            if (k == 0)
            {
                break;
            }
            this.length += k;
            i += k;
        }
        return i != 0;
    }

    /**
     * Returns 1 when the char was stored, or 0 when length had already reached maxLength.
     */
    public final int append(char value, int maxLength)
    {
        if (ensureCapacity(maxLength) == 0)
        {
            return 0;
        }
        this.buffer[this.length++] = value;
        return 1;
    }

    /**
     * Copies in chunks of the free space or the remaining chars, whichever is smaller. For a
     * 100-char string into an empty buffer, that is 64 chars, then 36 after the array doubles to
     * 128. Returns the count copied, which is 0 for an empty string.
     */
    public final int append(String value, int maxLength)
    {
        int i = 0;
        int j;
        while ((j = IntegerHelper.min(ensureCapacity(maxLength), value.length() - i)) != 0)
        {
            StringHelper.copyChars(value, i, this.buffer, this.length, j);
            this.length += j;
            i += j;
        }
        return i;
    }

    public final int append(char[] source, int offset, int count, int maxLength)
    {
        int i = 0;

        int j;

        while ((j = IntegerHelper.min(ensureCapacity(maxLength), count)) != 0)
        {
            // block copy works in bytes, two per char
            ArrayCopier.blockCopy(Array.boxing(source), offset * 2, Array.boxing(this.buffer), this.length * 2, j * 2);

            this.length += j;
            offset += j;
            count -= j;
            i += j;
        }
        return i;
    }

    public final String substring(int start, int count)
    {
        return StringHelper.fromChars(this.buffer, start, count);
    }

    /**
     * Grows the buffer when full and returns the free space, or 0 once maxLength is reached.
     */
    private int ensureCapacity(int maxLength)
    {
        // For example, length 64 in a 64-char array grows the array to 128 and returns 64, while
        // length 70 in a 128-char array returns 58 without growing.
        if (length >= maxLength)
        {
            return 0;
        }

        if (this.buffer == null)
        {
            this.buffer = new char[64];
        }
        else if (this.buffer.length == length)
        {
            char[] i = new char[this.buffer.length * 2];
            ArrayCopier.blockCopy(Array.boxing(this.buffer), 0, Array.boxing(i), 0, length * 2);
            this.buffer = i;
        }
        return this.buffer.length - length;
    }

    /**
     * Assigns the array reference, so target and this share storage, and a later setCharAt on
     * either shows in both.
     */
    public void copyTo(CharBuffer target) {
        target.buffer = buffer;
        target.length = length;
    }

    public CharBuffer copy() {
        CharBuffer result = new CharBuffer();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((CharBuffer) o);
    }

    private boolean isEqualTo(CharBuffer other) {
        return NullSafeEquality.areEqual(other.buffer, buffer) &&
            other.length == length;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the whole array, including chars past length.
        result = prime * result + Arrays.hashCode(buffer);
        result = prime * result + length;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; otherwise null returns false on the
        // next line.
        assert (obj != null);
        if (NullSafeEquality.areSame(null, obj)) { return false; }
        if (NullSafeEquality.areSame(this, obj)) { return true; }
        if (!(obj instanceof CharBuffer)) { return false; }
        return isEqualTo((CharBuffer)obj);
    }


}
