/*
 * Plain mutable record of one tag table entry (a signature with its offset and size), with
 * copying, field-wise equality and a bracketed text form.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.common.api.ms.System.Objects2;
import com.belvovio.parser.internal.common.api.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

class TagEntry extends ValueBase {
	public int tagSignature;
	public long offset;
	public long size;
	
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.k("[TagSignature={0};", TypeCast.cloneIfCloneable(tagSignature));
		sb.k(" Offset={0};", TypeCast.cloneIfCloneable(offset));
		sb.k(" Size={0}]", TypeCast.cloneIfCloneable(size));
		return sb.toString();
	}
	
	/**
	 * Overwrites all three fields of target, which must be non-null.
	 */
	public void copyTo(TagEntry target)
	{
		target.tagSignature = tagSignature;
		target.offset = offset;
		target.size = size;
	}
	
	public TagEntry copy()
	{
		TagEntry dst = new TagEntry();
		copyTo(dst);
		return dst;
	}
	
	/**
	 * clone and Clone both return a fresh, independent instance made by copy.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean isEqualTo(TagEntry other)
	{
		return other.tagSignature == this.tagSignature && other.offset == this.offset && other.size == this.size;
	}
	
	/**
	 * Equal when signature, offset and size all match; null or any object that is not a TagEntry
	 * is unequal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (Objects2.referenceEquals(null, obj))
		{
			return false;
		}
		if (Objects2.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TagEntry))
		{
			return false;
		}
		return isEqualTo((TagEntry)obj);
	}
	
	@Override
	public Object Clone()
	{
		return copy();
	}
	
}
