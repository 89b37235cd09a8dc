/*
 * Value struct for one tag-table entry: its signature, data offset and data size. It supports
 * field-wise copying, cloning and equality, and shows the signature by its TagSignature name in
 * toString.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

class TagRecord extends Struct
{
	/**
	 * Tag signature
	 */
	public int signature;

	/**
	 * Offset of the data element
	 */
	public long offset;

	/**
	 * Number of bytes in the data element
	 */
	public long size;

	@Override
	public String toString()
	{
		TextBuilder textBuilder = new TextBuilder();
		// The raw signature is rendered through the TagSignature enum names.
		textBuilder.appendFormat("[TagSignature={0};", new Object[]{EnumExtensions.toString(TagSignature.class, signature)});
		textBuilder.appendFormat(" Offset={0};", new Object[]{Long.valueOf(offset)});
		textBuilder.appendFormat(" Size={0}]", new Object[]{Long.valueOf(size)});
		return textBuilder.toString();
	}

	public void copyTo(TagRecord target)
	{
		if (target == null)
		{
			target = new TagRecord();
		}

		target.signature = signature;
		target.offset = offset;
		target.size = size;
	}

	public TagRecord copy()
	{
		TagRecord record = new TagRecord();
		// The copy is a new record, independent of this one.
		copyTo(record);
		return record;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean matches(TagRecord other)
	{
		// Two records are equal only when all three fields match.
		return other.signature == signature && other.offset == offset && other.size == size;
	}

	@Override
	public boolean equals(Object o)
	{
		// Null is never equal. The same instance always is.
		if (ObjectUtils.referenceEquals(null, o))
		{
			return false;
		}

		if (ObjectUtils.referenceEquals(this, o))
		{
			return true;
		}

		if (!(o instanceof TagRecord))
		{
			return false;
		}

		return matches((TagRecord) o);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		// A non-TagRecord argument fails the cast with ClassCastException.
		copyTo((TagRecord) o);
	}
}
