/*
 * Growable char buffer struct: chars is allocated at 64 on first need and doubled when full, with
 * length marking the used prefix. Every append and readFrom method loops on ensureCapacity, which
 * returns the free space, or 0 once length has reached the caller's minCapacity, so minCapacity is
 * a stop threshold rather than an exact limit. copy, copyInto, clone and CloneTo hand the same
 * array to the target, so both buffers then write into one array.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class TextBuffer3 extends Struct
{
    public TextBuffer3()
    {

    }

    private char[] chars;
    private int length;

    public final char[] getChars()
    {
        return chars;
    }

    public final int getLength()
    {
        return length;
    }

    public final void setLength(int value)
    {
        length = value;
    }

    /**
     * Before the first allocation this reports 64, the size that allocation will use.
     */
    public final int getCapacity()
    {
        return chars != null ? chars.length : 64 /* default initial capacity */;
    }

    public final CharSpan toSegment()
    {
        return new CharSpan(chars, 0, length);
    }

    public final CharSpan subSegment(int start, int count)
    {
        return new CharSpan(chars, start, count);
    }

    /**
     * Indexes the array directly, so positions between length and capacity are reachable and no
     * check against length is made.
     */
    public final char charAt(int index)
    {
        return chars[index];
    }

    public final void setCharAt(int index, char value)
    {
        chars[index] = value;
    }

    /**
     * Keeps the array and its contents; later appends overwrite from index 0.
     */
    public final void clear()
    {
        length = 0;
    }

    public final boolean readFrom(RunTokenizer source, int minCapacity)
    {
        int totalRead = 0;

        while (true)
        {
            // Each pass reads up to the free space at position length. The loop ends when
            // minCapacity is reached or the reader returns 0, and the result says whether anything
            // was read; the Statement and SelectorPart overloads below work the same way.
            int capacity = ensureCapacity(minCapacity);
            if (capacity == 0)
            {
                break;
            }

            int bytesRead = source.getCharReader().read(chars, length, capacity);
            if (bytesRead == 0)
            {
                break;
            }

            length += bytesRead;
            totalRead += bytesRead;
        }

        return totalRead != 0;
    }

    public final boolean readFrom(Statement source, int minCapacity)
    {
        int totalRead = 0;

        while (true)
        {
            int capacity = ensureCapacity(minCapacity);
            if (capacity == 0)
            {
                break;
            }

            int bytesRead = source.getCharReader().read(chars, length, capacity);
            if (bytesRead == 0)
            {
                break;
            }

            length += bytesRead;
            totalRead += bytesRead;
        }

        return totalRead != 0;
    }

    public final boolean readFrom(SelectorPart source, int minCapacity)
    {
        int totalRead = 0;

        while (true)
        {
            int capacity = ensureCapacity(minCapacity);
            if (capacity == 0)
            {
                break;
            }

            int bytesRead = source.getCharReader().read(chars, length, capacity);
            if (bytesRead == 0)
            {
                break;
            }

            length += bytesRead;
            totalRead += bytesRead;
        }

        return totalRead != 0;
    }

    public final int append(char value, int minCapacity)
    {
        // Returns 0 without writing once length has reached minCapacity; otherwise it stores the
        // char and returns 1.
        if (ensureCapacity(minCapacity) == 0)
        {
            return 0;
        }

        chars[length++] = value;

        return 1;
    }

    public final int appendString(String value, int minCapacity)
    {
        int totalRead = 0;

        while (true)
        {
            int capacity = ensureCapacity(minCapacity);
            // Copies in chunks of the free space. With an empty buffer, minCapacity 10 and a
            // 100-char string, the first pass allocates 64 and copies 64; length 64 now meets 10,
            // so the next pass stops and 64 is returned.
            int bytesToRead = Alignment.min(capacity, value.length() - totalRead);
            if (bytesToRead == 0)
            {
                break;
            }

            StringHelper.copyTo(value, totalRead, chars, length, bytesToRead);
            length += bytesToRead;
            totalRead += bytesToRead;
        }

        return totalRead;
    }

    public final int appendChars(char[] src, int offset, int count, int minCapacity)
    {
        int totalRead = 0;

        while (true)
        {
            int capacity = ensureCapacity(minCapacity);
            // Works like appendString, advancing offset and reducing count by each chunk so the
            // next pass continues where the last one ended.
            int bytesToRead = Alignment.min(capacity, count);
            if (bytesToRead == 0)
            {
                break;
            }

            // offsets and counts are in bytes, two per char
            ArrayUtil.blockCopy(Array.boxing(src), offset * 2, Array.boxing(chars), length * 2, bytesToRead * 2);
            length += bytesToRead;
            offset += bytesToRead;
            count -= bytesToRead;
            totalRead += bytesToRead;
        }

        return totalRead;
    }

    public final String substring(int beginIndex, int length)
    {
        return StringHelper.fromChars(chars, beginIndex, length);
    }

    private int ensureCapacity(int minCapacity)
    {
        // Returning 0 here is what ends every fill loop in this class.
        if (length >= minCapacity)
        {
            return 0;
        }

        if (chars == null)
        {
            chars = new char[64];
        }
        else if (chars.length == length)
        {
            final int CAPACITY_MULTIPLIER = 2;
            char[] newBuf = new char[chars.length * CAPACITY_MULTIPLIER];
            // blockCopy counts bytes, so length chars are moved as length * 2 bytes; a buffer full
            // at 64 grows to 128 with the first 64 chars kept.
            ArrayUtil.blockCopy(Array.boxing(chars), 0, Array.boxing(newBuf), 0, length * 2);
            chars = newBuf;
        }

        return chars.length - length;
    }

    public void copyInto(TextBuffer3 target)
    {
        // The array reference is assigned, not copied, so target and this share storage until one
        // of them reallocates.
        target.chars = this.chars;
        target.length = this.length;
    }

    public TextBuffer3 copy()
    {
        TextBuffer3 target = new TextBuffer3();
        this.copyInto(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean equalsBuffer(TextBuffer3 other)
    {
        return ((com.aspose.email.internal.b.ArrayComparer.areEqual(other.chars, this.chars)) && (other.length == this.length));
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Hashes the whole array, including slots past length, then mixes in length; a null array
        // hashes as 0.
        int result = 31 * 1 + Arrays.hashCode(this.chars);
        result = (prime * result) + this.length;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here before the null check below runs.
        assert (obj != null);
        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof TextBuffer3))
        {
            return false;
        }

        return this.equalsBuffer((TextBuffer3) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object ref_target)
    {
        this.copyInto((TextBuffer3) ref_target);
    }
}
