package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A reference to a font entry (a shared property set) of a {@link RecordBuffer}: the buffer and the entry's index.
 */
class FontRange extends Struct<FontRange>
{
	private RecordBuffer buffer;
	private int index;

	public FontRange()
	{
	}

	FontRange(RecordBuffer buffer, int index)
	{
		this.buffer = buffer;
		this.index = index;
	}

	final int getIndex()
	{
		return index;
	}

	public void copyTo(FontRange target)
	{
		target.buffer = buffer;
		target.index = index;
	}

	public FontRange copy()
	{
		FontRange result = new FontRange();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return index;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof FontRange && ((FontRange) obj).buffer == buffer && ((FontRange) obj).index == index;
	}

	@Override
	public FontRange Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(FontRange target)
	{
		copyTo(target);
	}
}
