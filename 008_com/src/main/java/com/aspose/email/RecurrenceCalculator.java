package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class RecurrenceCalculator
{
	private DateCondition dayRule = new DateCondition();

	public final DateCondition getDayRule()
	{
		return dayRule;
	}

	final void copyDayRuleTo(DateCondition dayRule)
	{
		dayRule.copyTo(this.dayRule);
	}

	private int interval = 1;

	public final int getInterval()
	{
		return interval;
	}

	final void setInterval(int value)
	{
		interval = value;
	}

	private final Dictionary<Integer, DateTime> yearCache;

	RecurrenceCalculator()
	{
		yearCache = new Dictionary<Integer, DateTime>();
	}

	private TimeSpan offset = new TimeSpan();

	public final TimeSpan getOffset()
	{
		return offset;
	}

	final void setOffset(TimeSpan value)
	{
		value.CloneTo(offset);
	}

	private int count;

	public final int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}

	/**
	 Gets the Date for a given year by applying the day rule.
	 @param year The year for which to retrieve a date.
	 @return Date meeting all of these conditions:
	 <ul>
	 <li>Match the interval's month</li>
	 <li>Match the day rule</li>
	 <li>Match the day rule's operator</li>
	 <li>Matches the offset</li>
	 </ul>
	*/
	public final DateTime getDateForYear(int year)
	{
		if (yearCache.containsKey(year))
		{
			return yearCache.get_Item(year);
		}

		DateTime value = new DateTime();

		if (getDayRule().getOperator() == 0)
		{
			//= Align end & start if end isn't set
			value = new DateTime(year, getInterval(),
				getDayRule().getEnd() == 0 ? 1 : getDayRule().getEnd(), 0, 0, 0, 0L);
		}
		else if (getDayRule().getOperator() == 3)
		{
			if (getDayRule().getEnd() != -1)
			{
				// Find the closest date to the end date that matches the start day.
				DateTime date = new DateTime(year, getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();

				while (date.getDay() > getDayRule().getEnd() || date.getDayOfWeek() != getDayRule().getStart())
				{
					date.addDays(-1.0).CloneTo(date);
				}

				date.CloneTo(value);
			}
			else
			{
				// Just find the last day the matches the start day of week and is within this month
				DateTime date = new DateTime(year, getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();

				while (date.getDayOfWeek() != getDayRule().getStart())
				{
					date.addDays(-1.0).CloneTo(date);
				}

				date.CloneTo(value);
			}
		}
		else
		{
			DateTime date = getDayRule().getEnd() > 0 ?
				new DateTime(year, getInterval(), getDayRule().getEnd(), 0, 0, 0, 0L) :
				new DateTime(year, getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays(getDayRule().getEnd());

			// Just find the first day on or after this date that matches the start day of week
			while (date.getDayOfWeek() != getDayRule().getStart())
			{
				date.addDays(1.0).CloneTo(date);
			}

			date.CloneTo(value);
		}

		if (DateTime.op_Inequality(value, DateTime.MinValue))
		{
			value.add(getOffset().Clone()).CloneTo(value);
		}

		yearCache.set_Item(year, value.Clone());

		return value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{TimeZoneRuleParser.MONTH_NAMES[getInterval() - 1], getDayRule().toString(), getOffset().toString(), getSuffix(getCount())});
	}		

	public final String getSuffix(int number)
	{
		switch (number)
		{
			case 0:
			{
				return "";
			}
			case 1:
			{
				return "";
			}
			case 2:
			{
				return "";
			}
			default:
			{
				throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
			}
		}
	}
}
