/*
 * Growable char array with a separate fill length, which decoders, encoders and filters write into
 * directly at the current length. Storage is allocated lazily at 64 chars and doubled when full.
 * The int each fill or append method takes acts as a ceiling on length, because ensureCapacity
 * returns zero once length reaches it. Copies made through copy, clone, Clone or CloneTo share the
 * same char array rather than getting their own.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/**
 * Defines char buffer
 */
class CharBuffer extends Struct {

    /**
     * Number of chars in use; slots from here to the end of the array are free space.
     */
    private int length;

    private char[] chars;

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

    public final int capacity() {
        // Reports 64 before the first allocation, which is the size ensureCapacity allocates
        // first.
        return (chars != null) ? chars.length : 64;
    }

    public final CharSpan toSpan() {
        return new CharSpan(chars, 0, length);
    }

    public final CharSpan slice(int offset, int count) {
        return new CharSpan(chars, offset, count);
    }

    public final char charAt(int index) {
        return chars[index];
    }

    public final void setCharAt(int index, char value) {
        chars[index] = value;
    }

    /**
     * Only resets length; old chars stay in the array until later writes overwrite them.
     */
    public final void clear() {
        length = 0;
    }

    public final boolean fillFromDecoder(CharDecoderSource stream, int bytesPerChar) {
        int processed = 0;

        // Each pass offers the decoder all free space after length. The loop ends when length
        // reaches the ceiling or the decoder returns zero, and true means at least one char was
        // added.
        for (int count; (count = ensureCapacity(bytesPerChar)) != 0; ) {
            count = stream.getDecoder().decode(chars, length, count);
            if (count == 0) {
                break;
            }
            processed += count;
            length += count;
        }

        return processed != 0;
    }

    public final boolean fillFromEncoder(CharEncoderSource stream, int charsPerByte) {
        int processed = 0;

        for (int count; (count = ensureCapacity(charsPerByte)) != 0; ) {
            count = stream.getEncoder().encode(chars, length, count);
            if (count == 0) {
                break;
            }
            processed += count;
            length += count;
        }

        return processed != 0;
    }

    public final boolean fillFromFilter(CursorState stream, int bytesPerSymbol) {
        int processed = 0;

        for (int count; (count = ensureCapacity(bytesPerSymbol)) != 0; ) {
            count = stream.getFilter().filter(chars, length, count);
            if (count == 0) {
                break;
            }
            processed += count;
            length += count;
        }

        return processed != 0;
    }

    public final int append(char character, int bytesPerSymbol) {
        if (ensureCapacity(bytesPerSymbol) == 0) {
            return 0;
        }

        chars[length++] = character;
        return 1;
    }

    public final int appendString(String string, int bytesPerChar) {
        int processed = 0;

        // Example: length 60, array 64, a 10-char string and ceiling 100. The first pass copies 4
        // to fill the array, then ensureCapacity doubles it to 128 and the remaining 6 are copied.
        // The next min gives 0, so the method returns 10.
        for (int count; (count = IntMath.min(ensureCapacity(bytesPerChar), string.length() - processed)) != 0; ) {
            StringUtils.copyChars(string, processed, chars, length, count);
            length += count;
            processed += count;
        }

        return processed;
    }

    public final int appendChars(char[] source, int sourceIndex, int sourceLength, int bytesPerChar) {
        int processed = 0;
        int count;

        for (; (count = IntMath.min(ensureCapacity(bytesPerChar), sourceLength)) != 0; ) {
            // offsets and sizes are in bytes, two per char
            ArrayHelper.copy(Array.boxing(source), sourceIndex << 1, Array.boxing(chars), length << 1, count << 1);
            length += count;
            sourceIndex += count;
            sourceLength -= count;
            processed += count;
        }

        return processed;
    }

    public final String substring(int startIndex, int count) {
        return StringUtils.newString(chars, startIndex, count);
    }

    private int ensureCapacity(int bytesPerChar) {
        // A zero result ends every caller's loop, so reaching the ceiling stops all further
        // writes.
        if (length >= bytesPerChar) {
            return 0;
        }
        if (chars == null) {
            chars = new char[64];
        } else if (chars.length == length) {
            // Only the first length chars are carried into the doubled array.
            char[] buffer = new char[chars.length << 1];
            ArrayHelper.copy(Array.boxing(chars), 0, Array.boxing(buffer), 0, length << 1);
            chars = buffer;
        }

        return chars.length - length;
    }

    public void copyInto(CharBuffer v) {
        // Assigns the array reference, so source and target then write into the same storage.
        v.chars = this.chars;
        v.length = this.length;
    }

    public CharBuffer copy() {
        CharBuffer v = new CharBuffer();
        this.copyInto(v);
        return v;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameContentAs(CharBuffer v) {
        return ReferenceComparer.areEqual(v.chars, chars) &&
                v.length == length;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.chars);
        result = prime * result + length;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument raises AssertionError here; otherwise the next
        // check returns false.
        assert obj != null;
        if (ReferenceComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CharBuffer)) {
            return false;
        }
        CharBuffer v = (CharBuffer) obj;
        return sameContentAs(v);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object to) {
        this.copyInto((CharBuffer) to);
    }
}
