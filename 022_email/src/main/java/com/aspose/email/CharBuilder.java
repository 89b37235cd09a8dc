/*
 * Growable char buffer that appends from readers, strings and arrays until its length reaches a
 * caller-given limit. Every append asks remainingCapacity for room. That method creates a 64-char
 * array on first use, doubles the array when it is full and returns 0 once length has reached the
 * limit. The limit is checked only before each chunk, so one chunk can carry the length past it.
 * Copies made by copyTo or copy share the source's backing array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuilder extends Struct {

    private char[] chars;
    private int length;

    public CharBuilder() {
    }

    public final char[] getChars() {
        return chars;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    /**
     * Reports 64 before any array exists, which is the size remainingCapacity allocates first.
     */
    public final int getCapacity() {
        if (chars != null)
            return chars.length;
        else
            return 64;
    }

    public final CharSegment toSlice() {
        return new CharSegment(chars, 0, length);
    }

    public final CharSegment subSlice(int offset, int count) {
        return new CharSegment(chars, offset, count);
    }

    public final char charAt(int idx) {
        return chars[idx];
    }

    public final void setCharAt(int idx, char value) {
        chars[idx] = value;
    }

    public final void clear() {
        // Only the length is reset; the array and its old contents are kept for the next appends.
        length = 0;
    }

    /**
     * The offset argument is the length limit, not a position. The loop reads into the free tail
     * until the limit is reached or a read returns 0, and returns true if anything was appended.
     */
    public final boolean appendFromSource(TextStreamReader readerImpl, int offset) {
        int sizeHint;
        int totalAppend = 0;
        int len;
        while ((sizeHint = remainingCapacity(offset)) != 0
                && (len = readerImpl.newSource().read(chars, length, sizeHint)) != 0) {
            length = length + len;
            totalAppend = totalAppend + len;
        }
        return totalAppend != 0;
    }

    /**
     * Same loop as the TextStreamReader overload, reading from the wrapped reader.
     */
    public final boolean appendFromSource(InputTextReader readerImpl, int offset) {
        int sizeHint;
        int totalAppend = 0;
        int len;
        while ((sizeHint = remainingCapacity(offset)) != 0
                && (len = readerImpl.getReader().read(chars, length, sizeHint)) != 0) {
            length = length + len;
            totalAppend = totalAppend + len;
        }
        return totalAppend != 0;
    }

    /**
     * Same loop again, for a SourceTextReader's reader.
     */
    public final boolean appendFromSource(SourceTextReader readerImpl, int offset) {
        int sizeHint;
        int totalAppend = 0;
        int len;
        while ((sizeHint = remainingCapacity(offset)) != 0
                && (len = readerImpl.getReader().read(chars, length, sizeHint)) != 0) {
            length = length + len;
            totalAppend = totalAppend + len;
        }
        return totalAppend != 0;
    }

    public final int appendChar(char value, int offset) {
        // Returns 1 if the char was stored, or 0 with nothing changed once the limit is reached.
        if (remainingCapacity(offset) == 0)
            return 0;
        else {
            chars[length++] = value;
            return 1;
        }
    }

    public final int appendString(String str, int offset) {
        int len;
        int totalWrite;
        totalWrite = 0;
        do {
            // Each chunk is the smaller of the free space and what is left of the string. For
            // example, 100 chars into an empty builder with limit 200 copy 64, then the array
            // doubles to 128 and the remaining 36 are copied, so the method returns 100.
            len = MathHelper.min(remainingCapacity(offset), str.length() - totalWrite);
            if (len != 0) {
                StringUtil.copyTo(str, totalWrite, chars, length, len);
                length = length + len;
                totalWrite = totalWrite + len;
            } else
                break;
        } while (true);
        return totalWrite;
    }

    /**
     * The chars parameter hides the field, so this.chars is the destination.
     */
    public final int appendChars(char[] chars, int offset, int count, int index) {
        int len;
        int totalAppend = 0;
        do {
            len = MathHelper.min(remainingCapacity(index), count);
            if (len != 0) {
                // blockCopy counts bytes, so every char offset and count is doubled, because a
                // char takes two bytes.
                ArrayCopier.blockCopy(Array.boxing(chars), offset * 2, Array.boxing(this.chars), length * 2, len * 2);
                length = length + len;
                offset = offset + len;
                count = count - len;
                totalAppend = totalAppend + len;
            } else
                break;
        } while (true);
        return totalAppend;
    }

    public final String substring(int offset, int count) {
        return StringUtil.fromChars(chars, offset, count);
    }

    // Grows the buffer when it is full and returns the free space, or 0 once the limit is reached.
    private int remainingCapacity(int offset) {
        // This is the only place the limit is enforced; the grow path below does not cap the
        // returned space at the limit.
        if (length >= offset) {
            return 0;
        } else {
            if (chars == null) {
                chars = new char[64];
                return chars.length - length;
            }
            if (chars.length == length) {
                char[] newbuf = new char[chars.length * 2];
                // Only the first length chars are copied, given as length * 2 bytes for blockCopy.
                ArrayCopier.blockCopy(Array.boxing(chars), 0, Array.boxing(newbuf), 0, length * 2);
                chars = newbuf;
            }
            return chars.length - length;
        }
    }

    public void copyTo(CharBuilder dest) {
        // The array reference is shared, not duplicated, so setCharAt on either builder changes
        // what the other sees.
        dest.chars = chars;
        dest.length = length;
    }
    
    public CharBuilder copy() {
        CharBuilder RetVal = new CharBuilder();
        copyTo(RetVal);
        return RetVal;
    }
    
    public Object clone() {
        return copy();
    }
    
    private boolean valuesEqual(CharBuilder obj) {
        return ObjectUtils.areEqual(obj.chars, this.chars) && obj.length == this.length;
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the whole backing array, including chars past length.
        result = prime * result + Arrays.hashCode(chars);
        result = prime * result + length;
        return result;
    }
    
    public boolean equals(Object o) {
        // With assertions enabled a null argument fails here; without them the check below returns
        // false.
        assert o != null;
        if (ObjectUtils.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, o)) {
            return true;
        }
        if ((o instanceof CharBuilder) == false) {
            return false;
        }
        return valuesEqual((CharBuilder) o);
    }
    
    public Object Clone() {
        return this.copy();
    }
    
    public void CloneTo(Object o) {
        // The cast throws ClassCastException for anything that is not a CharBuilder.
        this.copyTo((CharBuilder) o);
    }
}
