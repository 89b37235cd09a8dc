/*
 * Holds the settings shared by every recurrence pattern: an end time, an interval, a week-start
 * code and an occurrence count. Every constructor chains to the default one, which sets the
 * sentinel values first; the overloads then overwrite only what they receive. The static to*Rule
 * helpers read a concrete pattern through its getters and fill a RecurrenceRuleValue, which they
 * wrap in a RecurrenceRuleParser. toString and to_RecurrencePattern go the other way through
 * AppointmentConverter and RecurrenceRuleParser, so a pattern can be written out as a rule string
 * and read back.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
* <p>Represents Recurrence Pattern of calendar item</p>
*/
public abstract class RecurrencePattern
{
	/**
	 * Left at DateTime.MinValue, this means the recurrence has no end date. The rule builders add
	 * an UNTIL value only when it differs from MinValue (daily) or is later than it (the others).
	 */
	com.aspose.email.system.DateTime endTime = new com.aspose.email.system.DateTime();
	
	/**
	 * The default is -1. The builders call setInterval only for values of 0 or more, so -1 leaves
	 * the rule's interval unset.
	 */
	int interval;
	
	/**
	 * Uses the codes 1 to 10 that toWeekDay understands. The default of 1 maps to
	 * WeekDayValue.MONDAY.
	 */
	int weekStart;
	
	/**
	 * Passed as the second argument to every RecurrenceRuleValue the builders create.
	 */
	int occurs = 0;
	
