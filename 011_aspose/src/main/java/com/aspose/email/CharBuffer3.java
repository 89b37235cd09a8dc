/*
 * Growable char buffer filled from readers, strings or char arrays, each fill bounded by a maximum
 * length. ensureCapacity is the single growth point: it allocates 64 chars on first use, doubles
 * the array when full, and returns 0 once length reaches the limit, which ends every fill loop.
 * length counts the chars in use; the array may be larger. copy and copyTo share the array with
 * the new instance rather than duplicating it.
 */
package com.aspose.email;

import com.aspose.ms.System.BufferHelper;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.java.Struct;

class CharBuffer3 extends Struct {

    private char[] chars;
    private int length;

    public CharBuffer3() {
        this.length = 0;
    }

    public final char[] getChars() {
        return this.chars;
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int value) {
        this.length = value;
    }

    public final int getCapacity() {
        // Reports 64 before any array exists, the size the first ensureCapacity call allocates.
        return (this.chars) != null ? ((chars).length) : 64;
    }

    public final CharSegment asSpan() {
        return new CharSegment(this.chars, 0, this.length);
    }

    public final CharSegment subSpan(int start, int length) {
        return new CharSegment(this.chars, start, length);
    }

    public final char charAt(int index) {
        return this.chars[(index)];
    }

    public final void setCharAt(int value, char ch) {
        this.chars[(value)] = ch;
    }

    public final void clear() {
        this.length = 0;
    }

    public final boolean readFromStream(CompressedTextDecoder input, int maxLen) {
        int len;
        int readCount = 0;
        int cap = 0;
        // Reads until the reader returns 0 or length reaches maxLen, asking input for a fresh
        // reader on every pass; returns true if at least one char arrived.
        while (((cap = this.ensureCapacity(maxLen)) != 0) && ((len = input.newCharReader().read(this.chars, this.length, cap)) != 0)) {
            this.length += len;
            readCount += len;
        }
        
        int intt = readCount;
        boolean boolt = intt != 0;
        return boolt;
    }

    public final boolean readFromByteWriter(ByteWriter input, int maxLen) {

        int len;
        int readCount = 0;
        int cap = 0;
        // The limit here is 4096 chars; the loop also ends when the reader returns 0.
        while (((cap = this.ensureCapacity(4096)) != 0) && ((len = input.newValueRef().read(this.chars, this.length, cap)) != 0)) {
            this.length += len;
            readCount += len;
        }
        
        int intt = readCount;
        boolean boolt = intt != 0;
        return boolt;
    }

    public final boolean readFromCharWriter(CharWriter input, int maxLen) {

        int len;
        int readCount = 0;
        int cap = 0;
        while (((cap = this.ensureCapacity(4096)) != 0) && ((len = input.newBookmark().read(this.chars, this.length, cap)) != 0)) {
            this.length += len;
            readCount += len;
        }
        
        int intt = readCount;
        boolean boolt = intt != 0;
        return boolt;
    }

    public final int append(char ch, int maxLen) {
        if (this.ensureCapacity(maxLen) == 0) {
            return 0;
        }
        this.chars[this.length++] = ch;
        return 1;
    }

    public final int append(String str, int maxLen) {
        int count;
        int str_start_offset = 0;
        int count2 = 0;
        // Each pass copies as much of the rest of str as the free space holds. Example with maxLen
        // 200: 100 chars into an empty buffer copy 64, the array doubles to 128, then 36 more, and
        // the next pass finds nothing left.
        while (((count = this.ensureCapacity(maxLen)) != 0)) {
            count = Math.min(count, str.length() - str_start_offset);
            if (count == 0) {
                break;
            }
            StringHelper.getChars(str, str_start_offset, this.chars, this.length, count);

            this.length += count;
            str_start_offset += count;
            count2 += count;
        }
        return count2;
    }

    public final int appendChars(char[] input, int inputStart, int inputLength, int maxLen) {
        int cap;
        int readCount = 0;
        // Each pass is bounded by both the free space and the chars still to copy; the loop ends
        // when either is 0.
        while ((cap = Math.min(this.ensureCapacity(maxLen), inputLength)) != 0) {
            // offsets and counts are in bytes, two per char
            BufferHelper.blockCopy(input, inputStart << 1, this.chars, this.length << 1, cap << 1);
            this.length += cap;
            inputStart += cap;
            inputLength -= cap;
            readCount += cap;
        }
        return readCount;
    }

    public final String toString(int offset, int length) {

        // offset and length are checked only against the array bounds by String, not against the
        // used length.
        return new String(this.chars, (offset), (length));
    }

    public final void release() {
        // With the array dropped, the next append allocates a fresh 64-char array.
        this.chars = null;
        this.length = 0;
    }

    private int ensureCapacity(int maxLen) {
        // Example: with length 64 in a 64-char array and maxLen 100, the array doubles to 128 and
        // 64 is returned.
        if (this.length >= maxLen) {
            return 0;
        }
        if (this.chars == null) {
            this.chars = new char[64];
        } else if (((this.chars).length) == (this.length)) {
            char[] newChars = new char[((this.chars).length) << 1];
            BufferHelper.blockCopy(this.chars, 0, newChars, 0, this.length << 1);
            this.chars = newChars;
        }
        return (this.chars).length - this.length;
    }

    public final void copyTo(CharBuffer3 desObj) {
        final CharBuffer3 thisObj = (CharBuffer3) this;

        // The array is shared, not copied, so writes through either instance show in both, while
        // each keeps its own length.
        desObj.chars = thisObj.chars;
        desObj.length = thisObj.length;
    }

    public final CharBuffer3 copy() {
        CharBuffer3 ret = new CharBuffer3();
        this.copyTo(ret);
        return ret;
    }

    public Object clone() {
        return this.copy();
    }

    public boolean equals(final Object ob) {
        assert ob != null;

        if (ObjectUtil.referenceEquals(null, ob)) {
            boolean ret = false;
            return ret;
        }

        if (ObjectUtil.referenceEquals(this, ob)) {
            boolean ret = true;
            return ret;
        }

        if (!(ob instanceof CharBuffer3)) {
            return false;
        }
        final CharBuffer3 oth = (CharBuffer3) ob;
        final CharBuffer3 thisPtr = (CharBuffer3) this;

        if ((ObjectUtil.areEqual(oth.chars, thisPtr.chars)) && ((oth.length) == (thisPtr.length))) {
            return true;
        } else {
            return false;
        }
    }

    public Object Clone() {
        return this.copy();
    }

    public void CloneTo(Object other) {
        this.copyTo((CharBuffer3) other);
    }
}
