/*
 * Holds the settings shared by recurrence patterns (occurrence count, interval, end date and week
 * start) and converts yearly, monthly, weekly and daily patterns into RecurrenceRule objects.
 * Unset values are marked by sentinels: 0 occurrences, interval -1 and DateTime.MIN_VALUE as end
 * date. The converters copy the end date and interval into the rule only when they differ from
 * these sentinels. Week start is stored 1-based and lowered by one for the rule. Day codes 1 to 7
 * name single weekdays, while 8, 9 and 10 expand to every day, Monday to Friday, and Sunday plus
 * Saturday.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents the base class for all recurrence pattern types.
 
*/
public abstract class CalendarRecurrencePattern
{
	/**
	 * Stored 1-based; every converter passes weekStart - 1 to the rule, so the default 1 becomes
	 * 0.
	 */
	int weekStart;

	/** 
	 The number of units between each pattern occurrence.
	*/
	int interval;

	/** 
	 Initializes a new instance of the CalendarRecurrencePattern class.
	*/
	protected CalendarRecurrencePattern()
	{
		// The endDate field initializer has already run by this point, so copying MIN_VALUE into
		// it here marks the end date as unset.
		occurs = 0;
		DateTime.MIN_VALUE.copyTo(endDate);
		interval = -1;
		weekStart = 1;
	}

	/** 
	Initializes a new instance of the CalendarRecurrencePattern class.
	*/
	protected CalendarRecurrencePattern(Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}

	CalendarRecurrencePattern(DateTime endDate)
	{
		this();
		// Runs the no-argument constructor first, so occurs, interval and week start get their
		// defaults before the end date is written.
		endDate.copyTo(this.endDate);
	}

	/** 
	 Initializes a new instance of the CalendarRecurrencePattern class.
	*/
	protected CalendarRecurrencePattern(int occurs)
	{
		this();
		this.occurs = occurs;
	}

	/** 
	 Initializes a new instance of the CalendarRecurrencePattern class.
	*/
	protected CalendarRecurrencePattern(Date endDate, int interval)
	{
		this(DateTime.fromJava(endDate), interval);
	}

	CalendarRecurrencePattern(DateTime endDate, int interval)
	{
		this(endDate.copy());
		this.interval = interval;
	}

	/** 
	 Initializes a new instance of the CalendarRecurrencePattern class.
	*/
	protected CalendarRecurrencePattern(int occurs, int interval)
	{
		// Sets the count through the one-argument constructor, which leaves the end date at
		// MIN_VALUE.
		this(occurs);
		this.interval = interval;
	}

