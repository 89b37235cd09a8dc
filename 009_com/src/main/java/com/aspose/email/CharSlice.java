/*
 * Describes a window, given by offset and length, over a char array that is shared rather than
 * copied. slice, copy and copyTo all create new views onto the same array, and trim narrows the
 * window in place. The match methods compare the window with a string after passing each slice
 * char through CharUtils.foldCase.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.w;

import java.util.Arrays;

class CharSlice extends w {
    private char[] chars;
    private int offset;
    private int length;
    public final static CharSlice EMPTY;

    static {
        EMPTY = new CharSlice();
    }

    public CharSlice() {
    }

    public CharSlice(char[] chars, int offset, int length) {
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    /**
     * index is relative to the window's offset, not to the start of the array.
     */
    public final char charAt(int index) {
        return this.chars[this.offset + index];
    }

    public final int getLength() {
        return this.length;
    }

    /**
     * The new window starts offset chars into this one, so a slice at 5 sliced at 2 starts at
     * array index 7. The array is shared.
     */
    public final CharSlice slice(int offset, int length) {
        return new CharSlice(this.chars, this.offset + offset, length);
    }

    /**
     * The leading pass leaves either an empty slice or one whose first char is not whitespace. The
     * trailing pass therefore always stops at or before that char and never goes below offset.
     */
    public final void trim() {
        while (this.length != 0 && CharUtils.isWhiteSpace(this.chars[this.offset])) {
            ++this.offset;
            --this.length;
        }

        if (this.length != 0) {
            for (int index = this.offset + this.length - 1; CharUtils.isWhiteSpace(this.chars[index--]); --this.length) {
                ;
            }
        }

    }

    /**
     * Only the slice chars go through foldCase, and prefix is compared exactly as given. The
     * caller must therefore pass prefix already in the form foldCase returns.
     */
    public final boolean matchesExactly(String prefix) {
        if (this.length != prefix.length()) {
            return false;
        } else {
            int index = 0;
            while (index < prefix.length()) {
                if (CharUtils.foldCase(this.chars[this.offset + index]) != prefix.charAt(index)) {
                    return false;
                }

                ++index;
            }

            return true;
        }
    }

    /**
     * Uses the same comparison as matchesExactly, but the slice may be longer than prefix.
     */
    public final boolean startsWithPrefix(String prefix) {
        if (this.length < prefix.length()) {
            return false;
        } else {
            int index = 0;

            while (index < prefix.length()) {
                if (CharUtils.foldCase(this.chars[this.offset + index]) != prefix.charAt(index)) {
                    return false;
                }

                ++index;
            }

            return true;
        }
    }

    @Override
    public String toString() {
        // A slice with no backing array, such as EMPTY from the no-argument constructor, yields
        // the literal "" without touching chars.
        return (this.chars == null) ? "" : ((this.length == 0) ? r.a : r.a(this.chars, this.offset, this.length));
    }

    /**
     * Copies the view, not the characters: afterwards r shares this slice's array.
     */
    public void copyTo(CharSlice r) {
        r.chars = this.chars;
        r.offset = this.offset;
        r.length = this.length;
    }

    public CharSlice copy() {
        CharSlice r = new CharSlice();
        this.copyTo(r);
        return r;
    }
    
    public Object clone() {
    	return this.copy();
    }

    private boolean sameRange(CharSlice other) {
        return g.a(other.chars, this.chars) && other.offset == this.offset && other.length == this.length;
    }

    /**
     * Hashes the contents of the whole backing array, not just the window, and then mixes in
     * length and offset.
     */
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = 31 * result + Arrays.hashCode(this.chars);
        result = 31 * result + this.length;
        result = 31 * result + this.offset;
        return result;
    }

    public boolean equals(Object obj) {

        assert obj != null;

        if (g.b(null, (obj))) {
            return false;
        }

        if (g.b(this, (obj))) {
            return true;
        }

        if (!(obj instanceof CharSlice)) {
            return false;
        }

        return this.sameRange((CharSlice) obj);
    }

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object clone) {
		this.copyTo((CharSlice)clone);		
	}
}
