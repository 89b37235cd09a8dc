/*
 * Describes a range of a char array by offset and length without copying the characters, so slices
 * and copies share the array with their source. trim narrows the range in place, and the
 * comparison helpers match the range against lowercase strings. copyTo, copy and both clone
 * methods copy the array reference, offset and length.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSegment extends Struct {
    private char[] chars;

    private int offset;

    private int length;

    /**
     * Has a null array, so its toString returns null rather than an empty string.
     */
    public static final CharSegment EMPTY = new CharSegment();

    public CharSegment() {
    }

    /**
     * Keeps the array reference, so later changes to the array show through this segment.
     */
    public CharSegment(char[] chars, int offset, int length) {
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    /**
     * index is relative to offset and is not checked against length.
     */
    public char charAt(int index) {
        return chars[offset + index];
    }

    public int getLength() {
        return length;
    }

    /**
     * start is relative to this segment's offset; the slice shares the array and no range check is
     * done.
     */
    public CharSegment slice(int start, int len) {
        return new CharSegment(chars, offset + start, len);
    }

    // Strips leading and trailing whitespace from the segment.
    public void trim() {
        while (length != 0 && CharUtils.isWhitespace(chars[offset])) {
            ++offset;
            --length;
        }

        if (length != 0) {
            // Leading whitespace is already gone, so chars[offset] is not whitespace and ends this
            // backward scan before it leaves the range.
            int i = offset + length - 1;
            while (CharUtils.isWhitespace(chars[i--])) {
                --length;
            }
        }
    }

    /**
     * Only the segment's characters are lowercased, so s must already be lowercase: a segment
     * "Content" matches "content" but not "Content".
     */
    public boolean equalsIgnoreCase(String s) {
        if (length != s.length()) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            if (CharUtils.toLowerCase(chars[offset + i]) != s.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the same lowercase rule as equalsIgnoreCase to the first s.length() characters.
     */
    public boolean startsWithIgnoreCase(String s) {
        if (length < s.length()) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            if (CharUtils.toLowerCase(chars[offset + i]) != s.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        // A null array gives null, zero length gives an empty string, otherwise a new string is
        // built from the range.
        if (chars == null) {
            return null;
        }

        if (length != 0) {
            return StringHelper.newString(chars, offset, length);
        }

        return StringHelper.EMPTY;
    }

    /**
     * Copies contents of this instance into another
     *
     * @param target The instance where contents should be copied into.
     */
    public void copyTo(CharSegment target) {
        target.chars = chars;
        target.offset = offset;
        target.length = length;
    }

    /**
     * Creates an exact copy of this instance.
     *
     * @return The new copy instance.
     */
    public CharSegment copy() {
        CharSegment copy = new CharSegment();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameRange(CharSegment other) {
        return ObjectUtils.equals(other.chars, chars) && other.offset == offset && other.length == length;
    }

    /**
     * Mixes the array's contents with length and offset.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(chars);
        result = prime * result + length;
        result = prime * result + offset;
        return result;
    }

    /**
     * Check whether if this instance is equivalent to another instance.
     *
     * @param obj
     *            . Object target instance to be compared with.
     * @return True when this instance is equivalent to another instance, otherwise false.
     */
    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here before the check below can return
        // false.
        assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CharSegment)) {
            return false;
        }

        return this.sameRange((CharSegment) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CharSegment) target);
    }
}