	/** 
	 Gets or sets the number of units between each pattern occurrence.
	 
	 <value>The default is -1; a negative value means that the interval is not set.</value>
	*/
	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int value)
	{
		interval = value;
	}

	/** 
	 Gets or sets the number of occurrences.
	 
	 <value>The default value of 0 means that the value is not set.</value>
	*/
	int occurs;

	public int getOccurs()
	{
		return occurs;
	}

	public void setOccurs(int value)
	{
		occurs = value;
	}

	/** 
	 Gets or sets the date on which the recurring pattern ends.
	 <value>The DateTime minimum value indicates that no value has been set.</value>
	*/
	DateTime endDate = new DateTime();

	/**
	 * Returns the field itself, so a caller that changes this DateTime changes the pattern.
	 */
	DateTime getEndDateValue()
	{
		return endDate;
	}

	public Date getEndDate()
	{
		return getEndDateValue().toJava();
	}

	/**
	 * Despite the name, this writes the given value into endDate; the argument is the source.
	 */
	void copyEndDateTo(DateTime dateTime)
	{
		dateTime.copyTo(endDate);
	}

	public void setEndDate(Date value)
	{
		copyEndDateTo(DateTime.fromJava(value));
	}
	/** Gets or sets  the first day of the week.
	 * 
	 *  <value>The default value is 1 (Sunday) and the values are as below 
	 <list type="bullet">
	 <item> 1 --SunDay</item>
	 <item> 2 --MonDay</item>
	 <item> 3 --TuesDay</item>
	 <item> 4 --WednesDay</item>
	 <item> 5 --ThursDay</item>
	 <item> 6 --FriDay</item>
	 <item> 7 --SaturDay</item>
	 </list>
	 */
	
	public int getWeekStart()
	{
		return weekStart;
	}
	public void setWeekStart(int value)
	{
		weekStart = value;
	}

	static RecurrenceRule toYearlyRule(YearlyRecurrencePattern yrp)
	{
		// The occurrence count goes straight into the rule. UNTIL is added only when an end date
		// was set, and the interval only when it is 0 or more.
		RecurrenceRule rrl = MapiCalendarRecurrencePattern.newRecurrenceRule(Frequency.Yearly, yrp.getOccurs());
		if (DateTime.isNotEqual(yrp.getEndDateValue(), DateTime.MIN_VALUE) == true)
		{
			rrl.setUntilDateTime(yrp.getEndDateValue().copy());
		}
		if(yrp.getInterval() > -1)
		{
			rrl.setInterval(yrp.getInterval());
		}
		if (yrp.getStartMonth() > -1)
		{
			rrl.getByMonth().add(yrp.getStartMonth());
		}
		// Position 5 becomes ordinal -1, and an unset position gives ordinal 0. For example, day 2
		// with position 5 yields (-1, Monday), and day 6 with position 2 yields (2, Friday).
		if(yrp.getStartDayValue() > -1)
		{
			int start = 0;
			if(yrp.getStartPosition() > -1)
			{
				start = yrp.getStartPosition() == 5 ? -1 : yrp.getStartPosition();
			}
			switch(yrp.getStartDay())
			{
				case 1:
					rrl.getByDay().add(start, DayOfWeek.Sunday);
					break;
				case 2:
					rrl.getByDay().add(start, DayOfWeek.Monday);
					break;
				case 3:
					rrl.getByDay().add(start, DayOfWeek.Tuesday);
					break;
				case 4:
					rrl.getByDay().add(start, DayOfWeek.Wednesday);
					break;
				case 5:
					rrl.getByDay().add(start, DayOfWeek.Thursday);
					break;
				case 6:
					rrl.getByDay().add(start, DayOfWeek.Friday);
					break;
				case 7:
					rrl.getByDay().add(start, DayOfWeek.Saturday);
					break;
				// Group codes replace any collected days with the whole group and carry the
				// position as BySetPos instead. For example, code 9 with position 1 gives Monday
				// to Friday with set position 1.
				case 8:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday, DayOfWeek.Saturday);
					if(yrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(yrp.getStartPosition() == 5 ? -1 : yrp.getStartPosition());
					}
					break;
				case 9:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday);
					if(yrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(yrp.getStartPosition() == 5 ? -1 : yrp.getStartPosition());
					}
					break;
				case 10:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Saturday);
					if(yrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(yrp.getStartPosition() == 5 ? -1 : yrp.getStartPosition());
					}
					break;
			}
		}
		// Only offsets 1 to 31 become a month day; an offset of 0 or below adds nothing.
		if(yrp.getStartOffset() > 0 && yrp.getStartOffset() <= 31)
		{
			rrl.getByMonthDay().add(yrp.getStartOffset());
		}

		rrl.setWeekStart(yrp.getWeekStart() - 1);
		return rrl;
	}

	static RecurrenceRule toMonthlyRule(MonthlyRecurrencePattern mrp)
	{
		RecurrenceRule rrl = MapiCalendarRecurrencePattern.newRecurrenceRule(Frequency.Monthly, mrp.getOccurs());
		if(DateTime.isNotEqual(mrp.getEndDateValue(), DateTime.MIN_VALUE) == true)
		{
			rrl.setUntilDateTime(mrp.getEndDateValue().copy());
		}
		if(mrp.getInterval() > -1)
		{
			rrl.setInterval(mrp.getInterval());
		}

		// Resets the week start on the passed pattern itself, so the monthly rule always receives
		// week start 0 and the caller's pattern is changed.
		mrp.setWeekStart(1);

		if(mrp.getStartOffset() > 0 && mrp.getStartOffset() <= 31)
		{
			rrl.getByMonthDay().add(mrp.getStartOffset());
		}
		// Uses the same day-code mapping as the yearly converter: position 5 maps to ordinal -1,
		// and codes 8 to 10 become grouped days with BySetPos.
		if(mrp.startDayValue() > -1)
		{
			int start = 0;
			if(mrp.getStartPosition() > -1)
			{
				start = mrp.getStartPosition() == 5 ? -1 : mrp.getStartPosition();
			}
			switch(mrp.getStartDay())
			{
				case 1:
					rrl.getByDay().add(start, DayOfWeek.Sunday);
					break;
				case 2:
					rrl.getByDay().add(start, DayOfWeek.Monday);
					break;
				case 3:
					rrl.getByDay().add(start, DayOfWeek.Tuesday);
					break;
				case 4:
					rrl.getByDay().add(start, DayOfWeek.Wednesday);
					break;
				case 5:
					rrl.getByDay().add(start, DayOfWeek.Thursday);
					break;
				case 6:
					rrl.getByDay().add(start, DayOfWeek.Friday);
					break;
				case 7:
					rrl.getByDay().add(start, DayOfWeek.Saturday);
					break;
				case 8:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday, DayOfWeek.Saturday);
					if(mrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(mrp.getStartPosition() == 5 ? -1 : mrp.getStartPosition());
					}
					break;
				case 9:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday);
					if(mrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(mrp.getStartPosition() == 5 ? -1 : mrp.getStartPosition());
					}
					break;
				case 10:
					rrl.getByDay().clear();
					addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Saturday);
					if(mrp.getStartPosition() > -1)
					{
						rrl.getBySetPos().add(mrp.getStartPosition() == 5 ? -1 : mrp.getStartPosition());
					}
					break;
			}
		}
		rrl.setWeekStart(mrp.getWeekStart() - 1);
		return rrl;
	}

	static RecurrenceRule toWeeklyRule(WeeklyRecurrencePattern wrp)
	{
		RecurrenceRule rrl = MapiCalendarRecurrencePattern.newRecurrenceRule(Frequency.Weekly, wrp.getOccurs());
		if(DateTime.isNotEqual(wrp.getEndDateValue(), DateTime.MIN_VALUE) == true)
		{
			rrl.setUntilDateTime(wrp.getEndDateValue().copy());
		}
		if(wrp.getInterval() > -1)
		{
			rrl.setInterval(wrp.getInterval());
		}
		// Days are added without ordinals. A group code clears the days gathered so far, so {2, 9}
		// leaves only Monday to Friday, while {9, 2} adds Monday after the group.
		if(wrp.getStartDays() != null && wrp.getStartDays().length > 0)
		{
			for(int i = 0; i < wrp.getStartDays().length; i++)
			{
				switch(wrp.getStartDays()[i])
				{
					case 1:
						rrl.getByDay().add(DayOfWeek.Sunday);
						break;
					case 2:
						rrl.getByDay().add(DayOfWeek.Monday);
						break;
					case 3:
						rrl.getByDay().add(DayOfWeek.Tuesday);
						break;
					case 4:
						rrl.getByDay().add(DayOfWeek.Wednesday);
						break;
					case 5:
						rrl.getByDay().add(DayOfWeek.Thursday);
						break;
					case 8:
						rrl.getByDay().clear();
						addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday, DayOfWeek.Saturday);
						break;
					case 9:
						rrl.getByDay().clear();
						addDays(rrl.getByDay(), DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday, DayOfWeek.Thursday, DayOfWeek.Friday);
						break;
					case 10:
						rrl.getByDay().clear();
						addDays(rrl.getByDay(), DayOfWeek.Sunday, DayOfWeek.Saturday);
						break;
				}
			}
		}
		rrl.setWeekStart(wrp.getWeekStart() - 1);
		return rrl;
	}

	static RecurrenceRule toDailyRule(DailyRecurrencePattern drp)
	{
		// The daily rule takes only the occurrence count, end date, interval and week start; day,
		// month and position settings play no part.
		RecurrenceRule rrl = MapiCalendarRecurrencePattern.newRecurrenceRule(Frequency.Daily, drp.getOccurs());
		rrl.setFrequency(Frequency.Daily);
		if(DateTime.isEqual(drp.getEndDateValue(), DateTime.MIN_VALUE) == false)
		{
			rrl.setUntilDateTime(drp.getEndDateValue().copy());
		}
		if(drp.getInterval() > -1)
		{
			rrl.setInterval(drp.getInterval());
		}
		rrl.setWeekStart(drp.getWeekStart() - 1);
		return rrl;
	}

	/**
	 * Codes 1 to 7 map to the WeekDay constants, and 8 to 10 map to a new comma-separated group
	 * with offset 0. Any other code gives null.
	 */
	private static WeekDay toDayOfWeek(int day)
	{
		switch(day)
		{
			case 1:
				return WeekDay.SUNDAY;
			case 2:
				return WeekDay.MONDAY;
			case 3:
				return WeekDay.TUESDAY;
			case 4:
				return WeekDay.WEDNESDAY;
			case 5:
				return WeekDay.THURSDAY;
			case 6:
				return WeekDay.FRIDAY;
			case 7:
				return WeekDay.SATURDAY;
			case 8:
				return new WeekDay("SU,MO,TU,WE,TH,FR,SA", 0);
			case 9:
				return new WeekDay("MO,TU,WE,TH,FR", 0);
			case 10:
				return new WeekDay("SU,SA", 0);
		}
		return null;
	}


	/**
	 * Adds the days (DayOfWeek values) of a grouped day value, each without an ordinal.
	 */
	private static void addDays(ByDayCollection byDay, int... days)
	{
		for (int day : days)
		{
			byDay.add(day);
		}
	}
};
