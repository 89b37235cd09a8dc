/*
 * Wraps one recurrence rule as an "RRULE" property. getValue writes the rule back out as text
 * through its toString. createPattern reads the rule's fields and builds a daily, weekly, monthly
 * or yearly calendar pattern from them. After that it copies the until date, the interval and the
 * week start onto whichever pattern it built. Every constructor sets the rule; only the
 * no-argument one creates a default "DAILY" rule itself.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.stringindex.StringIndex;
import com.aspose.ms.System.FormatException;

import java.util.ArrayList;
import java.util.Iterator;

/** 
 Represents the RRULE (recurrence rule) property.
*/
class RecurrenceRuleProperty extends VProperty
{
	private RecurrenceRule recurrence;

	public RecurrenceRuleProperty()
	{
		super("RRULE");
		recurrence = new RecurrenceRule("DAILY", 1);
	}

	public RecurrenceRuleProperty(ParameterList parameters, String value)
	{
		super("RRULE", parameters);
		String value_Renamed = value;
		// The raw property text is parsed into a RecurrenceRule here, so a malformed value fails
		// while the object is being built rather than later in getValue or createPattern.
		recurrence = new RecurrenceRule(value_Renamed);
	}

	/** 
	 Initializes a new instance of the RecurrenceRuleProperty class with specified recurrence rule.
	 
	 @param recurrence The recurrence rule.
	*/
	public RecurrenceRuleProperty(RecurrenceRule recurrence)
	{
		super("RRULE");
		this.recurrence = recurrence;
	}

	final String getValue()
	{
		return recurrence.toString();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static CalendarRecurrencePattern createPattern(RecurrenceRuleProperty property)
	{
		// A negative count is passed to the pattern as 0.
		int count = property.recurrence.getCount() >= 0 ? property.recurrence.getCount() : 0;
		// The BYDAY entries are joined with commas, so days MO and WE give "MO,WE". The string
		// stays empty when BYDAY is null or empty, and the monthly and yearly branches then skip
		// their day handling.
		String days = "";
		if (property.recurrence.getByDay() != null && property.recurrence.getByDay().size() > 0)
		{
			StringBuffer buffer = new StringBuffer(((WeekDay)property.recurrence.getByDay().get(0)).getText());
			for (int i = 1; i < property.recurrence.getByDay().size(); i++)
			{
				buffer.append(",");
				buffer.append((((WeekDay)property.recurrence.getByDay().get(i)).getText()));
			}
			days = buffer.toString();
		}

		CalendarRecurrencePattern pattern;
		// FREQUENCY_NAMES gives the case number: DAILY is 0, WEEKLY 1, MONTHLY 2 and YEARLY 3. Any
		// frequency outside those four reaches the default case and throws FormatException.
		switch (FREQUENCY_NAMES.indexOf(property.recurrence.getFrequency()))
		{
			case 0:
			{
				pattern = new DailyRecurrencePattern(count);
				break;
			}

			case 1:
			{
				pattern = new WeeklyRecurrencePattern(count);
				if (property.recurrence.getByDay() != null && property.recurrence.getByDay().size() > 0)
				{
					// Each BYDAY entry becomes its numeric day value, in rule order, and the list
					// is turned into the int array of start days.
					ArrayList list = new ArrayList();
					Iterator iterator = _Iterable.iterator(property.recurrence.getByDay());
					while (iterator.hasNext())
					{
						com.aspose.email.private_.collections.ListUtil.add(list, _Integer.valueOf(((WeekDay)iterator.next()).getDayValue()));
					}

					((WeeklyRecurrencePattern)pattern).setStartDays(com.aspose.ms.java.BinaryConverter.toIntArray((Integer[])((list.toArray(new Integer[list.size()])))));
				}
				break;
			}

			case 2:
			{
				pattern = new MonthlyRecurrencePattern();
				if (property.recurrence.getByMonthDay() != null && property.recurrence.getByMonthDay().size() > 0)
				{
					((MonthlyRecurrencePattern)pattern).setStartOffset((Integer)property.recurrence.getByMonthDay().get(0));
				}

				if (property.recurrence.getByDay() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(days))
				{
					((MonthlyRecurrencePattern)pattern).setStartDay(new WeekDay(days, 0).getDayValue());

					// A position of -1 on the first BYDAY entry is stored as 5; any other position
					// is passed through unchanged.
					int dayPosition = ((WeekDay)property.recurrence.getByDay().get(0)).getPosition();
					((MonthlyRecurrencePattern)pattern).setStartPosition(dayPosition  == -1 ? 5 : dayPosition );
				}

				// This runs after the BYDAY step, so a BYSETPOS entry replaces any start position
				// taken from BYDAY. Its first entry is used, and -1 again becomes 5.
				if (property.recurrence.getBySetPosition() != null && property.recurrence.getBySetPosition().size() > 0)
				{
					((MonthlyRecurrencePattern)pattern).setStartPosition(((Integer)property.recurrence.getBySetPosition().get(0)).intValue() ==  -1 ? 5 : (Integer)property.recurrence.getBySetPosition().get(0));
				}
				break;
			}

			case 3:
			{
				pattern = new YearlyRecurrencePattern();
				if (property.recurrence.getByMonth() != null && property.recurrence.getByMonth().size() > 0)
				{
					((YearlyRecurrencePattern)pattern).setStartMonth((Integer)property.recurrence.getByMonth().get(0));
				}

				if (property.recurrence.getByDay() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(days))
				{
					((YearlyRecurrencePattern)pattern).setStartDay(new WeekDay(days, 0).getDayValue());

					int dayPosition = ((WeekDay)property.recurrence.getByDay().get(0)).getPosition();
					((YearlyRecurrencePattern)pattern).setStartPosition(dayPosition  == -1 ? 5 : dayPosition );
				}

				// As in the monthly case, BYSETPOS replaces the position taken from BYDAY, and -1
				// is mapped to 5.
				if (property.recurrence.getBySetPosition() != null && property.recurrence.getBySetPosition().size() > 0)
				{
					((YearlyRecurrencePattern)pattern).setStartPosition(((Integer)property.recurrence.getBySetPosition().get(0)).intValue() ==  -1 ? 5 : (Integer)property.recurrence.getBySetPosition().get(0));
				}
				break;
			}

			default:
			{
				throw new FormatException("Unexpected value of Frequency property");
			}
		}

		if (property.recurrence.getUntil() != null)
		{
			pattern.setUntil(property.recurrence.getUntil().getValue().toDate());
		}

		// Only an interval of zero or more is copied; a negative value leaves the pattern's own
		// interval.
		if (property.recurrence.getInterval() >= 0)
		{
			pattern.setInterval(property.recurrence.getInterval());
		}

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(property.recurrence.getWeekStart()))
		{
			pattern.setWeekStart(new WeekDay(property.recurrence.getWeekStart()).getDayValue());
		}

		return pattern;
	}

	/** 
	 Defines frequency names collection.
	*/
	private static final StringIndex FREQUENCY_NAMES = new StringIndex(new String[] {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"});
}
