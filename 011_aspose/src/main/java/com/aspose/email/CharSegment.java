/*
 * Represents a window onto a shared char array as a start offset and a length, so slicing,
 * trimming and case-folded comparison work without copying characters. slice, copy and copyStateTo
 * all share the same array reference, while trimWhitespace narrows the window in place. Character
 * classes come from CharTables.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.java.Struct;

class CharSegment extends Struct {
    private char[] chars;
    private int start;
    private int length;

    /**
     * Built with the no-arg constructor, so its array is null and toString returns null for it,
     * not an empty string.
     */
    public static CharSegment EMPTY = new CharSegment();

    public CharSegment()
    {
    }

    public CharSegment(char[] chars, int start, int length)
    {
        this.chars = chars;
        this.start = start;
        this.length = length;
    }

    /**
     * The index is relative to start and is checked only by the array bounds, not against length.
     */
    public final char charAt(int index)
    { return chars[start + index]; }

    public final int getLength()
    { return length; }

    /**
     * The new segment's start is an offset from this segment's start, and the new segment shares
     * the same array; neither bound is checked.
     */
    public final CharSegment slice(int start, int length) {
        CharSegment result = new CharSegment(this.chars, this.start + start, length);
        return result;
    }

    public final void trimWhitespace() {
        while (length != 0 && CharTables.hasCharFlag4(chars[start]))
            {
                start++;
                length--;
            }

        // Once the leading loop stops with a nonzero length, chars[start] has no 0x04 flag, so the
        // trailing loop halts at or before it and length cannot go below one.
        if (length != 0)
        {
            int ich = start + length - 1;

            while (CharTables.hasCharFlag4(chars[ich--])) {
                length--;
            }
        }
    }

    /**
     * Only this segment's characters are lowered, so that must already be lowercase: a segment
     * holding "ABC" equals "abc", but a segment holding "abc" does not equal "ABC".
     */
    public final boolean equalsFolded(String that)
    {
        if (length != that.length())
         return false;

        for (int i =0; i < that.length(); i++) {
            if (CharTables.toLowerAscii(chars[start + i]) != that.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds one side only, as equalsFolded does, but compares just the first that.length()
     * characters, so a longer segment can match.
     */
    public final boolean startsWithFolded(String that) {
        if (length < that.length())
         return false;

        for (int i = 0; i < that.length(); i++) {
            if (CharTables.toLowerAscii(chars[start + i]) != that.charAt(i))
                return false;
        }
        return true;
    }

    public String toString() {
        if (chars == null)
            return null;

        else if (length != 0)
            return new String(chars, start, length);
        else
            return "";
    }

    /**
     * Copies the array reference, not its contents, so both segments then read the same
     * characters.
     */
    public final void copyStateTo(CharSegment target) {
        target.chars = this.chars;
        target.start = this.start;
        target.length = this.length;
    }

    public final CharSegment copy() {
        CharSegment result = new CharSegment();

        this.copyStateTo(result);
        return result;
    }

    public Object clone() {
        return copy();
    }
    public boolean equals(Object obj) {
    
        if ((assertionsDisabled) || (obj != null)) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;

        else if (ObjectExtensions.referenceEquals(this, obj))
            return true;

        else if (!(obj instanceof CharSegment))
            return false;

        else 
        {
            CharSegment that = (CharSegment)obj;
            CharSegment other = this;

            // The arrays are compared with ObjectExtensions.areEqual, and start and length must
            // match exactly.
            return ObjectExtensions.areEqual(that.chars, other.chars) && (that.start == other.start) && (that.length == other.length);
        }
        }else {
            throw new java.lang.AssertionError();
        }
    }

    public Object Clone() {
    return copy();
    }

    public void CloneTo(Object obj) {
    // Throws ClassCastException when obj is not a CharSegment.
    copyStateTo((CharSegment)obj);
    }

    private static boolean assertionsDisabled = !((new CharSegment[0]).getClass().getComponentType()).desiredAssertionStatus();

}
