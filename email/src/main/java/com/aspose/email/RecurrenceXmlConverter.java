/*
 * Builds a CalendarRecurrence holding one RecurrenceRule from an XML element. The element name
 * picks the repeat pattern, its attributes supply start, interval, end and day or month parts, and
 * child elements add exception and extra dates. convert stores the rule and the element in fields
 * that the instance helpers read, so one instance serves one conversion at a time. Each switch
 * matches a lookup position in keywordTable, so the table order and the case numbers must stay
 * aligned.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;

/**
 Converts a recurrence XML element into a CalendarRecurrence.
 */
class RecurrenceXmlConverter {
	private RecurrenceRule rule;
	private XmlElement source;

	final CalendarRecurrence convert(XmlElement recurrenceElement) {
		Guard.requireNonNull(recurrenceElement, zbfb.a(new byte[]{}));

		rule = new RecurrenceRule();
		source = recurrenceElement;
		CalendarRecurrence result = buildRecurrence();

		applyEnd();
		applyFrequency();

		// The rule is added only after the end and frequency steps both succeed; if either throws,
		// the partly built result is not returned.
		result.getRRules().add(rule);
		return result;
	}

	private void applyFrequency() {
		// The name is lower-cased before lookup. Positions 0 to 7 pick a pattern, 8 fails with a
		// fixed message, and any other position fails with the name in the message.
		switch (keywordTable.indexOf(StringHelper.toLower(source.getName()))) {
			case 0:
				setDaily();
				return;
			case 1:
				setWeekly();
				return;
			case 2:
				setMonthlyByMonthDay();
				return;
			case 3:
				setMonthlyByWeekday();
				return;
			case 4:
				setMonthlyByWeekdays();
				return;
			case 5:
				setYearlyByMonthAndDay();
				return;
			case 6:
				setYearlyByDay();
				return;
			case 7:
				setYearlyByWeekdays();
				return;
			case 8:
				throw new AsposeException(zbfb.a(new byte[]{}));
			default:
				throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{source.getName()}));
		}
	}

	private CalendarRecurrence buildRecurrence() {
		CalendarRecurrence result = new CalendarRecurrence();

		String dateTimePlainXML = source.getAttributes().get(zbfb.a(new byte[]{})).getValue();
		// Dates here and below go through parseDate, so only their first ten characters count.
		result.setStartDateTime(parseDate(dateTimePlainXML).Clone());

		for (XmlNode obj : (Iterable<XmlNode>) source.getElementsByTagName(zbfb.a(new byte[]{}))) {
			dateTimePlainXML = obj.getAttributes().get(zbfb.a(new byte[]{})).getValue();
			result.getExDates().addItem(parseDate(dateTimePlainXML).Clone());
		}

		// Each element matched here supplies two dates: one attribute value is added to the
		// exception dates, then a second attribute read is added to the recurrence dates.
		for (XmlNode obj : (Iterable<XmlNode>) source.getElementsByTagName(zbfb.a(new byte[]{}))) {
			dateTimePlainXML = obj.getAttributes().get(zbfb.a(new byte[]{})).getValue();
			result.getExDates().addItem(parseDate(dateTimePlainXML).Clone());

			dateTimePlainXML = obj.getAttributes().get(zbfb.a(new byte[]{})).getValue();
			result.getRDates().addItem(parseDate(dateTimePlainXML).Clone());
		}

		return result;
	}

	private void addByMonth() {
		rule.getByMonth().add(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
	}

	private void addByMonthDay() {
		rule.getByMonthDay().add(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
	}

	private void addByDay() {
		// Table positions 9 to 12 give occurrences 1 to 4, and 13 gives -1. Any other value leaves
		// 0, the value the other helpers use for a plain weekday. Unlike the other lookups, this
		// attribute is not lower-cased, so it must match the table text exactly.
		int occurrence = 0;
		switch (keywordTable.indexOf(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())) {
			case 9:
				occurrence = 1;
				break;

			case 10:
				occurrence = 2;
				break;

			case 11:
				occurrence = 3;
				break;

			case 12:
				occurrence = 4;
				break;

			case 13:
				occurrence = -1;
				break;

			default:
				break;
		}

		rule.getByDay().add(new ByDay(occurrence, parseWeekday(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())));
	}

	private void addWeekdayRules() {
		// The four checks are independent, so one element can add weekdays 1 to 5, days 6 and 0,
		// set position 1 and set position -1 in any combination; an element matching none of them
		// adds nothing.
		if (zbfb.a(new byte[]{}).equals(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())) {
			rule.getByDay().add(new ByDay(0, 1));
			rule.getByDay().add(new ByDay(0, 2));
			rule.getByDay().add(new ByDay(0, 3));
			rule.getByDay().add(new ByDay(0, 4));
			rule.getByDay().add(new ByDay(0, 5));
		}

		if (zbfb.a(new byte[]{}).equals(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())) {
			rule.getByDay().add(new ByDay(0, 6));
			rule.getByDay().add(new ByDay(0, 0));
		}

		if (zbfb.a(new byte[]{}).equals(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())) {
			rule.getBySetPos().add(1);
		}

		if (zbfb.a(new byte[]{}).equals(source.getAttributes().get(zbfb.a(new byte[]{})).getValue())) {
			rule.getBySetPos().add(-1);
		}
	}

	private void setDaily() {
		rule.setFrequency(Frequency.Daily);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
	}

	private void setWeekly() {
		rule.setFrequency(Frequency.Weekly);
		// Weekly rules always start the week on Sunday, and their days come from child elements
		// rather than attributes.
		rule.setWeekStart(DayOfWeek.Sunday);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addWeekdaysFromDates();
	}

	private void setMonthlyByMonthDay() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addByMonthDay();
	}

	private void setMonthlyByWeekday() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addByDay();
	}

	private void setMonthlyByWeekdays() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addWeekdayRules();
	}

	private void setYearlyByMonthAndDay() {
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addByMonth();
		addByMonthDay();
	}

	private void setYearlyByDay() {
		// Yearly-by-day is stored as a monthly rule narrowed by the ByMonth entry added below; an
		// interval of 2 becomes 24, while an interval of 1 stays 1.
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		if (rule.getInterval() > 1) {
			// the interval is expressed in months
			rule.setInterval(rule.getInterval() * 12);
		}

		addByMonth();
		addByDay();
	}

	private void setYearlyByWeekdays() {
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		addByMonth();
		addWeekdayRules();
	}

	private void applyEnd() {
		// End type 2 reads a count, 1 reads an until date, and 0 sets neither. For example, a
		// value at table position 16 yields end type 2, and the count attribute is then parsed.
		rule.setEndType(parseEndType(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		if (rule.getEndType() == 2) {
			rule.setCount(ByteArrayHelper.toInt32(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()));
		}

		if (rule.getEndType() == 1) {
			rule.setUntilDateTime(parseDate(source.getAttributes().get(zbfb.a(new byte[]{})).getValue()).Clone());
		}
	}

	private void addWeekdaysFromDates() {
		// Each matching child contributes one weekday, parsed from its inner text, with occurrence
		// 0.
		for (XmlNode obj : (Iterable<XmlNode>) source.getElementsByTagName(zbfb.a(new byte[]{}))) {
			rule.getByDay().add(new ByDay(0, parseWeekday(obj.getInnerText())));
		}
	}

	static DateTime parseDate(String date) {
		// A null date fails at this guard; parsing uses the invariant culture, so the result does
		// not depend on the default locale.
		Guard.requireNonNull(date, zbfb.a(new byte[]{}));

		// only the date part (first 10 characters) is parsed
		return DateTime.parse(StringHelper.substring(date, 0, 10), CultureInfo.getInvariantCulture());
	}

	private static int parseEndType(String value) {
		// A lower-cased value at position 14, 15 or 16 maps to end type 0, 1 or 2; anything else
		// throws with the value in the message.
		switch (keywordTable.indexOf(StringHelper.toLower(value))) {
			case 14:
				return 0;
			case 15:
				return 1;
			case 16:
				return 2;
			default:
				throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{value}));
		}
	}

	private static int parseWeekday(String value) {
		// Positions 17 to 22 map to 1 to 6 and position 23 maps to 0, the same numbering
		// addWeekdayRules uses; unknown values throw.
		switch (keywordTable.indexOf(StringHelper.toLower(value))) {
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
				throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{value}));
		}
	}

	/**
	 * Lookup table shared by all the switches: positions 0 to 8 are element names, 9 to 13
	 * occurrence words, 14 to 16 end types and 17 to 23 weekdays. Inserting or reordering entries
	 * shifts every case number after that point.
	 */
	private static final CategoryMapping keywordTable = new CategoryMapping(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
}
