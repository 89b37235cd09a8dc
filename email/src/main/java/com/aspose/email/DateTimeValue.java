/*
 * Base for date-time values that keep their own DateTime, filled by CloneTo from the given value,
 * and a format string used by toString. Equality, through equals, isEqualTo or areEqual, compares
 * only the date-time, while hashCode depends only on the format.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;

abstract class DateTimeValue
{
	private DateTime dateTime = new DateTime();

	public final DateTime getDateTime()
	{
		return dateTime;
	}

	private final String format;

	protected DateTimeValue(DateTime value, String format)
	{
		value.CloneTo(dateTime);
		this.format = format;
	}

	public static boolean areEqual(DateTimeValue first, DateTimeValue second)
	{
		DateTimeValue val1 = first;
		DateTimeValue val2 = second;
		// Two nulls count as equal; one null against a value does not.
		if ((val1 == null) && (val2 == null))
		{
			return true;
		}
		if (val1 == null)
		{
			return false;
		}
		if (val2 == null)
		{
			return false;
		}
		return DateTime.op_Equality(first.dateTime, second.dateTime);
	}
	@Override public boolean equals(Object that)
	{
		return isEqualTo(TypeConverter.tryCast(that, DateTimeValue.class));
	}

	@Override public int hashCode()
	{
		return format.hashCode();
	}

	public boolean isEqualTo(DateTimeValue other)
	{
		if (other == null)
		{
			return false;
		}

		return DateTime.op_Equality(other.dateTime, dateTime);
	}

	@Override public String toString()
	{
		return dateTime.toString(format);
	}
}
