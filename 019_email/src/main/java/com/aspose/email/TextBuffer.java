/*
 * Holds a growable char array plus a fill length, and fills it from decoders, byte sources,
 * readers, single chars, strings or char arrays. Every fill method calls ensureCapacity on each
 * pass, which returns how many free slots can be used and returns 0 once the length has reached
 * the caller's minAmount, so each fill stops at that target or when its source yields 0. Slices
 * and substrings read straight from the shared array. Copies and clones share the same array
 * instead of duplicating it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class TextBuffer extends Struct {
    private char[] chars;
    private int length;

    public TextBuffer() {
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
        // Before any array exists this reports 64, the size ensureCapacity allocates first.
        if (chars != null) {
            return chars.length;
        }
        return 64;
    }

    public final CharSegment toSlice() {
        return new CharSegment(chars, 0, length);
    }

    public final CharSegment slice(int start, int len) {
        return new CharSegment(chars, start, len);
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

    public final boolean readFromTextSource(ByteTextDecoder source, int minAmount) {
        int n;
        int totalRead = 0;
        int capacity;
        // A fresh cursor is taken from the source on each pass, and each read may fill all free
        // slots, so the length can pass minAmount. The result is true if at least one char was
        // read.
        while ((capacity = ensureCapacity(minAmount)) != 0
                && (n = source.newCharCursor().read(chars, length, capacity)) != 0) {
            length += n;
            totalRead += n;
        }
        return totalRead != 0;
    }

    public final boolean readFromByteSource(ByteSource source, int minAmount) {
        int n;
        int totalRead = 0;
        int capacity;
        while ((capacity = ensureCapacity(minAmount)) != 0
                && (n = source.getCharReader().read(chars, length, capacity)) != 0) {
            length += n;
            totalRead += n;
        }
        return totalRead != 0;
    }

    public final boolean readFromReaderSource(ReaderSource source, int minAmount) {
        int n;
        int totalRead = 0;
        int capacity;
        while ((capacity = ensureCapacity(minAmount)) != 0
                && (n = source.getTextReader().read(chars, length, capacity)) != 0) {
            length += n;
            totalRead += n;
        }
        return totalRead != 0;
    }

    public final int appendChar(char c, int minAmount) {
        // Writes nothing and returns 0 when the length has already reached minAmount.
        if (ensureCapacity(minAmount) == 0) {
            return 0;
        }
        chars[length++] = c;
        return 1;
    }

    public final int appendString(String val, int minAmount) {
        int n;
        int totalAppended = 0;
        // Each pass copies the smaller of the free room and the chars still left. Example: length
        // 60, minAmount 100, a 10-char string: the first pass copies 4 into the 64-slot array, the
        // array then doubles to 128, and the second pass copies the other 6. The count can be
        // below val.length() if minAmount is reached first.
        while ((n = IntRange.min(ensureCapacity(minAmount), val.length() - totalAppended)) != 0) {
            StringHelper.copyTo(val, totalAppended, chars,
                    length, n);
            length += n;
            totalAppended += n;
        }
        return totalAppended;
    }

    public final int appendChars(char[] buffer, int offset, int length, int minAmount) {
        int n;
        int totalAppended = 0;
        while ((n = IntRange.min(ensureCapacity(minAmount), length)) != 0) {
            // Offsets and count are doubled because the copy is measured in bytes and each char
            // takes two.
            ArrayCopier.blockCopy(Array.boxing(buffer), offset * 2,
                    Array.boxing(chars), this.length * 2, n * 2);
            this.length += n;
            offset += n;
            length -= n;
            totalAppended += n;
        }
        return totalAppended;
    }

    public final String substring(int offset, int count) {
        return StringHelper.fromChars(chars, offset, count);
    }

    private int ensureCapacity(int minCapacity) {
        // Returning 0 here is what ends every fill loop in this class.
        if (length >= minCapacity) {
            return 0;
        }
        if (chars == null) {
            chars = new char[64];
        } else if (chars.length == length) {
            char[] newBuffer = new char[chars.length * 2];
            ArrayCopier.blockCopy(Array.boxing(chars), 0, Array.boxing(newBuffer),
                    0, length * 2);
            chars = newBuffer;
        }
        return chars.length - length;
    }

    /**
     * The target gets the same array reference, so later writes through either buffer show up in
     * both; only the length is independent afterwards.
     */
    public void copyInto(TextBuffer target) {
        target.chars = this.chars;
        target.length = this.length;
    }

    public TextBuffer copy() {
        TextBuffer result_TextBuffer = new TextBuffer();
        this.copyInto(result_TextBuffer);
        return result_TextBuffer;
    }

    @Override
    public Object clone() {

        return this.copy();
    }

    private boolean contentEquals(TextBuffer other) {
        return ObjectComparer.areEqual(other.chars, this.chars) &&
                other.length == this.length;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int i = 1;
        // The whole array is hashed, including slots beyond length.
        i = prime * i + Arrays.hashCode(this.chars);
        i = prime * i + this.length;
        return i;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument throws AssertionError before the null check
        // below can return false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TextBuffer)) {
            return false;
        }
        return this.contentEquals((TextBuffer) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast throws ClassCastException if target is not a TextBuffer.
        this.copyInto((TextBuffer) target);
    }
}
