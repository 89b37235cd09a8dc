/*
 * One class covers both monthly and yearly recurrence: the interval is stored in months, and a
 * multiple of 12 is reported and emitted as yearly. readPattern fills either a day number, or a
 * weekday mask with a position, depending on the inherited pattern type. toRecurrenceRule copies
 * whichever fields are set onto the rule.
 */
package com.aspose.email;

public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{

	private long period;

	private long day;

	private int dayOfWeekMask;

	private int position;

	private int month;

	public MapiCalendarYearlyAndMonthlyRecurrencePattern()
	{
		setFrequency(0x200C);
	}

	@Override
	int getPeriodMinutes()
	{
		// 43200 minutes is 30 days, so each month of period counts as 30 days.
		return 43200 * (int)period;
	}

	/**
	 * Ignores the value set in the constructor and depends only on period, read as unsigned 32
	 * bits. A period of 0 or 24 reports 0x200D, and a period of 3 reports 0x200C.
	 */
	@Override
	public int getFrequency()
	{
		if (((period & 0xFFFFFFFFL) % 12 & 0xFFFFFFFFL) == 0)
		{
			return 0x200D;
		}
		else
		{
			return 0x200C;
		}

	}

	/** 
	 <p>Returns the interval between recurrences, in months.</p>
	*/
	@Override
	public long getPeriod()
	{
		return period;
	}
	/** 
	 <p>Sets the interval between recurrences, in months.</p>
	*/
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}

	public final long getDay()
	{
		return day;
	}
	public final void setDay(long value)
	{
		day = value;
	}

	public final int getDayOfWeek()
	{
		return dayOfWeekMask;
	}
	public final void setDayOfWeek(int value)
	{
		dayOfWeekMask = value;
	}

	public final int getPosition()
	{
		return position;
	}
	public final void setPosition(int value)
	{
		position = value;
	}

	final int getMonth()
	{
		return month;
	}
	final void setMonth(int value)
	{
		month = value;
	}

	@Override
	void readPattern(com.aspose.email.internal.io.BinaryReader reader)
	{
		int patternType = getPatternType();
		switch (patternType)
		{
			case 2:
			case 4:
			case 0x0a:
			case 0x0c:
				// Day-number pattern types; any type not listed throws.
				day = reader.readLong();
				break;

			case 3:
			case 0x0b:
				dayOfWeekMask = reader.readByte() & 255;
				reader.readBytes(3);
				position = (int)reader.readLong();
				break;

			default:
				throw new AsposeException(com.aspose.email.internal.util.StringUtils.join(new String[] {}));
		}

	}

	@Override
	RecurrenceRuleSpec toRecurrenceRule()
	{
		RecurrenceRuleSpec tmp;
		(tmp = new RecurrenceRuleSpec(((period & 0xFFFFFFFFL) % 12 & 0xFFFFFFFFL) == 0 ? RecurrenceRuleSpec.YEARLY : RecurrenceRuleSpec.MONTHLY, (int)getOccurrenceCount())).setComment(RecurrenceRule.getWeekDayName(getWeekStartDay()));
		// Yearly rules count in years, so period 24 gives a limit of 2, while period 3 stays 3 as
		// a monthly limit.
		tmp.setLimit((int)(((period & 0xFFFFFFFFL) % 12 & 0xFFFFFFFFL) == 0 ? ((period & 0xFFFFFFFFL) / 12 & 0xFFFFFFFFL) : period));
		// A day of 0 means unset and adds nothing.
		if ((day & 0xFFFFFFFFL) != 0)
		{
			tmp.getReplyToList().add((Integer)((int)day));
		}

		if ((dayOfWeekMask & 1) > 0)
		{
			tmp.getBccList().add(WeekDayValue.NONE);
		}

		if ((dayOfWeekMask & 2) > 0)
		{
			tmp.getBccList().add(WeekDayValue.BLANK);
		}

		if ((dayOfWeekMask & 4) > 0)
		{
			tmp.getBccList().add(WeekDayValue.PLAIN);
		}

		if ((dayOfWeekMask & 8) > 0)
		{
			tmp.getBccList().add(WeekDayValue.DEFAULT_TAG);
		}

		if ((dayOfWeekMask & 16) > 0)
		{
			tmp.getBccList().add(WeekDayValue.EMPTY_TAG);
		}

		if ((dayOfWeekMask & 32) > 0)
		{
			tmp.getBccList().add(WeekDayValue.NULL_TAG);
		}

		if ((dayOfWeekMask & 64) > 0)
		{
			tmp.getBccList().add(WeekDayValue.VOID_TAG);
		}

		if (getMonth() != 0)
		{
			tmp.getAttachList().add((Integer)getMonth());
		}

		// Positions 1 to 4 are added as they are and 5 as -1; any other value adds nothing.
		switch (getPosition())
		{
			case 1:
				tmp.getBodyList().add((Integer)1);
				break;
			case 2:
				tmp.getBodyList().add((Integer)2);
				break;
			case 3:
				tmp.getBodyList().add((Integer)3);
				break;
			case 4:
				tmp.getBodyList().add((Integer)4);
				break;
			case 5:
				tmp.getBodyList().add(Integer.valueOf(-1));
				break;
			default :
				break;

		}

		return tmp;
	}
}
