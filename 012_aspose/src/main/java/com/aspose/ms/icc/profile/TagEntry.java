/*
 * A mutable record of one tag's signature, offset and size, with copy, clone and equality on all
 * three fields. toString shows the signature by the name that EnumBase finds for it in the
 * TagSignature registry, followed by the raw offset and size.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.ms.Struct;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.text.FormattedStringBuilder;

class TagEntry extends Struct
{
	public int signature;
	/**
	 * offset and size are long, so values above Integer.MAX_VALUE fit without turning negative.
	 */
	public long offset;
	public long size;

	public TagEntry()
	{
	}

	@Override
	public String toString()
	{
		FormattedStringBuilder sb = new FormattedStringBuilder();
		sb.appendFormat("[TagSignature={0};", EnumBase.<TagSignature>getName(TagSignature.class, this.signature));
		sb.appendFormat(" Offset={0};", this.offset);
		sb.appendFormat(" Size={0}]", this.size);
		return sb.toString();
	}

	public void copyTo(TagEntry to)
	{
		to.signature = this.signature;
		to.offset = this.offset;
		to.size = this.size;
	}

	public TagEntry duplicate()
	{
		TagEntry result = new TagEntry();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The cast throws ClassCastException for any target that is not a TagEntry.
		this.copyTo((TagEntry)target);
	}

	private boolean equalsFields(TagEntry s)
	{
		return s.signature == this.signature && s.offset == this.offset && s.size == this.size;
	}

	@Override
	public boolean equals(Object value)
	{
		assert value != null;
		if (ObjectHelper.referenceEquals(null, value))
		{
			return false;
		}

		// Check for reference equality.
		if (ObjectHelper.referenceEquals(this, value))
		{
			return true;
		}

		if (!(value instanceof TagEntry))
		{
			return false;
		}
        return this.equalsFields((TagEntry) value);
	}

	public static boolean areEqual(TagEntry ts1, TagEntry ts2)
	{
		// Delegates to equals, so the comparison is field by field, and ts1 must not be null.
		return ts1.equals(ts2);
	}
}
