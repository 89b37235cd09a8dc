/*
 * Turns an XML element that describes a repeating event into a CalendarRecurrence holding one
 * RecurrenceRule. parse stores the element and a fresh rule in fields that the helper methods
 * share. It then reads the start, excluded and extra dates, next the end condition, and last the
 * pattern chosen by the element's local name. Attribute names and recognised values come from
 * lookup, and the index found there decides each case. Because each parse replaces these fields,
 * the helpers only make sense during that call.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.DateTime;

class RecurrenceXmlParser
{
	private RecurrenceRule rule;
	private XmlElement source;

	/**
	 * The order matters: setEnd and applyFrequency both write to rule, which is attached to the
	 * recurrence only after they finish. An unknown name or end type throws before anything is
	 * returned.
	 */
	final CalendarRecurrence parse(XmlElement tree)
	{
		ArgumentGuard.requireNonNull(tree, ByteStringHelper.decode(new byte[] {}));

		rule = new RecurrenceRule();
		source = tree;

		CalendarRecurrence rrule = buildRecurrence();

		setEnd();
		applyFrequency();

		rrule.getRRules().add(rule);

		return rrule;
	}

	private void applyFrequency()
	{
		// The local name is normalized before lookup. Indices 0 to 7 pick a pattern, index 8 is
		// rejected with its own message, and any name outside the table falls to the default
		// error.
		switch (lookup.indexOf(StringHelper.normalize(source.getLocalName())))
		{
		case 0:
			setDaily();
			break;
		case 1:
			setWeekly();
			break;
		case 2:
			setMonthly();
			break;
		case 3:
			setMonthlyByDay();
			break;
		case 4:
			setMonthlyByWeekday();
			break;
		case 5:
			setYearly();
			break;
		case 6:
			setYearlyByDay();
			break;
		case 7:
			setYearlyByWeekday();
			break;
		case 8:
			throw new AsposeException(ByteStringHelper.decode(new byte[] {}));
		default:
			throw new AsposeException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { source.getLocalName() }));
		}
	}

	private CalendarRecurrence buildRecurrence()
	{
		CalendarRecurrence computedValue = new CalendarRecurrence();

		computedValue.setStartDateTime(parseDate(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()).Clone());

		for (XmlNode exdate : source.selectNodes(ByteStringHelper.decode(new byte[] {})))
		{
			computedValue.getExDates().addItem(parseDate(exdate.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()).Clone());
		}

		// Each node in this second selection is added to both the excluded dates and the extra
		// dates.
		for (XmlNode exdate : source.selectNodes(ByteStringHelper.decode(new byte[] {})))
		{
			computedValue.getExDates().addItem(parseDate(exdate.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()).Clone());

			computedValue.getRDates().addItem(parseDate(exdate.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()).Clone());
		}
		return computedValue;
	}

	private void addByMonth()
	{
		rule.getByMonth().add(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
	}

	private void addByMonthDay()
	{
		rule.getByMonthDay().add(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
	}

	private void addByDay()
	{
		int position = 0;

		// The attribute value is matched without normalizing. Indices 9 to 12 give positions 1 to
		// 4, index 13 gives -1, and any other value leaves the position at 0.
		switch (lookup.indexOf(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()))
		{
		case 9:
			position = 1;
			break;
		case 10:
			position = 2;
			break;
		case 11:
			position = 3;
			break;
		case 12:
			position = 4;
			break;
		case 13:
			position = -1;
			break;
		default:
			break;
		}

		rule.getByDay().add(new ByDay(
					position,
					parseWeekday(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue())));
	}

	private void addWeekdays()
	{
		// Four independent checks against attribute values. Matches add weekday codes 1 to 5,
		// codes 6 and 0, set position 1, or set position -1, and more than one can apply.
		if (ByteStringHelper.decode(new byte[] {}).equals(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()))
		{
			rule.getByDay().add(new ByDay(0, 1));
			rule.getByDay().add(new ByDay(0, 2));
			rule.getByDay().add(new ByDay(0, 3));
			rule.getByDay().add(new ByDay(0, 4));
			rule.getByDay().add(new ByDay(0, 5));
		}

		if (ByteStringHelper.decode(new byte[] {}).equals(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()))
		{
			rule.getByDay().add(new ByDay(0, 6));
			rule.getByDay().add(new ByDay(0, 0));
		}

		if (ByteStringHelper.decode(new byte[] {}).equals(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()))
		{
			rule.getBySetPos().add(1);
		}

		if (ByteStringHelper.decode(new byte[] {}).equals(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()))
		{
			rule.getBySetPos().add(-1);
		}
	}

	private void setDaily()
	{
		rule.setFrequency(Frequency.Daily);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
	}

	private void setWeekly()
	{
		rule.setFrequency(Frequency.Weekly);
		// Weekly rules fix the week start at Sunday and take their days from the text of selected
		// child nodes.
		rule.setWeekStart(DayOfWeek.Sunday);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		addByDayList();
	}

	private void setMonthly()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		addByMonthDay();
	}

	private void setMonthlyByDay()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		addByDay();
	}

	private void setMonthlyByWeekday()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		addWeekdays();
	}

	private void setYearly()
	{
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		// A yearly rule on a fixed date needs both the month and the day of the month.
		addByMonth();
		addByMonthDay();
	}

	private void setYearlyByDay()
	{
		// expressed as a monthly rule, so a multi-year interval is converted to months
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));

		// An interval of 3 years becomes 36 months; an interval of 1 or less is kept as read.
		if (rule.getInterval() > 1)
		{
			rule.setInterval(rule.getInterval() * 12);
		}

		addByMonth();
		addByDay();
	}

	private void setYearlyByWeekday()
	{
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		addByMonth();
		addWeekdays();
	}

	private void setEnd()
	{
		// End type 0 reads nothing more, end type 1 reads an until date, and end type 2 reads an
		// occurrence count.
		rule.setEndType(parseEndType(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));

		if (rule.getEndType() == 2)
		{
			rule.setCount(ByteStringConverter.toInt32(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()));
		}

		if (rule.getEndType() == 1)
		{
			rule.setUntilDateTime(parseDate(source.getAttributes().getNamedItem(ByteStringHelper.decode(new byte[] {})).getValue()).Clone());
		}
	}

	private void addByDayList()
	{
		// Each selected child adds one day with position 0, taken from its inner text.
		for (XmlNode item : source.selectNodes(ByteStringHelper.decode(new byte[] {})))
		{
			rule.getByDay().add(new ByDay(0, parseWeekday(item.getInnerText())));
		}
	}

	static DateTime parseDate(String value)
	{
		// Only the first ten characters are parsed, using the provider's culture, so anything
		// after them is ignored.
		ArgumentGuard.requireNonNull(value, ByteStringHelper.decode(new byte[] {}));

		return DateTime.parse(StringHelper.substring(value, 0, 10), CultureInfoProvider.getCulture());
	}

	private static int parseEndType(String value)
	{
		// Indices 14, 15 and 16 map to end types 0, 1 and 2; any other value throws, with the
		// value in the message.
		switch (lookup.indexOf(StringHelper.normalize(value)))
		{
		case 14:
			return 0;
		case 15:
			return 1;
		case 16:
			return 2;
		default:
			throw new AsposeException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { value }));
		}
	}

	private static int parseWeekday(String value)
	{
		// Indices 17 to 22 map to weekday codes 1 to 6, and index 23 maps to 0; these are the same
		// codes that addWeekdays uses directly.
		switch (lookup.indexOf(StringHelper.normalize(value)))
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
			throw new AsposeException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { value }));
		}
	}

	/**
	 * Holds twenty-four entries, indexed 0 to 23 by position. The switches above rely on that
	 * order, so inserting or moving an entry shifts every case after it.
	 */
	private static final FieldMap lookup = new FieldMap(ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
}
