/*
 * Holds the shared settings of a recurrence (occurrence count, interval, end date and week start)
 * and turns yearly, monthly, weekly and daily patterns into RecurrenceRuleValue objects built from
 * RecurrenceRuleParts. Each converter passes the occurrence count to the parts. It writes the end
 * date and interval only when they differ from their unset defaults, adds day and position
 * entries, and records the week start through toDayOfWeek. toString goes through
 * AppointmentConverter, and to_RecurrencePattern parses a rule string back through
 * RecurrenceRuleValue.toPattern.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 <p>Represents Reccurence pattern for appointment. This class is abstract and not used directly.</p>
*/
public abstract class RecurrencePattern 
{
	/**
	 * The setters copy a new end date into this existing instance with CloneTo rather than
	 * replacing it, but getEndDateTime hands out this field itself.
	 */
	DateTime endDate = new DateTime();
	int occurs;
	int interval;
	int weekStart;

	protected RecurrencePattern() 
	{
		occurs = 0;
		// MinValue means no end date; the converters write an end date only when this value has
		// been changed.
		DateTime.MinValue.CloneTo(endDate);
		// -1 means no interval; the converters call setSMaxAge only for values above -1.
		interval = -1;
		// Must stay in the range 1 to 10 that toDayOfWeek maps, or the converters get null from
		// it.
		weekStart = 1;
	}
	
	protected RecurrencePattern(Date endDate) 
	{
		this(DateTime.fromJava(endDate));
	}
	
	RecurrencePattern(DateTime endDate) 
	{
		this();
		// this() runs first so the other defaults are in place, and then the given end date
		// overwrites MinValue.
		endDate.CloneTo(this.endDate);
	}

	protected RecurrencePattern(int occurs) 
	{
		this();
		this.occurs = occurs;
	}
	
	protected RecurrencePattern(Date endDate, int interval) 
	{
		this(DateTime.fromJava(endDate), interval);
	}
	
	RecurrencePattern(DateTime endDate, int interval) 
	{
		// The interval is set after the delegated constructor has reset it to -1; the reverse
		// order would lose it.
		this(endDate.Clone());
		this.interval = interval;
	}

	protected RecurrencePattern(int occurs, int interval) 
	{
		this(occurs);
		this.interval = interval;
	}

	/** 
	 <p>Gets gap size between occurrences.</p>
	*/
	public final int getInterval() 
	{
		return this.interval;
	}
	/** 
	 <p>Sets gap size between occurrences.</p>
	*/

	public final void setInterval(int value) 
	{
		// No range check is made; setting -1 makes the converters leave the interval out again.
		this.interval = value;
	}

	/** 
	 <p>Gets the number of occurrences.</p>
	*/
	public final int getOccurs() 
	{
		return this.occurs;
	}
	/** 
	 <p>Sets the number of occurrences.</p>
	*/

	public final void setOccurs(int value) 
	{
		// Passed unchanged to the RecurrenceRuleParts constructor by every converter, including 0.
		this.occurs = value;
	}

	/** 
	 <p>Gets the end date.</p>
	*/
	public final Date getEndDate() 
	{
		return DateTime.toJava(getEndDateTime());
	}

	DateTime getEndDateTime() 
	{
		return endDate;
	}
	/** 
	 <p>Sets the end date.</p>
	*/

