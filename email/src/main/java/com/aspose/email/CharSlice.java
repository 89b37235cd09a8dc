/*
 * Gives a view of a region of a shared char array, set by offset and length, with lower-casing
 * comparisons, in-place whitespace trimming, and value-style copy and equality. Slicing and
 * copying share the array rather than copying characters, so changes to the array show through
 * every slice over it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSlice extends Struct
{
	private char[] chars;
	private int offset;
	private int length;

	public static final CharSlice EMPTY = new CharSlice();

	public CharSlice()
	{
	}

	public CharSlice(char[] s, int offset, int length)
	{
		this.chars = s;
		this.offset = offset;
		this.length = length;
	}

	public final char charAt(int index)
	{
		// index is relative to the slice start and is not checked against length.
		return this.chars[this.offset + index];
	}

	public final int getLength()
	{
		return this.length;
	}

	public final CharSlice slice(int offset, int length)
	{
		// The new offset is relative to this slice; for example, a slice at offset 5 sliced at 2
		// starts at index 7 of the same array.
		return new CharSlice(this.chars, this.offset + offset, length);
	}

	/**
	 * Changes this slice in place: leading whitespace advances offset and trailing whitespace
	 * shortens length, while the array itself is untouched.
	 */
	public final void trimWhitespace()
	{
		while (this.length != 0 && CharHelper.isWhiteSpace(this.chars[this.offset]))
		{
			this.offset++;
			this.length--;
		}

		if (this.length != 0)
		{
			int len = this.offset + this.length - 1;
			// Scans backward from the last character and drops one from length for each whitespace
			// character found.
			while (CharHelper.isWhiteSpace(this.chars[len--]))
				this.length--;
		}
	}

	/**
	 * Only this slice's characters are lowered, so other must already be lower case; for example,
	 * the slice "Host" equals "host" but not "HOST".
	 */
	public final boolean contentEquals(String other)
	{
		if (this.length != other.length())
			return false;
		for (int i = 0; i < other.length(); i++)
		{
			if (CharHelper.toLower(this.chars[this.offset + i]) != other.charAt(i))
				return false;
		}
		return true;
	}

	public final boolean startsWith(String other)
	{
		// Uses the same lower-casing rule as contentEquals, applied to the first other.length()
		// characters.
		if (this.length < other.length())
			return false;
		for (int i = 0; i < other.length(); i++)
		{
			if (CharHelper.toLower(this.chars[this.offset + i]) != other.charAt(i))
				return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		// A default slice with no array prints as an empty string.
		if (this.chars == null)
			return "";
		else if (this.length != 0)
			return StringHelper.newString(this.chars, this.offset, this.length);
		else
			return StringHelper.EMPTY;
	}

	public void copyInto(CharSlice obj)
	{
		// The target ends up sharing this slice's array.
		obj.chars = this.chars;
		obj.offset = this.offset;
		obj.length = this.length;
	}

	public CharSlice copy()
	{
		CharSlice dst = new CharSlice();
		copyInto(dst);
		return dst;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean sameContent(CharSlice obj)
	{
		// Two slices are equal only when their arrays are equal under NullSafeEquality and their
		// offset and length are identical, so the same text at different offsets does not match.
		return NullSafeEquality.areEqual(obj.chars, this.chars) && obj.offset == this.offset && obj.length == this.length;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Arrays.hashCode hashes the whole array, not only the slice region.
		result = 31 * result + Arrays.hashCode(chars);
		result = 31 * result + length;
		result = 31 * result + offset;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			assert obj != null;
			return false;
		}

		if (NullSafeEquality.referenceEquals(null, obj))
			return false;
		if (NullSafeEquality.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof CharSlice))
			return false;

		return this.sameContent((CharSlice)obj);
	}
		@Override
		public Object Clone() {

	return this.copy();
		}

	@Override
	public void CloneTo(Object result) {
		copyInto((CharSlice)result);
	}
}
