/*
 * Works out the date and time in a given year at which a zone transition happens, from a month, a
 * day-rule (DayComparison) and an offset added to midnight. occurrenceInYear computes each year
 * once and keeps it in a per-year cache, so later changes to month, rule or offset do not affect
 * years already cached. toString joins the rule parts, where the month indexes
 * TimeZoneRules.ruleNames and must be at least 1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TransitionRule2
{
	/**
	 * The cache key is the year and the value is the DateTime computed for that year.
	 */
	private final com.aspose.email.system.collections.generic.Dictionary cache;
	private DayComparison rule = new DayComparison();
	
	private int month = 1;
	
	TransitionRule2()
	{
		cache = new com.aspose.email.system.collections.generic.Dictionary();
	}
	
	public final DayComparison getRule()
	{
		return rule;
	}
	
	final void copyRuleInto(DayComparison value)
	{
		this.rule.copyTo(value);
	}
	
	public final int getMonth()
	{
		return month;
	}
	
	final void setMonth(int value)
	{
		month = value;
	}
	
	private com.aspose.email.system.TimeSpan offset = new com.aspose.email.system.TimeSpan();
	
	public final com.aspose.email.system.TimeSpan getOffset()
	{
		return offset;
	}
	
	final void setOffset(com.aspose.email.system.TimeSpan value)
	{
		// Copies into the existing offset instance, so callers holding getOffset's result see the
		// change.
		value.CloneTo(this.offset);
	}
	
	private int hour;
	
	public final int getHour()
	{
		return hour;
	}
	
	final void setHour(int value)
	{
		hour = value;
	}
	
	public final com.aspose.email.system.DateTime occurrenceInYear(int year)
	{
		if (cache.containsKey(year))
		{
			return (com.aspose.email.system.DateTime)cache.get_Item(year);
		}
		
		com.aspose.email.system.DateTime retval = new com.aspose.email.system.DateTime();
		// In mode 0, second is a fixed day of the month, and 0 is read as day 1.
		if (getRule().getMode() == 0)
		{
			retval = new com.aspose.email.system.DateTime(year, getMonth(), getRule().getSecond() == 0 ? 1 : getRule().getSecond(), 0, 0, 0, 0L);
		}
		else if (getRule().getMode() == 3)
		{
			// In mode 3 with a day limit, the search steps back from the month's last day to the
			// latest weekday first on or before day second. Otherwise it takes the month's last
			// weekday first.
			if (getRule().getSecond() != 0xFFFFFFFF)
			{
				com.aspose.email.system.DateTime temp = new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
				while (temp.getDay() > getRule().getSecond() || temp.getDayOfWeek() != getRule().getFirst())
				{
					temp.addDays(-1.0).CloneTo(temp);
				}
				temp.CloneTo(retval);
			}
			else
			{
				com.aspose.email.system.DateTime temp = new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
				while (temp.getDayOfWeek() != getRule().getFirst())
				{
					temp.addDays(-1.0).CloneTo(temp);
				}
				temp.CloneTo(retval);
			}
		}
		else
		{
			// In other modes, a positive second is the starting day. A zero or negative one counts
			// back from the next month's first day, so -7 in a 31-day month starts on day 24. The
			// search then moves forward to weekday first.
			com.aspose.email.system.DateTime temp = (getRule().getSecond() > 0) ? new com.aspose.email.system.DateTime(year, getMonth(), getRule().getSecond(), 0, 0, 0, 0L) : new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(getRule().getSecond());
			while (temp.getDayOfWeek() != getRule().getFirst())
			{
				temp.addDays(1.0).CloneTo(temp);
			}
			temp.CloneTo(retval);
		}
		
		if (com.aspose.email.system.DateTime.op_Inequality(retval, com.aspose.email.system.DateTime.MinValue))
		{
			retval.add(getOffset().Clone()).CloneTo(retval);
		}
		// A clone is stored, so changes to the returned value do not alter the cache.
		cache.set_Item(year, retval.Clone());
		return retval;
	}
	
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), 
			new Object[]{
				TimeZoneRules.ruleNames[getMonth() - 1],
				(getRule().toString()),
				(getOffset().toString()),
				(formatMonth(getHour()))
			});
	}
	
	/**
	 * Accepts only values 0 to 2, which toString passes from hour. Anything else throws
	 * ArgumentOutOfRangeException.
	 */
	public final String formatMonth(int month)
	{
		switch (month)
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
				throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
			}
			
		}
	}
}
