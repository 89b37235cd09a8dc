/*
 * Small value type that pairs an unsigned advance with a signed side bearing. It can be read from
 * a FontReader, copied field by field and compared by value.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.internal.io.FontReader;
import com.belvovio.parser.internal.core.shared.runtime.internal.types.StructBase;
import com.belvovio.parser.internal.core.shared.runtime.ms.System.ObjectUtil;

public class HorizontalMetric extends StructBase
{
	public int advance;
	public short leftSideBearing;

	public HorizontalMetric()
	{
	}

	public HorizontalMetric(int advance, short leftSideBearing)
	{
		super();
		this.advance = advance;
		this.leftSideBearing = leftSideBearing;
	}

	/**
	 * Reads an unsigned 16-bit advance followed by a signed 16-bit bearing.
	 */
	public HorizontalMetric(FontReader reader)
	{
		super();
		advance = reader.readUInt16();
		leftSideBearing = reader.readInt16();
	}

	public void copyTo(HorizontalMetric other)
	{
		other.advance = this.advance;
		other.leftSideBearing = this.leftSideBearing;
	}

	/**
	 * Both clone and Clone return this fresh instance built through copyTo.
	 */
	public HorizontalMetric copy()
	{
		HorizontalMetric newHMetric = new HorizontalMetric();
		copyTo(newHMetric);
		return newHMetric;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isSame(HorizontalMetric other)
	{
		return (other.advance == this.advance && other.leftSideBearing == this.leftSideBearing);
	}

	/**
	 * Two metrics are equal when both fields match; null or an object of another type gives false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof HorizontalMetric))
		{
			return false;
		}
		return isSame((HorizontalMetric)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
}
