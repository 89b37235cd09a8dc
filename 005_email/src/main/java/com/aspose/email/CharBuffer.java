/*
 * Growable character buffer whose backing array is created at 64 chars on first use and doubled
 * when full. Every append goes through ensureCapacity, which also stops growth once the length
 * reaches a limit the caller passes in. The three appendEncoded overloads fill the buffer from a
 * text reader; appendChar, appendString and appendChars copy from memory. Copies share the backing
 * array rather than duplicating it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuffer extends Struct {
    private char[] chars;
    private int length;

    public CharBuffer() {
    }

    public final char[] getChars() {
        return chars;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getCapacity() {
        if (chars != null) {
            return chars.length;
        }

        // Before the first append no array exists, so the capacity reported is the size
        // ensureCapacity will allocate.
        return 64;
    }

    public final Request getSegment() {
        return new Request(chars, 0, length);
    }

    public final Request span(int start, int length) {
        return new Request(chars, start, length);
    }

    public final char charAt(int index) {
        return chars[index];
    }

    public final void setCharAt(int index, char value) {
        chars[index] = value;
    }

    public final void clear() {
        length = 0;
    }

    /**
     * Reads into the free tail of the array until the reader returns 0 or the length reaches
     * encodedLength, and returns true if at least one char arrived. The limit is checked only
     * before each read, so one read can carry the length past it: with a limit of 10, an empty
     * buffer still allows a read of up to 64 chars.
     */
    public final boolean appendEncoded(ElementTable elementTable, int encodedLength) {
        int total = 0;
        int capacity;
        while ((capacity = ensureCapacity(encodedLength)) != 0) {
            int charCount = elementTable.getTextReader().read(chars, length, capacity);
            if (charCount == 0) {
                break;
            }

            length += charCount;
            total += charCount;
        }

        return total != 0;
    }

    /**
     * Same read loop as the ElementTable overload, fed by the source's text reader.
     */
    public final boolean appendEncoded(AsciiCharSource asciiChars, int encodedLength) {
        int total = 0;
        int capacity;
        while ((capacity = ensureCapacity(encodedLength)) != 0) {
            int charCount = asciiChars.getTextReader().read(chars, length, capacity);
            if (charCount == 0) {
                break;
            }

            length += charCount;
            total += charCount;
        }

        return total != 0;
    }

    /**
     * Same read loop again, fed by the cursor's text reader.
     */
    public final boolean appendEncoded(SlotCursor slotCursor, int encodedLength) {
        int total = 0;
        int capacity;
        while ((capacity = ensureCapacity(encodedLength)) != 0) {
            int charCount = slotCursor.getTextReader().read(chars, length, capacity);
            if (charCount == 0) {
                break;
            }

            length += charCount;
            total += charCount;
        }

        return total != 0;
    }

    /**
     * Adds exactly one char, with count acting only as a limit. Returns 1 if the length was below
     * count, otherwise 0 and nothing is written.
     */
    public final int appendChar(char value, int count) {
        if (ensureCapacity(count) == 0) {
            return 0;
        }

        chars[length++] = value;
        return 1;
    }

    /**
     * Copies the string in chunks no larger than the free space, growing the array between chunks,
     * and returns how many chars were copied. Copying stops early once the length reaches count.
     */
    public final int appendString(String value, int count) {
        int total = 0;
        while (true) {
            int capacity = ensureCapacity(count);
            int availableLength = ArrayOps.min(capacity, value.length() - total);
            if (availableLength == 0) {
                break;
            }

            StringHelper.copyTo(value, total, chars, length, availableLength);
            length += availableLength;
            total += availableLength;
        }

        return total;
    }

    public final int appendChars(char[] value, int offset, int length, int count) {
        int total = 0;
        while (true) {
            int capacity = ensureCapacity(count);
            int availableLength = ArrayOps.min(capacity, length);
            if (availableLength == 0) {
                break;
            }

            // The block copy works in bytes, so char positions and counts are doubled. The
            // parameter length is the remaining source count; this.length is the buffer's fill.
            ArrayCopier.blockCopy(Array.boxing(value), offset * 2, Array.boxing(chars), this.length * 2, availableLength * 2);
            this.length += availableLength;
            offset += availableLength;
            length -= availableLength;
            total += availableLength;
        }

        return total;
    }

    public final String substring(int startIndex, int length) {
        return StringHelper.newString(chars, startIndex, length);
    }

    /**
     * Returns the free space, or 0 once length reaches count. The array grows only when it is
     * completely full, by doubling and copying the filled chars: 64 full chars become a 128-char
     * array with 64 free.
     */
    private int ensureCapacity(int count) {
        if (length >= count) {
            return 0;
        }

        if (chars == null) {
            chars = new char[64];
        } else if (chars.length == length) {
            char[] largerArray = new char[chars.length * 2];
            ArrayCopier.blockCopy(Array.boxing(chars), 0, Array.boxing(largerArray), 0, length * 2);
            chars = largerArray;
        }

        return chars.length - length;
    }

    /**
     * Assigns the same array to the target, so later writes through setCharAt are seen by both
     * buffers.
     */
    public void copyTo(CharBuffer target) {
        target.chars = chars;
        target.length = length;
    }

    public CharBuffer copy() {
        CharBuffer target = new CharBuffer();
        copyTo(target);

        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean contentEquals(CharBuffer other) {
        return ObjectComparer.arrayEquals(other.chars, chars) && other.length == length;
    }

    @Override
    public int hashCode() {
        // The hash covers the whole backing array, including chars past length, together with the
        // length.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + Arrays.hashCode(chars);
        result = prime * result + length;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CharBuffer)) {
            return false;
        }

        return contentEquals((CharBuffer) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CharBuffer) target);
    }
}