	/** Initialize a new instance of the RecurrencePattern class */
	protected RecurrencePattern()
	{
		// Sets the sentinels that the other constructors rely on before they overwrite individual
		// fields.
		DateTime.MinValue.CloneTo(this.endTime);
		this.interval = -1;
		this.weekStart = 1;
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param endDate The end date
	 */
	protected RecurrencePattern(java.util.Date endDate)
	{
		this(com.aspose.email.system.DateTime.fromJava(endDate));
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param endTime The end time
	 */
	RecurrencePattern(com.aspose.email.system.DateTime endTime)
	{
		// Calling this() first sets the interval and week-start defaults before the end time is
		// copied in.
		this();
		endTime.CloneTo(this.endTime);
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param occurs The occurs.
	 */
	protected RecurrencePattern(int occurs)
	{
		this();
		this.occurs = occurs;
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param endDate The end date
	 * @param interval The interval
	 */
	protected RecurrencePattern(java.util.Date endDate, int interval)
	{
		this(com.aspose.email.system.DateTime.fromJava(endDate), interval);
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param endTime The end time
	 * @param interval The interval
	 */
	RecurrencePattern(com.aspose.email.system.DateTime endTime, int interval)
	{
		// Chains through the end-time constructor, which also runs the defaults, and only then
		// replaces the -1 interval.
		this(endTime.Clone());
		this.interval = interval;
	}
	
	/**
	 * Initialize a new instance of the RecurrencePattern class
	 * 
	 * @param occurs The occurs
	 * @param interval The interval
	 */
	protected RecurrencePattern(int occurs, int interval)
	{
		// Same chaining as the end-time form: the defaults and occurs are set first, then the
		// interval is overwritten.
		this(occurs);
		this.interval = interval;
	}
	
	/** 
	 * Gets the interval between recurring appointment occurrences.
	 */
	public final int getInterval()
	{
		return this.interval;
	}

	public final void setInterval(int value)
	{
		this.interval = value;
	}
	
	/** 
	 * Gets the number of the recurring appointments.The number of recurring
	 * appointment occurrences i.e. number of appointments that match this
	 * recurrence pattern.
	*/
	public final int getOccurs()
	{
		return this.occurs;
	}

	public final void setOccurs(int value)
	{
		this.occurs = value;
	}
	
	/** Gets the end date of the recurrence */
	public final java.util.Date getEndDate()
	{		
		return com.aspose.email.system.DateTime.toJava(getEndTime());
	}

	/**
	 * Gets the end date of the recurrence
	 * 
	 * @return A DateTime object value
	 */
	com.aspose.email.system.DateTime getEndTime()
	{
		return this.endTime;
	}
	
	/** Sets the end date of the recurrence */
	public final void setEndDate(java.util.Date value)
	{
		setEndTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	
	/**
	 * Sets the end date of the recurrence
	 * 
	 * @param value A DateTime object value
	 */
	void setEndTime(com.aspose.email.system.DateTime value)
	{
		// Copies into the DateTime this pattern already holds instead of replacing the field
		// reference.
		value.CloneTo(this.endTime);
	}

	public final int getWeekStart()
	{
		return weekStart;
	}

	public final void setWeekStart(int value)
	{
		weekStart = value;
	}
    
	/**
	 * Builds a YEARLY rule. Each optional part (end, interval, month, day, month-day) is added
	 * only when its getter reports a non-negative or in-range value.
	 */
	static RecurrenceRuleParser toYearlyRule(YearlyRecurrencePattern value) 
	{
		RecurrenceRuleValue rr = new RecurrenceRuleValue(RecurrenceRuleValue.YEARLY, value.getOccurs());

		if (DateTime.op_GreaterThan(value.getEndTime(), DateTime.MinValue))
		{
			DateTimeValue endDate = new DateTimeValue(value.getEndTime().Clone(), true);
			rr.setUntil(endDate);
		}

		if ((value.getInterval()) >= 0)
		{
			rr.setInterval(value.getInterval());
		}

		if (value.getStartMonth() >= 0)
		{
			rr.getMonthList().addItem(value.getStartMonth());
		}		

		// Position 5 is turned into offset -1 (last). For example, a position of 2 gives offset 2,
		// and a position of 5 gives -1.
		if (value.getStartDayValue() >= 0)
		{
			int offset = 0;
			if (value.getStartPosition() >= 0)
			{
				// position 5 stands for the last occurrence
				offset = value.getStartPosition() == 5 ? -1 : value.getStartPosition();
			}

			// Codes 1 to 7 add one weekday carrying the offset. Codes 8 to 10 clear the day list,
			// add one entry with offset 0, and put the converted position in the position list
			// instead.
			switch (value.getStartDay())
			{
				case 1:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.MONDAY, offset));
					break;

				case 2:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.TUESDAY, offset));
					break;

				case 3:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.WEDNESDAY, offset));
					break;

				case 4:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.THURSDAY, offset));
					break;

				case 5:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.FRIDAY, offset));
					break;

				case 6:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.SATURDAY, offset));
					break;

				case 7:
					rr.getBccList().addItem(new WeekDayValue(WeekDayValue.SUNDAY, offset));
					break;

				case 8:
					rr.getBccList().clear();
					rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
					if (value.getStartPosition() >= 0)
					{
						rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
					}

					break;

				case 9:
					rr.getBccList().clear();
					rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
					if (value.getStartPosition() >= 0)
					{
						rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
					}

					break;

				case 10:
					rr.getBccList().clear();
					rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
					if (value.getStartPosition() >= 0)
					{
						rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
					}

					break;

				default:
					break;
			}
		}

		// Only month days 1 to 31 are kept. For example, 15 is added, while 0 and 32 are skipped.
		if (value.getStartOffset() > 0 && value.getStartOffset() <= 31)
		{
			rr.getReplyToList().addItem(value.getStartOffset());
		}

		// The week-start code must be within 1 to 10 here, because toWeekDay returns null for
		// anything else and getLabel is called on its result.
		rr.setComment(toWeekDay(value.getWeekStart()).getLabel());

		RecurrenceRuleParser parser = new RecurrenceRuleParser(rr);

		return parser;
	}

	/**
	 * Builds a MONTHLY rule. It returns early without any day entries when startDay() is negative.
	 */
	static RecurrenceRuleParser toMonthlyRule(MonthlyRecurrencePattern value)
	{
		RecurrenceRuleValue rr = new RecurrenceRuleValue(RecurrenceRuleValue.MONTHLY, value.getOccurs());

		if (DateTime.op_GreaterThan(value.getEndTime(), DateTime.MinValue))
		{
			DateTimeValue endDate = new DateTimeValue(value.getEndTime().Clone(), true);
			rr.setUntil(endDate);
		}

		if ((value.getInterval()) >= 0)
		{
			rr.setInterval(value.getInterval());
		}

		// Overwrites the passed pattern's week start with 1, so a monthly rule's comment always
		// carries the MONDAY label.
		value.setWeekStart(1);
		if (value.getStartOffset() > 0 && value.getStartOffset() <= 31)
		{
			rr.getReplyToList().addItem(value.getStartOffset());
		}

		rr.setComment(toWeekDay(value.getWeekStart()).getLabel());

		RecurrenceRuleParser parser = new RecurrenceRuleParser(rr);

		if (value.startDay() < 0)
		{
			return parser;
		}


		// Same position-to-offset rule as the yearly builder: 5 becomes -1 and other non-negative
		// positions pass through unchanged.
		int offset = 0;
		if (value.getStartPosition() >= 0)
		{
			// position 5 stands for the last occurrence
			offset = value.getStartPosition() == 5 ? -1: value.getStartPosition();
		}

		// Same mapping as the yearly switch. Codes 8 to 10 again move the position into the
		// position list.
		switch (value.getStartDay())
		{
			case 1:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.MONDAY, offset));
				break;

			case 2:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.TUESDAY, offset));
				break;

			case 3:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.WEDNESDAY, offset));
				break;

			case 4:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.THURSDAY, offset));
				break;

			case 5:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.FRIDAY, offset));
				break;

			case 6:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.SATURDAY, offset));
				break;

			case 7:
				rr.getBccList().addItem(new WeekDayValue(WeekDayValue.SUNDAY, offset));
				break;
				
			case 8:
				rr.getBccList().clear();
				rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
				if (value.getStartPosition() >= 0)
				{
					rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
				}

				break;

			case 9:
				rr.getBccList().clear();
				rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
				if (value.getStartPosition() >= 0)
				{
					rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
				}

				break;

			case 10:
				rr.getBccList().clear();
				rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));
				if (value.getStartPosition() >= 0)
				{
					rr.getPositionList().addItem(value.getStartPosition() == 5 ? -1 : value.getStartPosition());
				}

				break;

			default:
				break;
		}

		return parser;
	}

	/**
	 * Builds a WEEKLY rule from every start-day code, with no offsets. A code of 8 to 10 clears
	 * the entries gathered so far: days {1, 3, 8} leave only the entry from 8, while {8, 1} leave
	 * that entry plus MONDAY.
	 */
	static RecurrenceRuleParser toWeeklyRule(WeeklyRecurrencePattern value)
	{
		RecurrenceRuleValue rr = new RecurrenceRuleValue(RecurrenceRuleValue.WEEKLY, value.getOccurs());

		if (DateTime.op_GreaterThan(value.getEndTime(), DateTime.MinValue))
		{
			DateTimeValue endDate = new DateTimeValue(value.getEndTime().Clone(), true);
			rr.setUntil(endDate);
		}

		if ((value.getInterval()) >= 0)
		{
			rr.setInterval(value.getInterval());
		}

		// A null or empty start-day array adds no day entries.
		if (value.getStartDays() != null && value.getStartDays().length > 0)
		{
			for (int index = 0; index < value.getStartDays().length; index++)
			{
				switch (value.getStartDays()[index])
				{
					case 1:
						rr.getBccList().addItem(WeekDayValue.MONDAY);
						break;

					case 2:
						rr.getBccList().addItem(WeekDayValue.TUESDAY);
						break;

					case 3:
						rr.getBccList().addItem(WeekDayValue.WEDNESDAY);
						break;

					case 4:
						rr.getBccList().addItem(WeekDayValue.THURSDAY);
						break;

					case 5:
						rr.getBccList().addItem(WeekDayValue.FRIDAY);
						break;

					case 6:
						rr.getBccList().addItem(WeekDayValue.SATURDAY);
						break;

					case 7:
						rr.getBccList().addItem(WeekDayValue.SUNDAY);
						break;

					case 8:
						rr.getBccList().clear();
						rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));						
						break;

					case 9:
						rr.getBccList().clear();
						rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));						
						break;

					case 10:
						rr.getBccList().clear();
						rr.getBccList().addItem(new WeekDayValue(zbfa.a(new byte[]{}), 0));						
						break;

					default:
						break;
				}
			}
		}

		rr.setComment(toWeekDay(value.getWeekStart()).getLabel());
		RecurrenceRuleParser parser = new RecurrenceRuleParser(rr);
		return parser;		
	}

	/**
	 * Builds a DAILY rule carrying only the end, the interval and the week-start label.
	 */
	static  RecurrenceRuleParser toDailyRule(DailyRecurrencePattern value)
	{
			
		RecurrenceRuleValue rr = new RecurrenceRuleValue(RecurrenceRuleValue.DAILY, value.getOccurs());
		rr.setValue(RecurrenceRuleValue.DAILY);

		// Uses inequality rather than greater-than, so any end time other than MinValue produces
		// an UNTIL.
		if (DateTime.op_Inequality(value.getEndTime(),DateTime.MinValue ))
		{
			DateTimeValue endDate = new DateTimeValue(value.getEndTime().Clone(), true);
			rr.setUntil(endDate);
		}

		if ((value.getInterval()) >= 0)
		{
			rr.setInterval(value.getInterval());
		}		

		rr.setComment(toWeekDay(value.getWeekStart()).getLabel());

		RecurrenceRuleParser parser = new RecurrenceRuleParser(rr);

		return parser;
	}

	/**
	 * Maps the codes 1 to 7 to the shared weekday constants. Codes 8 to 10 each build a new entry
	 * with offset 0, and any other code gives null.
	 */
	private static WeekDayValue toWeekDay(int value)
	{
		switch (value)
		{
			case 1:
				 return WeekDayValue.MONDAY;

			case 2:
				 return WeekDayValue.TUESDAY;

			case 3:
				 return  WeekDayValue.WEDNESDAY;

			case 4:
				 return WeekDayValue.THURSDAY ;

			case 5:
				 return  WeekDayValue.FRIDAY ;

			case 6:
				 return  WeekDayValue.SATURDAY ;

			case 7:
				 return WeekDayValue.SUNDAY ;

			case 8:
				 return new WeekDayValue(zbfa.a(new byte[]{}),0);

			case 9:
				return new WeekDayValue(zbfa.a(new byte[]{}),0);

			case 10:
				return  new WeekDayValue(zbfa.a(new byte[]{}),0);

			default:
				return null;
		}

	}
    
    /**
     * 
     * Converts RecurrencePattern object to string.
     * 
     */
    @Override
    public String toString()
    {
        // Converts the pattern to a rule through AppointmentConverter and returns that rule's
        // string form.
        return AppointmentConverter.convertRecurrence(this).getRule().toString();
    }

    /**
     * Parses the specified recurrence string into RecurrencePattern. Returns null if input recurrence String is null or whiteSpace.
     * 
     * @param recurrence The recurrence string.
     * @return The  RecurrencePattern class.
     */
    public static RecurrencePattern to_RecurrencePattern(String recurrence) {		
		// Null input, and input that is empty after trimming, both return null without any
		// parsing.
		if (recurrence != null && !com.aspose.email.internal.util.StringUtils.areEqual(com.aspose.email.internal.util.StringUtils.trim(recurrence),
				com.aspose.email.internal.util.StringUtils.EMPTY))
		{ 
			// The text is parsed into a fresh parser, and that parser state is then turned into
			// the pattern subclass chosen by toRecurrencePattern.
			RecurrenceRuleParser parser = new RecurrenceRuleParser();
			parser.parse(recurrence);
			return RecurrenceRuleParser.toRecurrencePattern(parser);
		}
		return null;
    } 
}
