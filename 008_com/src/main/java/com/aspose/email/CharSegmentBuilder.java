/*
 * Grows a char buffer that stays unallocated until the first append, is then created at 64 chars
 * and doubles whenever full, while length counts the leading chars in use. Every append method
 * first calls ensureCapacity, which also enforces a limit the caller passes on length, and then
 * copies from a reader, a string, a char array or a single char. Segments and substrings are built
 * from the array with an offset and a count. copyTo and copy give the target the same array
 * reference rather than a duplicate.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSegmentBuilder extends Struct
{
	private char[] chars;
	private int length;

	public CharSegmentBuilder()
	{
	}

	public final char[] getChars()
	{
		return this.chars;
	}

	public final int getLength()
	{
		return this.length;
	}

	public final void setLength(int value)
	{
		this.length = value;
	}

	public final int getCapacity()
	{
		// Reports 64 before the first append because that is the size ensureCapacity allocates
		// first.
		return this.chars != null ? this.chars.length : 64;
	}

	public final ValueStream toSegment()
	{
		return new ValueStream(this.chars, 0, this.length);
	}

	public final ValueStream getSegment(int startPosition, int length)
	{
		return new ValueStream(this.chars, startPosition, length);
	}

	public final char charAt(int index)
	{
		return this.chars[index];
	}

	public final void setCharAt(int index, char value)
	{
		this.chars[index] = value;
	}

	public final void clear()
	{
		// Only resets the count; the array and its old chars are kept, so the next append
		// overwrites them.
		this.length = 0;
	}

	public final boolean appendFromReader(ItemTable itemTable, int capacity)
	{
		int cch = 0;
		int requested;
		// Each pass asks the reader for all the free space left in the array. Reading stops when
		// the limit is reached or the reader returns 0, and the result is true only if at least
		// one char arrived.
		while ((requested = this.ensureCapacity(capacity)) != 0)
		{
			int cchRead = itemTable.getReader().read(this.chars, this.length, requested);
			if (cchRead == 0)
				break;
			this.length += cchRead;
			cch += cchRead;
		}
		return cch != 0;
	}

	public final boolean appendFromReader(RecordView recordView, int capacity)
	{
		int cch = 0;
		int requested;
		while ((requested = this.ensureCapacity(capacity)) != 0)
		{
			// Same loop as the item-table overload, reading from the record view's reader instead.
			int cchRead = recordView.getReader().read(this.chars, this.length, requested);
			if (cchRead == 0)
				break;
			this.length += cchRead;
			cch += cchRead;
		}
		return cch != 0;
	}

	public final boolean appendFromReader(LookupCursor keyCursor, int capacity)
	{
		int cch = 0;
		int requested;
		while ((requested = this.ensureCapacity(capacity)) != 0)
		{
			// Same loop again, reading from the cursor's reader.
			int cchRead = keyCursor.getReader().read(this.chars, this.length, requested);
			if (cchRead == 0)
				break;
			this.length += cchRead;
			cch += cchRead;
		}
		return cch != 0;
	}

	public final int appendChar(char value, int capacity)
	{
		// Returns 0 without writing once length has reached capacity; otherwise it stores the char
		// and returns 1.
		if (this.ensureCapacity(capacity) == 0)
			return 0;
		this.chars[this.length++] = value;
		return 1;
	}

	public final int appendString(String segment, int capacity)
	{
		int cch = 0;
		int requested;
		// Each copy is the smaller of the free space and the chars still uncopied. For a 3-char
		// segment on an empty builder with limit 10, the first pass allocates 64 and copies
		// min(64, 3) = 3. The second pass gets min(61, 0) = 0, so the loop stops and 3 is
		// returned.
		while ((requested = this.ensureCapacity(capacity)) != 0 &&
			(requested = MathHelper.min(requested, segment.length() - cch)) != 0)
		{
			StringHelper.getChars(segment, cch, this.chars, this.length, requested);
			this.length += requested;
			cch += requested;
		}
		return cch;
	}

	public final int appendChars(char[] filter, int startIndex, int cch, int capacity)
	{
		int sum = 0;
		int requested;
		// Copies in chunks like appendString, advancing startIndex and shrinking cch. The result
		// is the number of chars appended, which is less than cch when the limit stops the loop.
		while ((requested = this.ensureCapacity(capacity)) != 0 &&
			(requested = MathHelper.min(requested, cch)) != 0)
		{
			ArrayHelper.copy(Array.boxing(filter), startIndex * 2, Array.boxing(this.chars), this.length * 2, requested * 2);
			this.length += requested;
			startIndex += requested;
			cch -= requested;
			sum += requested;
		}
		return sum;
	}

	public final String substring(int startIndex, int count)
	{
		return StringHelper.fromChars(this.chars, startIndex, count);
	}

	// Returns the free space, growing the buffer when full; 0 once the limit is reached
	private int ensureCapacity(int capacity)
	{
		if (this.length >= capacity)
			return 0;
		if (this.chars == null)
			this.chars = new char[64];
		else if (this.chars.length == this.length)
		{
			char[] chArray = new char[this.chars.length * 2];
			ArrayHelper.copy(Array.boxing(this.chars), 0, Array.boxing(chArray), 0, this.length * 2);
			this.chars = chArray;
		}
		return this.chars.length - this.length;
	}

	public void copyTo(CharSegmentBuilder copy)
	{
		// Both builders then share one array, so a later setCharAt through either one is seen by
		// the other.
		copy.chars = this.chars;
		copy.length = this.length;
	}

	public CharSegmentBuilder copy()
	{
		CharSegmentBuilder clone = new CharSegmentBuilder();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean contentEquals(CharSegmentBuilder other)
	{
		return ObjectComparer.areEqual(other.chars, this.chars) &&
			other.length == this.length;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(chars);
		result = prime * result + length;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		// Step 1: Check for null
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}

		// Step 2: Check for ReferenceEquals.
		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}

		// Step 3: Check type
		if (!(obj instanceof CharSegmentBuilder))
		{
			return false;
		}

		// Step 4: Class specific comparison
		return this.contentEquals((CharSegmentBuilder)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((CharSegmentBuilder)target);
	}
}
