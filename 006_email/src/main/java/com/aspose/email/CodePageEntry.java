/*
 * Holds one code page id, the bit that stands for it in code page masks, and whether it is
 * preferred when a best code page is chosen. copy, equals and hashCode all work on these three
 * fields by value.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class CodePageEntry extends Struct
{
	public int codePage;//ushort

	public long bit;

	public boolean isPreferred;

	public CodePageEntry()
	{
	}

	public CodePageEntry(int p_codePage, long p_bit, boolean p_isPreferred)
	{
		codePage = p_codePage;
		bit = p_bit;
		isPreferred = p_isPreferred;
	}

	public void copyTo(CodePageEntry target)
	{
		target.codePage = codePage;
		target.bit = bit;
		target.isPreferred = isPreferred;
	}

	public CodePageEntry copy()
	{
		CodePageEntry target = new CodePageEntry();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean contentEquals(CodePageEntry other)
	{
		if (other.codePage == codePage && other.bit == bit && other.isPreferred == isPreferred)
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		result = 31 * result + (int)codePage;
		// Folds the high and low halves of the 64-bit value together; 1231 and 1237 encode true
		// and false as Boolean.hashCode does.
		result = 31 * result + (int)(bit ^ (bit >>> 32));
		result = 31 * result + (isPreferred ? 1231 : 1237);

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof CodePageEntry))
		{
			return false;
		}
		return contentEquals((CodePageEntry)obj);
	}

	@Override
	public Object Clone()
	{
		return this.clone();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((CodePageEntry)target);
	}
}
