/*
 * Computes the date a yearly rule falls on. The month comes from occurrence, a ComparisonCondition
 * picks the day, and the offset is added to the result. Results are cached per year in a
 * ConcurrentHashMap that the setters do not clear, so changing the rule, month or offset later
 * does not change years already computed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.concurrent.ConcurrentHashMap;

class RecurrenceRule2
{
	private ComparisonCondition rule;
	private int occurrence;
	private TimeSpan offset;
	private int limit;
        // Dates cache to save iterations
        private final ConcurrentHashMap<Integer, DateTime> cache;
	
	RecurrenceRule2()
	{
		this.rule = new ComparisonCondition();
		this.occurrence = 1;
		this.offset = new TimeSpan();
                this.cache = new ConcurrentHashMap<Integer, DateTime>();
	}
	
	public final ComparisonCondition getRule()
	{
		return this.rule;
	}
	
	/**
	 * copyTo writes into the rule object held here; the field keeps its own object and does not
	 * take value itself.
	 */
	final void setRule(ComparisonCondition value)
	{
		value.copyTo(this.rule);
	}
	
	public final int getOccurrence()
	{
		return this.occurrence;
	}
	
	final void setOccurrence(int value)
	{
		this.occurrence = value;
	}
	
	public final TimeSpan getOffset()
	{
		return this.offset;
	}
	
	final void setOffset(TimeSpan value)
	{
		value.CloneTo(this.offset);
	}


	public final int getLimit()
	{
		return this.limit;
	}
	
	final void setLimit(int value)
	{
		this.limit = value;
	}
	
	public final DateTime getDate(int year)
	{
            if (this.cache.containsKey(year))
            {
                return cache.get(year);
            }
            else
            {
		DateTime date = new DateTime();
		// Relation 0 is a fixed day: day value of month occurrence, with 0 read as day 1.
		if (this.getRule().getRelation() == 0)
		{
                    date =new DateTime(year, this.getOccurrence(), (this.getRule().getValue() == 0 ? 1 : this.getRule().getValue()), 0, 0, 0, 0);
		}
		else if (this.getRule().getRelation() == 3)
		{
                    // Relation 3 scans back from the last day of the month to the latest day whose
                    // weekday equals kind and whose day number is at most value, e.g. the last
                    // matching weekday on or before the 15th for value 15. Value -1 drops the day
                    // bound and gives the last such weekday in the month.
                    if (this.getRule().getValue() != -1)
                    {
                        DateTime tmp = new DateTime(year, this.getOccurrence(), 1, 0, 0, 0, 0).addMonths(1).addDays(- 1).Clone();
                        while(tmp.getDay() > this.getRule().getValue() || tmp.getDayOfWeek() != this.getRule().getKind())
                        {
                            tmp.addDays(- 1).CloneTo(tmp);
                        }
                        tmp.CloneTo(date);
                    }
                    else
                    {
                        DateTime tmp = new DateTime(year, this.getOccurrence(), 1, 0, 0, 0, 0).addMonths(1).addDays(- 1).Clone();
                        while(tmp.getDayOfWeek() != this.getRule().getKind())
                        {
                            tmp.addDays(- 1).CloneTo(tmp);
                        }
                        tmp.CloneTo(date);
                    }
		}
		else
		{
                    // Any other relation scans forward to the first day whose weekday is kind. It
                    // starts at day value when value is positive, otherwise value days from the
                    // first of the next month, so 0 starts on that first day and -7 starts on
                    // January 25 for January.
                    DateTime tmp = this.getRule().getValue() > 0? new DateTime(year, this.getOccurrence(), this.getRule().getValue(), 0, 0, 0, 0) : new DateTime(year, this.getOccurrence(), 1, 0, 0, 0, 0).addMonths(1).addDays(this.getRule().getValue());
                    while(tmp.getDayOfWeek() != this.getRule().getKind())
                    {
                        tmp.addDays(1).CloneTo(tmp);
                    }
                    tmp.CloneTo(date);
		}
		// The offset is added to every result except DateTime.MinValue, before the date is cached.
		if(DateTime.op_Inequality(date, DateTime.MinValue))
                {
                    date.add(this.getOffset().Clone()).CloneTo(date);
                }
                cache.put(year, date.Clone());
		return date;
            }
	}
	
	@Override
	public String toString()
	{
		
		// Occurrence 1 selects monthNames[0], and occurrences of 0 or below also select index 0.
		int index = this.getOccurrence() > 0? this.getOccurrence() - 1 : 0;
		return StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { ZoneRuleParser.monthNames[index], this.getRule().toString(), this.getOffset().toString(), this.getSuffix(this.getLimit()) });
	}
	
	/**
	 * Only 0, 1 and 2 are accepted, and any other value throws ArgumentOutOfRangeException;
	 * toString passes getLimit() here, so a limit outside that range makes toString throw.
	 */
	public final String getSuffix(int value)
	{
		switch (value)
		{
			case 0:
				return "";
			case 1:
				return "";
			case 2:
				return "";
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
		}
	}
}
