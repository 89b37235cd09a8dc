/*
 * Holds a view of a char array as an offset and a length, so callers can trim, slice and compare
 * text without copying characters. subSegment and copyTo share the same array, so any change to
 * the array shows through every segment over it. The comparison methods lower-case the segment's
 * chars but not the argument, so they can only match a lower-case argument.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSegment extends Struct {
    private char[] chars;
    private int offset;
    private int length;
    /**
     * Has a null array, so its toString returns an empty string, and charAt on it throws.
     */
    public static final CharSegment EMPTY = new CharSegment();

    public CharSegment() {
    }

    public CharSegment(char[] chars, int offset, int length) {
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    /**
     * The index is relative to offset and is not checked against length; only the bounds of the
     * backing array limit it.
     */
    public final char charAt(int index) {
        return this.chars[this.offset + index];
    }

    public final int getLength() {
        return length;
    }

    /**
     * start is relative to this segment's offset. For a segment at offset 4, subSegment(2, 3)
     * covers array positions 6 to 8. Neither argument is checked against length.
     */
    public final CharSegment subSegment(int start, int count) {
        return new CharSegment(chars, offset + start, count);
    }

    /**
     * Changes this segment in place: offset moves past leading whitespace, and length shrinks for
     * trailing whitespace.
     */
    public final void trim() {
        while (length != 0 && CharUtils.isWhitespace(chars[offset])) {
            offset++;
            length--;
        }

        // If the first loop left any chars, the first of them is not whitespace, so the backward
        // scan below stops before it passes offset.
        if (length != 0) {
            int ix = offset + length - 1;

            while (CharUtils.isWhitespace(chars[ix--]))
                length--;
        }
    }

    /**
     * Each char of the segment is lower-cased before it is compared, so the segment "Abc" matches
     * "abc" but not "ABC".
     */
    public final boolean equalsString(String str) {
        if (length != str.length())
            return false;

        for (int i = 0; i < str.length(); i++)
            if (CharUtils.toLower(chars[offset + i]) != str.charAt(i))
                return false;

        return true;
    }

    /**
     * Follows the same lower-casing rule as equalsString but compares only the first str.length()
     * chars, so an empty str always matches.
     */
    public final boolean startsWithString(String str) {
        if (length < str.length())
            return false;

        for (int i = 0; i < str.length(); i++)
            if (CharUtils.toLower(chars[offset + i]) != str.charAt(i))
                return false;

        return true;
    }

    @Override public String toString() {
        if (chars == null) {
            return "";
        } else {
            if (length != 0) {
                return StringUtil.fromChars(chars, offset, length);
            } else {
                return StringUtil.Empty;
            }
        }
    }

    /**
     * Copies the reference to the array, not its contents, so both segments read the same chars.
     */
    public void copyTo(CharSegment target) {
        target.chars = this.chars;
        target.offset = this.offset;
        target.length = this.length;
    }

    public CharSegment copy() {
        CharSegment target = new CharSegment();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameAs(CharSegment other) {
        return ObjectUtils.equals(other.chars, this.chars) && other.offset == this.offset && other.length == this.length;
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
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        if (!CharSegment.class.isInstance(obj))
            return false;
        return this.sameAs((CharSegment) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object arg0) {
        this.copyTo((CharSegment) arg0);
    }
}
