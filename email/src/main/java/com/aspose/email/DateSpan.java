package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 This class is used to describe date period - start date and time span
*/
class DateSpan
{
	private String formatted;

	private DateTime start = new DateTime();

	public final DateTime getStart()
	{
		return start;
	}

	public final void setStart(DateTime value)
	{
		if (DateTime.op_Equality(start, value))
		{
			return;
		}

		value.CloneTo(start);
		formatted = Rfc822Parser.formatDate(value.Clone(), span.Clone(), null);
	}

	private TimeSpan span = new TimeSpan();

	public final TimeSpan getSpan()
	{
		return span;
	}

	public final void setSpan(TimeSpan value)
	{
		if (TimeSpan.op_Equality(span, value))
		{
			return;
		}

		value.CloneTo(span);
		formatted = Rfc822Parser.formatDate(getStart().Clone(), value.Clone(), null);
	}

	public DateSpan()
	{
	}

	/**
	 Initializes instance of DateSpan class based on the string representation of a date period.
	 @param value String representation of a date period
	*/
	DateSpan(String value)
	{
		formatted = value;
		TimeSpan[] spanRef = new TimeSpan[]{
			span
		};
		DateParser.parse(value, spanRef).CloneTo(start);
		spanRef[0].CloneTo(span);
	}

	/**
	 Returns the string representation of the date period.
	 @return String representation of date period
	*/
	@Override
	public String toString() 
	{
		return formatted;
	}
}
