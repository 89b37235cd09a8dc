/*
 * Script Date object that wraps a mutable DateValue, converts it to a millisecond time value and
 * formats it with fixed text patterns.
 */
package com.aspose.formula;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/* package */final class DateObject extends JsArrayObject
{
	private DateValue date = new DateValue();

	@Override
	public Object getPrimitiveValue()
	{
		return date;
	}

	@Override
	public void setPrimitiveValue(Object value)
	{
		// A DateValue input is copied into the existing field, and a Double goes through
		// DateFunction.fromDouble; any other type leaves the date unchanged.
		if (value instanceof DateValue)
		{
			((DateValue) value).copyTo(date);
		}
		else if (value instanceof Double)
		{
			DateFunction.fromDouble(((Double) value).doubleValue()).copyTo(date);
		}
	}

	@Override
	public double toNumber()
	{
		DateValue value = date.copy();
		return DateObject.toTimeValue(value);
	}

	/**
	 * Ticks of the DateValue built from 1970, 1, 1, 0, 0, 0; time values are counted from this
	 * point.
	 */
	public static long epochMillis = new DateValue(1970, 1, 1, 0, 0, 0, 1L).getTicks();
	public static long ticksPerMillisecond = 10000L;

	public static double toTimeValue(DateValue date)
	{
		// UTC ticks minus the reference, divided by 10000 ticks per millisecond in long
		// arithmetic, so fractions drop: 25000 ticks past the reference give 2.
		return (date.toUtc().getTicks() - DateObject.epochMillis) / ticksPerMillisecond;
	}

	@Override
	public String toString()
	{
		return DateValue.format(date.toDouble(), DateObject.formatGmt, CultureInfo.getCurrent());
	}

	@Override
	public Object getValue()
	{
		return date;
	}

	@Override
	public String getClassName()
	{
		return "Date";
	}

	public DateObject(JsArrayObject prototype)
	{
		super(prototype);
		// Replaces the field initializer's default DateValue with the 1970 reference value.
		this.date = new DateValue(1970, 1, 1, 0, 0, 0, 1L);
	}

	public DateObject(DateValue value, JsArrayObject prototype)
	{
		super(prototype);
		value.copyTo(this.date);
	}

	public DateObject(double number, JsArrayObject prototype)
	{
		this(DateFunction.fromDouble(number).copy(), prototype);
	}

	public static String formatGmt = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'zzz";
	public static String formatUtc = "ddd, dd MMM yyyy HH':'mm':'ss 'UTC'";
	public static String formatDate = "ddd, dd MMM yyyy";
	public static String formatTime = "HH':'mm':'ss 'GMT'zzz";
}
