/*
 * A mutable value holder for a date and time split into six int fields, with copy, clone and
 * field-by-field equality. duplicate builds a new instance through copyTo, and clone, Clone and
 * CloneTo all go through these two. A new field must therefore be added in copyTo and equalsFields
 * to keep copies and comparisons complete.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.ms.Struct;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.text.FormattedStringBuilder;

class DateTimeNumber extends Struct
{
	public int year;
	public int month;
	public int day;
	public int hours;
	public int minutes;
	public int seconds;

	public DateTimeNumber()
	{
	}

	@Override
	public String toString()
	{
		FormattedStringBuilder sb = new FormattedStringBuilder();
		sb.appendFormat("[Year={0};", this.year);
		sb.appendFormat(" Month={0};", this.month);
		sb.appendFormat(" Day={0};", this.day);
		sb.appendFormat(" Hours={0};", this.hours);
		sb.appendFormat(" Minutes={0};", this.minutes);
		sb.appendFormat(" Seconds={0}]", this.seconds);
		return sb.toString();
	}

	public void copyTo(DateTimeNumber to)
	{
		to.year = this.year;
		to.month = this.month;
		to.day = this.day;
		to.hours = this.hours;
		to.minutes = this.minutes;
		to.seconds = this.seconds;
	}

	public DateTimeNumber duplicate()
	{
		DateTimeNumber result = new DateTimeNumber();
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
		// The cast throws ClassCastException for any target that is not a DateTimeNumber.
		this.copyTo((DateTimeNumber)target);
	}

	private boolean equalsFields(DateTimeNumber s)
	{
		// All six fields are compared as stored, with no normalisation, so 60 seconds and one
		// minute with 0 seconds are not equal.
		return s.year == this.year && s.month == this.month && s.day == this.day && s.hours == this.hours && s.minutes == this.minutes && s.seconds == this.seconds;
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

		if (!(value instanceof DateTimeNumber))
		{
			return false;
		}
        return this.equalsFields((DateTimeNumber) value);
	}

	public static boolean areEqual(DateTimeNumber dt1, DateTimeNumber dt2)
	{
		return dt1.equals(dt2);
	}
}
