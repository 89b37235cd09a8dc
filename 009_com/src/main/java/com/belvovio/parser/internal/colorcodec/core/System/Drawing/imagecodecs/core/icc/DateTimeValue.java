/*
 * Plain mutable holder of a date and time as six int fields, with field-by-field copying,
 * structural equality and a bracketed text form.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.common.api.ms.System.Objects2;
import com.belvovio.parser.internal.common.api.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

class DateTimeValue extends ValueBase {
	public int year;
	public int Month;
	public int Day;
	public int hours;
	public int minutes;
	public int seconds;
	
	/**
	 * Each field is appended in turn through a {0} placeholder, building one bracketed string.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.k("[Year={0};", TypeCast.cloneIfCloneable(year));
		sb.k(" Month={0};", TypeCast.cloneIfCloneable(Month));
		sb.k(" Day={0};", TypeCast.cloneIfCloneable(Day));
		sb.k(" Hours={0};", TypeCast.cloneIfCloneable(hours));
		sb.k(" Minutes={0}", TypeCast.cloneIfCloneable(minutes));
		sb.k(" Seconds={0}]", TypeCast.cloneIfCloneable(seconds));
		return sb.toString();
	}
	
	/**
	 * Overwrites all six fields of target, which must be non-null.
	 */
	public void copyTo(DateTimeValue target)
	{
		target.year = year;
		target.Month = Month;
		target.Day = Day;
		target.hours = hours;
		target.minutes = minutes;
		target.seconds = seconds;
	}
	
	public DateTimeValue copy()
	{
		DateTimeValue dst = new DateTimeValue();
		copyTo(dst);
		return dst;
	}
	
	/**
	 * clone and Clone both return a new instance through copy, so the result shares no state with
	 * this one.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean isEqualTo(DateTimeValue other)
	{
		return other.year == this.year && other.Month == this.Month && other.Day == this.Day && other.hours == this.hours && other.minutes == this.minutes && other.seconds == this.seconds;
	}
	
	/**
	 * Two values are equal when all six fields match; null and objects that are not DateTimeValue
	 * are never equal.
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
		if (!(obj instanceof DateTimeValue))
		{
			return false;
		}
		return isEqualTo((DateTimeValue)obj);
	}
	
	@Override
	public Object Clone()
	{
		return copy();
	}
	
}