	public final void setEndDate(Date value) 
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value) 
	{
		value.CloneTo(endDate);
	}

	/** 
	 <p>Gets the day on which the week starts. The default value is 1.</p>
	*/
	public final int getWeekStart() 
	{
		return this.weekStart;
	}
	/** 
	 <p>Sets the day on which the week starts. The default value is 1.</p>
	*/

	public final void setWeekStart(int value) 
	{
		// The value must be 1 to 10; see toDayOfWeek.
		this.weekStart = value;
	}

	/**
	 * Builds the parts in this order: count, end date, interval, start month, day with position,
	 * day of month, week start.
	 */
	static RecurrenceRuleValue toYearlyRule(YearlyRecurrencePattern rp) 
	{
		RecurrenceRuleParts cr = new RecurrenceRuleParts(RecurrenceRuleParts.KEY_DESCRIPTION, rp.getOccurs());
			
		// A strict greater-than test, so an end date left at MinValue is never written.
		if (DateTime.op_GreaterThan(rp.getEndDateTime(), DateTime.MinValue))
		{
			cr.setLocation(new UtcDateTime(rp.getEndDateTime().Clone(), true));
		}
		if (rp.getInterval() > -1)
		{
			cr.setSMaxAge(rp.getInterval());
		}

		// The start month goes into the getFilenames list only when it is not -1.
		if (rp.getStartMonth() > -1)
		{
			cr.getFilenames().addItem(rp.getStartMonth());
		}

		// The gate uses getStartDayRaw, while the switch below reads getStartDay.
		if (rp.getStartDayRaw() > -1)
		{
			int position = 0;
			if (rp.getStartPosition() > -1)
			{
				// A position of 5 becomes -1 and other set positions pass through, so 5 gives -1,
				// 2 gives 2, and an unset position gives 0.
				position = (rp.getStartPosition() == 5) ? -1 : rp.getStartPosition();
			}

			// Days 1 to 7 add one key that carries the position. Days 8 to 10 clear the list, add
			// a single key with position 0, and put the position into getEncodings instead.
			switch (rp.getStartDay())
			{
				case 1:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyB, position));
				break;
				case 2:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyC, position));
				break;
				case 3:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyD, position));
				break;
				case 4:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyE, position));
				break;
				case 5:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyF, position));
				break;
				case 6:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyG, position));
				break;
				case 7:
				cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyA, position));
				break;
				case 8:
				cr.getExtensions().clear();
				cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
				if (rp.getStartPosition() > -1)
				{
					cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
				}
				break;
				case 9:
				cr.getExtensions().clear();
				cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
				if (rp.getStartPosition() > -1)
				{
					cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
				}
				break;
				case 10:
				cr.getExtensions().clear();
				cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
				if (rp.getStartPosition() > -1)
				{
					cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
				}
				break;
				default:
				break;
			}
		}

		// Only offsets 1 to 31 are added, so 0 and 32 are skipped.
		if (rp.getStartOffset() > 0 && rp.getStartOffset() <= 31)
		{
			cr.getBoundaries().addItem(rp.getStartOffset());
		}

		// toDayOfWeek returns null outside 1 to 10, so the week start must be in that range before
		// getText is called.
		cr.setComment(toDayOfWeek(rp.getWeekStart()).getText());

		return new RecurrenceRuleValue(cr);
	}

	static RecurrenceRuleValue toMonthlyRule(MonthlyRecurrencePattern rp) 
	{
		RecurrenceRuleParts cr = new RecurrenceRuleParts(RecurrenceRuleParts.KEY_PARAMETER, rp.getOccurs());
			
		if (DateTime.op_GreaterThan(rp.getEndDateTime(), DateTime.MinValue))
		{
			cr.setLocation(new UtcDateTime(rp.getEndDateTime().Clone(), true));
		}
		if (rp.getInterval() > -1)
		{
			cr.setSMaxAge(rp.getInterval());
		}

		// This overwrites the caller's week start with 1 on the pattern object itself, so the rule
		// always records the value for 1.
		rp.setWeekStart(1);

		if (rp.getStartOffset() > 0 && rp.getStartOffset() <= 31)
		{
			cr.getBoundaries().addItem(rp.getStartOffset());
		}

		cr.setComment(toDayOfWeek(rp.getWeekStart()).getText());

		// The rule is built before the day entries are added, and those later additions go to the
		// same cr object passed in here.
		RecurrenceRuleValue rule = new RecurrenceRuleValue(cr);

		// With no start day the rule is returned with no day or position entries.
		if (rp.readStartDay() <= -1)
		{
			return rule;
		}

		int position = 0;
		if (rp.getStartPosition() > -1)
		{
			position = (rp.getStartPosition() == 5) ? -1 : rp.getStartPosition();
		}

		// The mapping and the handling of position 5 are the same as in toYearlyRule.
		switch (rp.getStartDay())
		{
			case 1:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyB, position));
			break;
			case 2:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyC, position));
			break;
			case 3:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyD, position));
			break;
			case 4:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyE, position));
			break;
			case 5:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyF, position));
			break;
			case 6:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyG, position));
			break;
			case 7:
			cr.getExtensions().addItem(new ReferenceKey(ReferenceKey.keyA, position));
			break;
			case 8:
			cr.getExtensions().clear();
			cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
			if (rp.getStartPosition() > -1)
			{
				cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
			}
			break;
			case 9:
			cr.getExtensions().clear();
			cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
			if (rp.getStartPosition() > -1)
			{
				cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
			}
			break;
			case 10:
			cr.getExtensions().clear();
			cr.getExtensions().addItem(new ReferenceKey(EncodedStrings.decode(new byte[] {}), 0));
			if (rp.getStartPosition() > -1)
			{
				cr.getEncodings().addItem((rp.getStartPosition() == 5) ? -1 : rp.getStartPosition());
			}
			break;
			default:
			break;
		}

		return rule;
	}

	/**
	 * The week start is written whether or not any start days exist.
	 */
	static RecurrenceRuleValue toWeeklyRule(WeeklyRecurrencePattern rp) 
	{
		RecurrenceRuleParts cr = new RecurrenceRuleParts(RecurrenceRuleParts.KEY_FILENAME, rp.getOccurs());
	
		if (DateTime.op_GreaterThan(rp.getEndDateTime(), DateTime.MinValue))
		{
			cr.setLocation(new UtcDateTime(rp.getEndDateTime().Clone(), true));
		}
		if (rp.getInterval() > -1)
		{
			cr.setSMaxAge(rp.getInterval());
		}

		// A null or empty array adds no day entries.
		if (rp.getStartDays() != null && rp.getStartDays().length > 0)
		{
			for (int i = 0; i < rp.getStartDays().length; i++)
			{
				// Days 1 to 7 append a bare key with no position. Days 8 to 10 clear everything
				// added so far, so {1, 8, 2} leaves the key for 8 followed by keyC.
				switch (rp.getStartDays()[i])
				{
					case 1:
					cr.getExtensions().addItem(ReferenceKey.keyB);
					break;
					case 2:
					cr.getExtensions().addItem(ReferenceKey.keyC);
					break;
					case 3:
					cr.getExtensions().addItem(ReferenceKey.keyD);
					break;
					case 4:
					cr.getExtensions().addItem(ReferenceKey.keyE);
					break;
					case 5:
					cr.getExtensions().addItem(ReferenceKey.keyF);
					break;
					case 6:
					cr.getExtensions().addItem(ReferenceKey.keyG);
					break;
					case 7:
					cr.getExtensions().addItem(ReferenceKey.keyA);
					break;
					case 8:
					cr.getExtensions().clear();
					cr.getExtensions()
							.addItem(new ReferenceKey(
									EncodedStrings.decode(new byte[] {}), 0));
					break;
					case 9:
					cr.getExtensions().clear();
					cr.getExtensions()
							.addItem(new ReferenceKey(
									EncodedStrings.decode(new byte[] {}), 0));
					break;
					case 10:
					cr.getExtensions().clear();
					cr.getExtensions().addItem(
							new ReferenceKey(
									EncodedStrings.decode(new byte[] {}), 0));
					break;
					default:
					break;
				}
			}
		}

		cr.setComment(toDayOfWeek(rp.getWeekStart()).getText());
		return new RecurrenceRuleValue(cr);
	}

	static RecurrenceRuleValue toDailyRule(DailyRecurrencePattern rp) 
	{
		RecurrenceRuleParts cr = new RecurrenceRuleParts(RecurrenceRuleParts.KEY_BOUNDARY, rp.getOccurs());
		// The kind is also set through setValue, after the constructor has received it.
		cr.setValue(RecurrenceRuleParts.KEY_BOUNDARY);
	
		// Unlike the other converters, this uses inequality, so any end date other than MinValue
		// is written.
		if (DateTime.op_Inequality(rp.getEndDateTime(), DateTime.MinValue))
		{
			cr.setLocation(new UtcDateTime(rp.getEndDateTime().Clone(), true));
		}
		if (rp.getInterval() > -1)
		{
			cr.setSMaxAge(rp.getInterval());
		}

		cr.setComment(toDayOfWeek(rp.getWeekStart()).getText());
		return new RecurrenceRuleValue(cr);
	}

	/**
	 * Values 1 to 7 return shared keys, 8 to 10 return a new key with position 0 on each call, and
	 * any other value returns null.
	 */
	private static ReferenceKey toDayOfWeek(int day) 
	{
		switch (day)
		{
			case 1:
			return ReferenceKey.keyB;
			case 2:
			return ReferenceKey.keyC;
			case 3:
			return ReferenceKey.keyD;
			case 4:
			return ReferenceKey.keyE;
			case 5:
			return ReferenceKey.keyF;
			case 6:
			return ReferenceKey.keyG;
			case 7:
			return ReferenceKey.keyA;
			case 8:
			return new ReferenceKey(
					EncodedStrings.decode(new byte[] {}), 0);
			case 9:
			return new ReferenceKey(
					EncodedStrings.decode(new byte[] {}), 0);
			case 10:
			return new ReferenceKey(
					EncodedStrings.decode(new byte[] {}), 0);
		}

		return null;
	}
	
	@Override
	public String toString()
	{	
		// Formats by converting the pattern back into a rule and taking the string form of its
		// appointment.
		return AppointmentConverter.toRecurrenceRule(this).getAppointment().toString();
	}

	public static RecurrencePattern to_RecurrencePattern(String value) 
	{
		// Null, empty or whitespace-only input returns null without parsing.
		if (value != null)
			if (!StringHelper.areEqual(StringHelper.trim(value), StringHelper.Empty))
			{	
				RecurrenceRuleValue rr = new RecurrenceRuleValue();
				rr.setValue(value);
				
				return RecurrenceRuleValue.toPattern(rr);
			}
		
		return null;
	}

}
