/*
 * Holds a month, a week of that month, a weekday name, a time of day and an optional day text, and
 * toDateTime turns them into a concrete DateTime for a given year; the getters return the
 * constructor values unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TimeZoneRule
{
private int ruleYear;
private String timeOfDay;
private short weekOfMonth;
private short month;
private String dayName;
private String dayText;

	public TimeZoneRule(int ruleYear, String timeOfDay, short weekOfMonth, short month, String dayName, String dayText)
	{
		this.ruleYear = ruleYear;
		this.timeOfDay = timeOfDay;
		this.weekOfMonth = weekOfMonth;
		this.month = month;
		this.dayName = dayName;
		this.dayText = dayText;
	}

	public final int getRuleYear()
	{
		return ruleYear;
	}

	public final String getTimeOfDay()
	{
		return timeOfDay;
	}

	public final short getWeekOfMonth()
	{
		return weekOfMonth;
	}

	public final short getMonth()
	{
		return month;
	}

	public final String getDayName()
	{
		return dayName;
	}

	public final String getDayText()
	{
		return dayText;
	}

	/** Computes the date on which this rule applies in the given year.
	*/
	public final DateTime toDateTime(int year)
	{
		// Both the week and the month must be nonzero, since a date needs both; otherwise the
		// method throws.
		if (getWeekOfMonth() != 0 && getMonth() != 0)
		{
			TimeSpan time = new TimeSpan();
			TimeSpan[] tempOut_time = new TimeSpan[]{time};
			TimeSpan.tryParse(getTimeOfDay(), tempOut_time);
			tempOut_time[0].CloneTo(time);
			if (!StringUtil.isNullOrEmpty(getDayText()))
			{
				int[] tempOut_suffixed = new int[]{0};
				int invalid = !com.aspose.email.internal.core.Int32Parser.tryParse(getDayText(), tempOut_suffixed) && tempOut_suffixed[0] == year ? 0 : 1;
				int suffixed = tempOut_suffixed[0];
				if (invalid != 0)
				{
					throw new InvalidOperationException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getDayText()}));
				}
				// A positive parsed day text is used as the year, with the week-of-month field
				// serving as the day of the month.
				if (suffixed > 0)
				{
					return new DateTime(suffixed, getMonth(), getWeekOfMonth(), time.getHours(), time.getMinutes(), time.getSeconds());
				}
			}
			DateTime dateStart = new DateTime(year, getMonth(), 1, time.getHours(), time.getMinutes(), time.getSeconds());
			if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.runtime.TypeCaster.typeOf(DayOfWeek.class), getDayName()))
			{
				// Days from the 1st to the first named weekday, kept in 0 to 6: if the 1st is a
				// Wednesday (3) and the rule names Sunday (0), wd is -3, becomes 4, and the first
				// Sunday is the 5th.
				int wd = (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.runtime.TypeCaster.typeOf(DayOfWeek.class), getDayName()) - dateStart.getDayOfWeek();
				if (wd < 0)
				{
					wd += 7;
				}
				// For week 2 this adds 7 more days, giving the 12th.
				dateStart.addDays(wd + (getWeekOfMonth() - 1) * 7).CloneTo(dateStart);
				// Week 5 in a month with only four such weekdays runs past the month, so stepping
				// back one week gives the last one.
				if (dateStart.getMonth() > getMonth())
				{
					dateStart.addDays(-7.0).CloneTo(dateStart);
				}
			}
			return dateStart;
		}
		throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
	}
}
