/*
 * Turns one XML recurrence element into a CalendarRecurrence that holds a single RecurrenceRule.
 * convert stores the element and a fresh rule in fields, then buildRecurrence reads the start date
 * and date lists, applyEnd sets the end type with its count or until date, and applyFrequency
 * picks a setter by the element's lowercased name. Each setter sets frequency and interval from
 * attributes, and most then call helpers that append by-month, by-month-day or by-day entries to
 * the shared rule. Element names, ordinal words, end conditions and weekday words are all resolved
 * to indexes in one shared keyword lookup, and unknown element names, end conditions and weekday
 * words raise AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.DateTime;

/**
 *  Converts recurrence elements into CalendarRecurrence instances
 */
class RecurrenceConverter
{
	/**
	 * Rule filled by the current convert call; it is replaced on each call and added to the result
	 * only at the end.
	 */
	private RecurrenceRule rule;

	private XmlElement source;

	/**
	 * Index lookup shared by every switch in the class: positions 0 to 8 are matched against
	 * element names, 9 to 13 map to ordinals, 14 to 16 to end types and 17 to 23 to weekday codes,
	 * so inserting or reordering entries shifts every case label that follows.
	 */
	private final static KeywordLookup dayFieldMap = 
        new KeywordLookup(
        StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));


	/**
     * @param source the recurrence element
     * @return the CalendarRecurrence instance
     */
	final CalendarRecurrence convert(XmlElement source)
	{
		Checks.checkNotNull(source, StringDecoder.decode(new byte[] {}));

		// A new rule on each call keeps entries from earlier conversions out of this result.
		rule = new RecurrenceRule();
		this.source = source;

		// buildRecurrence fills only the recurrence, while applyEnd and applyFrequency fill the
		// rule, which is added last so the list receives it complete.
		CalendarRecurrence recurrence = buildRecurrence();
		applyEnd();
		applyFrequency();
		recurrence.getRRules().add(rule);

		return recurrence;
	}

	private void applyFrequency()
	{
		// The element name is lowercased before lookup; indexes 0 to 7 choose a setter, index 8 is
		// recognised but rejected with its own message, and any other index throws with the
		// element name formatted into the message.
		switch (dayFieldMap.indexOf(StringHelper.toLower(
				source.getName())))
		{
		case 0:
			setDailyFrequency();
			break;
		case 1:
			setWeeklyFrequency();
			break;
		case 2:
			setMonthlyByMonthDay();
			break;
		case 3:
			setMonthlyByDay();
			break;
		case 4:
			setMonthlyByDayCombo();
			break;
		case 5:
			setYearlyFrequency();
			break;
		case 6:
			setYearlyByDay();
			break;
		case 7:
			setYearlyByMonthDayCombo();
			break;
		case 8:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		default:
			throw new AsposeException(StringHelper.format(
    				StringDecoder.decode(new byte[] {}), new Object[] {source.getName()}));
		}
	}

	private CalendarRecurrence buildRecurrence()
	{
		CalendarRecurrence recurrence = new CalendarRecurrence();
		// The start date comes from an attribute through parseDate, so only its first 10
		// characters count.
		recurrence.setStartDateTime(parseDate(source.getAttributes().getNamedItem(
			StringDecoder.decode(new byte[] {}))
		  .getValue())
		  .Clone());

		// Each node this query selects adds one exception date parsed from one of its attributes.
		for (ContactContext extDate : (Iterable<ContactContext>) source.selectNodes(StringDecoder.decode(new byte[] {})))
		{
			recurrence.getExDates().addItem(parseDate(extDate.getAttributes().getNamedItem(
				StringDecoder.decode(new byte[] {})).getValue())
			  .Clone());
		}

		for (ContactContext extDate : (Iterable<ContactContext>) source.selectNodes(StringDecoder.decode(new byte[] {})))
		{
			recurrence.getExDates().addItem(parseDate(extDate.getAttributes().getNamedItem(
				StringDecoder.decode(new byte[] {})).getValue())
			  .Clone());
			recurrence.getRDates().addItem(parseDate(extDate.getAttributes().getNamedItem(
				StringDecoder.decode(new byte[] {})).getValue())
			  .Clone());
		}

		return recurrence;
	}

	private void addByMonth()
	{
		rule.getByMonth().add(
		  Convert.toInt32(source.getAttributes().getNamedItem(
		    StringDecoder.decode(new byte[] {}))
		    .getValue()));
	}

	private void addByMonthDay()
	{
		rule.getByMonthDay().add(
		  Convert.toInt32(source.getAttributes().getNamedItem(
		    StringDecoder.decode(new byte[] {}))
		    .getValue()));
	}

	private void addByDay()
	{
		int ord = 0;
		// Unlike the other lookups, the ordinal value is matched without lowercasing; indexes 9 to
		// 12 give 1 to 4, 13 gives -1, and any other result leaves ord at 0.
		switch (dayFieldMap.indexOf(source.getAttributes().getNamedItem(
				StringDecoder.decode(new byte[] {}))
				.getValue()))
		{
		case 9:
			ord = 1;
			break;
		case 10:
			ord = 2;
			break;
		case 11:
			ord = 3;
			break;
		case 12:
			ord = 4;
			break;
		case 13:
			ord = -1;
			break;
		}

		// The weekday attribute goes through toWeekday, so an unknown day word throws before any
		// entry is added.
		rule.getByDay().add(new ByDay(ord, toWeekday(source.getAttributes().getNamedItem(
					StringDecoder.decode(new byte[] {}))
				.getValue())));
	}

	private void addWeekdayGroups()
	{
		// Each of the four checks compares an attribute with a fixed string and appends on its
		// own, so several can apply: the first adds weekday codes 1 to 5, the second 6 and 0,
		// matching what toWeekday returns for lookup indexes 17 to 21 and 22, 23; the last two add
		// set positions 1 and -1.
		if (StringDecoder.decode(new byte[] {}).equals(source.getAttributes()
		  .getNamedItem(StringDecoder.decode(new byte[] {}))
		  .getValue()))
		{
			rule.getByDay().add(new ByDay(0, 1));
			rule.getByDay().add(new ByDay(0, 2));
			rule.getByDay().add(new ByDay(0, 3));
			rule.getByDay().add(new ByDay(0, 4));
			rule.getByDay().add(new ByDay(0, 5));
		}

		if (StringDecoder.decode(new byte[] {}).equals(source.getAttributes()
		  .getNamedItem(StringDecoder.decode(new byte[] {}))
		  .getValue()))
		{
			rule.getByDay().add(new ByDay(0, 6));
			rule.getByDay().add(new ByDay(0, 0));
		}

		if (StringDecoder.decode(new byte[] {}).equals(source.getAttributes()
		  .getNamedItem(StringDecoder.decode(new byte[] {}))
		  .getValue()))
		{
			rule.getBySetPos().add(1);
		}

		if (StringDecoder.decode(new byte[] {}).equals(source.getAttributes()
		  .getNamedItem(StringDecoder.decode(new byte[] {}))
		  .getValue()))
		{
			rule.getBySetPos().add(-1);
		}
	}

	private void setDailyFrequency()
	{
		// The setters use frequency codes 4, 5, 6 and 7, and every one of them reads the interval
		// attribute through Convert.toInt32.
		rule.setFrequency(4);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
	}

	private void setWeeklyFrequency()
	{
		rule.setFrequency(5);
		// Week start is fixed at weekday code 0, the value toWeekday returns for lookup index 23.
		rule.setWeekStart(0);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addWeekdays();
	}

	private void setMonthlyByMonthDay()
	{
		rule.setFrequency(6);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addByMonthDay();
	}

	private void setMonthlyByDay()
	{
		rule.setFrequency(6);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addByDay();
	}

	private void setMonthlyByDayCombo()
	{
		rule.setFrequency(6);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addWeekdayGroups();
	}

	private void setYearlyFrequency()
	{
		rule.setFrequency(7);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addByMonth();
		addByMonthDay();
	}

	private void setYearlyByDay()
	{
		// Uses the same frequency code 6 as the monthly setters, which is why the interval is
		// rescaled below.
		rule.setFrequency(6);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		// Example: an interval of 2 becomes 24; an interval of 1 or less is left unchanged.
		if (rule.getInterval() > 1) // interval in years is expressed in months
		{
			rule.setInterval(rule.getInterval() * 12);
		}
		addByMonth();
		addByDay();
	}

	private void setYearlyByMonthDayCombo()
	{
		rule.setFrequency(7);
		rule.setInterval(Convert.toInt32(source.getAttributes()
						.getNamedItem(StringDecoder.decode(new byte[] {}))
						.getValue()));
		addByMonth();
		addWeekdayGroups();
	}

	private void applyEnd()
	{
		rule.setEndType(toEndType(source.getAttributes()
				  .getNamedItem(StringDecoder.decode(new byte[] {}))
				  .getValue()));

		// End type 2 reads a count attribute and end type 1 an until date; end type 0 reads
		// neither.
		if (rule.getEndType() == 2)
		{
			rule.setCount(Convert.toInt32(source.getAttributes()
							.getNamedItem(StringDecoder.decode(new byte[] {}))
							.getValue()));
		}
		if (rule.getEndType() == 1)
		{
			rule.setUntilTime(parseDate(source.getAttributes()
					  .getNamedItem(StringDecoder.decode(new byte[] {}))
					  .getValue())
					  .Clone());
		}
	}

	private void addWeekdays()
	{
	  for (ContactContext day : (Iterable<ContactContext>) source.selectNodes(StringDecoder.decode(new byte[] {})))
	  {
		// Each selected node's inner text must be a weekday word known to toWeekday, and it is
		// added with ordinal 0.
		rule.getByDay().add(new ByDay(0, toWeekday(day.getInnerText())));
	  }
	}

	static DateTime parseDate(String value)
	{
		Checks.checkNotNull(value, StringDecoder.decode(new byte[] {}));

		// Only the first 10 characters are parsed with the invariant culture, so anything after
		// them, such as a time part, is dropped.
		return DateTime.parse(StringHelper.substring(value, 0, 10), CultureInfo.getInvariantCulture());
	}

	private static int toEndType(String condition)
	{
		// The lowercased condition maps lookup indexes 14, 15 and 16 to end types 0, 1 and 2;
		// anything else throws with the original text in the message.
		switch (dayFieldMap.indexOf(StringHelper.toLower(condition)))
		{
		case 14:
			return 0;

		case 15:
			return 1;

		case 16:
			return 2;

		default:
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {condition}));
		}
	}

	private static int toWeekday(String text)
	{
		// The lowercased text maps lookup indexes 17 to 22 to weekday codes 1 to 6 and index 23 to
		// 0; any other text throws with the original text in the message.
		switch (dayFieldMap.indexOf(StringHelper.toLower(text)))
		{
		case 17:
			return 1;

		case 18:
			return 2;

		case 19:
			return 3;

		case 20:
			return 4;

		case 21:
			return 5;

		case 22:
			return 6;

		case 23:
			return 0;

		default:
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {text}));
		}
	}
}
