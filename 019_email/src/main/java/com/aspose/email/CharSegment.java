/*
 * Describes a window of a shared char array by a start offset and a length, without copying the
 * characters. Reads, slices and comparisons index relative to offset. slice, copy and copyTo all
 * hand out windows over the same array, so changes to that array show through every segment.
 * trimWhitespace narrows the window in place, and equality compares the arrays through
 * ObjectComparer together with the window bounds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSegment extends Struct {

    private char[] chars;
    private int offset;
    private int length;

    public CharSegment() {
    }

    public CharSegment(char[] chars, int offset, int length) {
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    /**
     * The index is relative to offset and is checked only against the whole array, not against
     * length.
     */
    public final char charAt(int index) {
        return chars[offset + index];
    }

    public final int getLength() {
        return length;
    }

    /**
     * startAt is relative to this segment's own offset, and the new window shares the same array.
     */
    public final CharSegment slice(int startAt, int length) {
        return new CharSegment(chars, offset + startAt, length);
    }

    public final void trimWhitespace() {

        while (length != 0 && CharHelper.isWhitespace(chars[offset])) {
            offset++;
            length--;
        }
        if (length != 0) {

            // This backward scan has no length guard because, after the leading trim, the first
            // char of the window is not whitespace and stops it; e.g. "  ab " at offset 0 becomes
            // offset 2, length 3, then length 2.
            int index = offset + length - 1;
            while (CharHelper.isWhitespace(chars[index--])) {
                length--;
            }
        }
    }

    public final boolean equalsIgnoreCase(String value) {
        if (length != value.length()) {
            return false;
        }

        for (int index = 0; index < value.length(); index++) {
            // Only the segment's chars are folded, so value must already be in folded form to
            // match.
            if (CharHelper.foldCase(chars[offset + index]) != value.charAt(index)) {
                return false;
            }
        }
        return true;
    }

    public final boolean startsWithIgnoreCase(String value) {
        if (length < value.length()) {
            return false;
        }
        for (int index = 0; index < value.length(); index++) {
            if (CharHelper.foldCase(chars[offset + index]) != value.charAt(index)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // A default-constructed segment, such as EMPTY, has no array and prints as an empty
        // string.
        if (chars == null) {
            return "";
        }
        if (this.length != 0) {
            return StringHelper.fromChars(chars, offset, length);
        }
        return StringHelper.EMPTY;
    }

    public void copyTo(CharSegment dest) {
        dest.chars = chars;
        dest.offset = offset;
        dest.length = length;
    }

    public CharSegment copy() {
        CharSegment aObj = new CharSegment();
        copyTo(aObj);
        return aObj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameRange(CharSegment second) {
        return com.aspose.email.internal.b.ObjectComparer.areEqual(second.chars, chars) &&
                second.offset == offset && second.length == length;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(chars);
        result = prime * result + length;
        result = prime * result + offset;
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        // With assertions off, a null argument falls through to the next check and yields false.
        assert obj != null;
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CharSegment)) {
            return false;
        }
        return sameRange((CharSegment) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((CharSegment) dest);

    }

    public static final CharSegment EMPTY = new CharSegment();

}
