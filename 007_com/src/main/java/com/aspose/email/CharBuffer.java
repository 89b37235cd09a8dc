/*
 * Holds a growable char array and a count of the chars in use, so text can be filled from readers,
 * single chars, strings or arrays up to a size threshold the caller gives. Every fill path first
 * calls ensureCapacity, which allocates 64 chars on first use and doubles the array only when it
 * is full; the path then writes at the current length and advances it. The array is exposed
 * directly through getChars and the segment methods, and copies share it with the original.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuffer extends Struct
{
    /**
     * Allocated lazily by ensureCapacity; slots at or past length keep old data, since clear and
     * setLength never touch the array.
     */
    private char[] chars;
    private int length;

    public CharBuffer()
    {
    }

    public final char[] getChars()
    {
        return (char[])this.chars;
    }

    public final int getLength()
    {
        return this.length;
    }

    public final void setLength(int value)
    {
        this.length = value;
    }

    /**
     * Reports 64 before the first allocation because that is the size ensureCapacity will
     * allocate; after that it is the array length, which can exceed length.
     */
    public final int getCapacity()
    {
        if (this.chars != null)
        {
            return this.chars.length;
        }
        return 64;
    }

    /**
     * Passes the backing array itself with offset 0 and the used length; nothing here copies the
     * chars.
     */
    public final EncodeInput toSegment()
    {
        return new EncodeInput((char[])this.chars, 0, this.length);
    }

    public final EncodeInput subSegment(int start, int length)
    {
        return new EncodeInput((char[])this.chars, start, length);
    }

    public final char charAt(int index)
    {
        return this.chars[index];
    }

    public final void setCharAt(int index, char value)
    {
        this.chars[index] = value;
    }

    /**
     * Only resets the count; the array and its capacity are kept for reuse.
     */
    public final void clear()
    {
        this.length = 0;
    }

    /**
     * Reads into the free tail over and over until ensureCapacity reports the threshold reached or
     * the reader returns 0, and returns true if any char arrived. The threshold is checked only
     * between reads, so length can pass size: with size 10 on a fresh buffer, 64 slots are offered
     * and up to 64 chars may be read.
     */
    public final boolean readFrom(TextTokenizer source, int size)
    {
        int totalRead = 0;
        int available;
        int count;
        while ((available = ensureCapacity(size)) != 0 && (count = source.newReader().read((char[])this.chars, this.length, available)) != 0)
        {
            this.length += count;
            totalRead += count;
        }
        if (totalRead != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Same loop as the other overloads, reading through the source's reader.
     */
    public final boolean readFrom(Attribute2 source, int size)
    {
        int totalRead = 0;
        int available;
        int count;
        while ((available = ensureCapacity(size)) != 0 && (count = source.getReader().read((char[])this.chars, this.length, available)) != 0)
        {
            this.length += count;
            totalRead += count;
        }
        if (totalRead != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean readFrom(CharSource source, int size)
    {
        int totalRead = 0;
        int available;
        int count;
        while ((available = ensureCapacity(size)) != 0 && (count = source.getReader().read((char[])this.chars, this.length, available)) != 0)
        {
            this.length += count;
            totalRead += count;
        }
        if (totalRead != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns 1 if the char was stored, or 0 when length has already reached size.
     */
    public final int appendChar(char value, int size)
    {
        if (ensureCapacity(size) == 0)
        {
            return 0;
        }
        this.chars[this.length++] = value;
        return 1;
    }

    /**
     * Copies the string in chunks no larger than the free space, growing the array between chunks,
     * and returns how many chars were copied. An empty string or a reached threshold gives 0; for
     * example, a 100-char string into a fresh buffer with size 200 copies 64, grows the array to
     * 128, then copies the other 36 and returns 100.
     */
    public final int appendString(String value, int size)
    {
        int index = 0;
        int available;
        for (;;)
        {
            available = MathHelper.min(ensureCapacity(size), value.length() - index);
            if (available == 0)
            {
                break;
            }
            StringHelper.copyTo(value, index, (char[])this.chars, this.length, available);
            this.length += available;
            index += available;
        }
        return index;
    }

    /**
     * Works like appendString but copies from buffer starting at index; index and total move on
     * with each chunk, and index2 counts the chars copied, which is returned.
     */
    public final int appendChars(char[] buffer, int index, int total, int size)
    {
        int index2 = 0;
        int available;
        for (;;)
        {
            available = MathHelper.min(ensureCapacity(size), total);
            if (available == 0)
            {
                break;
            }
            // Offsets and counts are in bytes, two per char.
            BufferHelper.blockCopy(Array.boxing(buffer), index << 1, Array.boxing(this.chars), this.length << 1, available << 1);
            this.length += available;
            index += available;
            total -= available;
            index2 += available;
        }
        return index2;
    }

    public final String substring(int index, int count)
    {
        return StringHelper.fromChars(this.chars, index, count);
    }

    // Grows the buffer if full and returns the free space, or 0 once the limit is reached.
    private int ensureCapacity(int size)
    {
        if (this.length >= size)
        {
            return 0;
        }
        if (this.chars == null)
        {
            this.chars = new char[64];
        }
        else if (this.chars.length == this.length)
        {
            // Doubling means a full 64-char array becomes a 128-char one with 64 free slots, so
            // the number of reallocations grows only logarithmically.
            char[] newChars = new char[this.chars.length << 1];
            BufferHelper.blockCopy(Array.boxing(this.chars), 0, Array.boxing(newChars), 0, this.length << 1);
            this.chars = newChars;
        }
        return this.chars.length - this.length;
    }

    /**
     * Assigns the array reference, not its contents, so the target and this buffer then write into
     * the same chars.
     */
    public void copyTo(CharBuffer target)
    {
        target.chars = this.chars;
        target.length = this.length;
    }

    public CharBuffer copy()
    {
        CharBuffer clone = new CharBuffer();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * Equal when the arrays compare equal under ObjectHelper.areEqual and the counts match.
     */
    private boolean isEqualTo(CharBuffer obj)
    {
        if (ObjectHelper.areEqual(obj.chars, this.chars) && obj.length == this.length)
        return true;
        return false;
    }

    @Override
    public int hashCode()
    {
        final int fieldSize = 31;
            int result = 1;
			// Hashes the whole array, including slots past length, then mixes in the count.
			result = fieldSize * result + Arrays.hashCode(chars);
			result = fieldSize * result + ((int)length);
			return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the check below returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof CharBuffer))
        {
            return false;
        }
        return isEqualTo((CharBuffer)obj);
    }

    /**
     * Like clone, returns a new CharBuffer through copy that shares this array.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((CharBuffer)target);
    }
}
