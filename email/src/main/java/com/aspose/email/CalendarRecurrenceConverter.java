/*
 * Turns an XML recurrence element into a CalendarRecurrence holding one RecurrenceRule. convert
 * stores the element and a fresh rule in fields. buildRecurrence then reads the start date,
 * exception dates and replacement dates. applyEnd sets the end type, and applyFrequency picks a
 * frequency from the element name and adds by-month, by-day, by-month-day or set-position parts.
 * Every keyword lookup uses the dayNames mapper, whose indexes split into element names (0-8),
 * ordinals (9-13), end types (14-16) and weekdays (17-23). Since state lives in fields, one
 * instance must not run two conversions at once.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.base.ValueConverter;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

class CalendarRecurrenceConverter
{

	/**
	 * Replaced at each convert call and filled by the apply methods.
	 */
	private RecurrenceRule rule;

	private XmlElement source;

	final CalendarRecurrence convert(XmlElement source)
	{
		Guard.requireNonNull(source, zbfi.a(new byte[]{}));

		rule = new RecurrenceRule();

		this.source = source;

		// The rule is added only after its end and frequency parts are set; an unknown element
		// name throws before anything is returned.
		CalendarRecurrence calendarRecurrence = buildRecurrence();
		this.applyEnd();
		this.applyFrequency();

		calendarRecurrence.getRRules().add(rule);

		return calendarRecurrence;
	}

	/**   
	* Applies the frequency and the frequency-specific rule parts.
	*/
	private void applyFrequency()
	{
		// The element name is lowercased before lookup; indexes 0-7 select a pattern, while 8 and
		// any other index throw.
		switch (dayNames.indexOf(StringHelper.toLower(source.getName())))
		{
			case 0:
				this.setDailyFrequency();
				break;
			case 1:
				this.setWeeklyFrequency();
				break;
			case 2:
				this.setMonthlyByMonthDay();
				break;
			case 3:
				this.setMonthlyByDay();
				break;
			case 4:
				this.setMonthlyWeekdaySets();
				break;
			case 5:
				this.setYearlyByMonthDay();
				break;
			case 6:
				this.setYearlyByDay();
				break;
			case 7:
				this.setYearlyWeekdaySets();
				break;
			case 8:
				throw new AsposeException(zbfi.a(new byte[]{}));
			default:
				throw new AsposeException(StringHelper.format(zbfi.a(new byte[]{}), new Object[]{source.getName()}));
		}
	}

	/**   
	* Builds the recurrence.
	* 
	* @return The recurrence.	
	*/
	private CalendarRecurrence buildRecurrence()
	{
		CalendarRecurrence calendarRecurrence = new CalendarRecurrence();

		// parseDate keeps only the first 10 characters of the attribute, so a time part is
		// dropped.
		DateTime occurenceDate = parseDate(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue());
		calendarRecurrence.setStartDateTime(occurenceDate.Clone());

		Iterator exLists = ((Iterable<XmlNode>) source.getElementsByTagName(zbfi.a(new byte[]{}))).iterator();

		while (exLists.hasNext())
		{
			XmlNode exNode = (XmlNode) exLists.next();
			DateTime exceptDate = parseDate(exNode.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue());
			calendarRecurrence.getExDates().addItem(exceptDate.Clone());
		}

		// Each replacement node adds one attribute's date to the exception dates and another's to
		// the extra dates, so one occurrence is excluded and another included.
		Iterator repList = ((Iterable<XmlNode>) source.getElementsByTagName(zbfi.a(new byte[]{}))).iterator();

		while (repList.hasNext())
		{
			XmlNode repNode = (XmlNode) repList.next();
			DateTime exceptDate = parseDate(repNode.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue());
			calendarRecurrence.getExDates().addItem(exceptDate.Clone());
			DateTime repDate = parseDate(repNode.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue());
			calendarRecurrence.getRDates().addItem(repDate.Clone());
		}


		return calendarRecurrence;
	}

	private void addByMonth()
	{
		// The attribute value is parsed as an int.
		rule.getByMonth().add(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));
	}

	/**   
	* Adds the by month day.
	*/
	private void addByMonthDay()
	{
		rule.getByMonthDay().add(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));
	}

	/**   
	* Adds the by day.
	*/
	private void addByDay()
	{
		// Ordinal keys at indexes 9-12 map to 1-4 and index 13 maps to -1; any other value leaves
		// 0. Unlike the other lookups, this value is not lowercased first.
		int day = 0;
		switch (dayNames.indexOf(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()))
		{
			case 9:
				day = 1;
				break;
			case 10:

				day = 2;
				break;
			case 11:

				day = 3;
				break;
			case 12:
				day = 4;
				break;
			case 13:
				day = -1;
				break;
		}

		// The weekday comes from a separate attribute; e.g. ordinal index 13 with weekday index 17
		// gives ByDay(-1, 1).
		rule.getByDay().add(new ByDay(day, parseWeekday(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue())));
	}

	/**   
	* Adds the weekday sets.
	*/
	private void addWeekdaySets()
	{
		// The four checks are independent, so one element can add weekdays, weekend days and a set
		// position together; each ByDay uses ordinal 0.
		if (zbfi.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()))
		{
			rule.getByDay().add(new ByDay(0, DayOfWeek.Monday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Tuesday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Wednesday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Thursday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Friday));
		}

		if (zbfi.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()))
		{
			rule.getByDay().add(new ByDay(0, DayOfWeek.Saturday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Sunday));
		}

		if (zbfi.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()))
		{
			rule.getBySetPos().add(1);
		}

		if (zbfi.a(new byte[]{}).equals(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()))
		{
			rule.getBySetPos().add(-1);
		}
	}

	/**   
	* Applies the daily frequency.
	*/
	private void setDailyFrequency()
	{
		rule.setFrequency(Frequency.Daily);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));
	}

	/**   
	* Applies the weekly frequency.
	*/
	private void setWeeklyFrequency()
	{
		rule.setFrequency(Frequency.Weekly);
		// Week start is fixed to Sunday regardless of the source element.
		rule.setWeekStart(DayOfWeek.Sunday);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		// Weekdays come from child elements, one per element, not from an attribute.
		addWeeklyByDay();
	}

	/**   
	* Applies the filters for the monthly by month day.
	*/
	private void setMonthlyByMonthDay()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		addByMonthDay();
	}

	/**   
	* Applies the filters for the monthly by day.
	*/
	private void setMonthlyByDay()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		addByDay();
	}

	/**   
	* Applies the filters for the monthly weekday sets.
	*/
	private void setMonthlyWeekdaySets()
	{
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		addWeekdaySets();
	}

	/**   
	* Applies the filters for the yearly by month day.
	*/
	private void setYearlyByMonthDay()
	{
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		addByMonth();
		addByMonthDay();
	}

	/**   
	* Applies the filters for the yearly by day.
	*/
	private void setYearlyByDay()
	{
		// Yearly-by-day is stored as a monthly rule: an interval above 1 is multiplied by 12
		// (every 2 becomes 24), interval 1 stays 1, and the month number is added as a ByMonth
		// part.
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		if (rule.getInterval() > 1)
			rule.setInterval(rule.getInterval() * 12);

		addByMonth();
		addByDay();
	}

	/**   
	* Applies the filters for the yearly weekday sets.
	*/
	private void setYearlyWeekdaySets()
	{
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		addByMonth();
		addWeekdaySets();
	}

	/**   
	* Applies the conditions for recurrence.
	*/
	private void applyEnd()
	{
		// Mapper indexes 14, 15 and 16 give end types 0, 1 and 2; type 2 reads a count, type 1 an
		// until date, and type 0 neither.
		rule.setEndType(parseEndType(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		if (rule.getEndType() == 2)
			rule.setCount(ValueConverter.toInt32(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()));

		if (rule.getEndType() == 1)
			rule.setUntilDateTime(parseDate(source.getAttributes().getNamedItem(zbfi.a(new byte[]{})).getValue()).Clone());
	}

	/**   
	* Adds the day of week for the weekly occurence.
	*/
	private void addWeeklyByDay()
	{
		Iterator daysList = ((Iterable<XmlNode>) source.getElementsByTagName(zbfi.a(new byte[]{}))).iterator();

		while (daysList.hasNext())
		{
			XmlNode dayNode = (XmlNode) daysList.next();
			rule.getByDay().add(new ByDay(0, parseWeekday(dayNode.getInnerText())));
		}
	}

	/**   
	* Parses the date string.
	* 
	* @param date the date string; only its first 10 characters are parsed.
	* @return The DateTime object
	*/
	static DateTime parseDate(String date)
	{
		Guard.requireNonNull(date, zbfi.a(new byte[]{}));

		// Only the first 10 characters are parsed, using the invariant culture, so anything after
		// them is ignored.
		return DateTime.parse(StringHelper.substring(date, 0, 10), ConstantsProvider.getInvariantCulture());
	}

	private static int parseEndType(String endType)
	{
		// The value is lowercased before lookup; any index outside 14-16 throws.
		switch (dayNames.indexOf(StringHelper.toLower(endType)))
		{
			case 14:

				return 0;
			case 15:

				return 1;
			case 16:

				return 2;
			default:

				throw new AsposeException(StringHelper.format(zbfi.a(new byte[]{}), new Object[]{endType}));
		}
	}

	private static int parseWeekday(String weekday)
	{
		// Indexes 17-22 map to 1-6 and index 23 maps to 0; anything else throws.
		switch (dayNames.indexOf(StringHelper.toLower(weekday)))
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

				throw new AsposeException(StringHelper.format(zbfi.a(new byte[]{}), new Object[]{weekday}));
		}
	}

	// Maps the keys used by the switches above to their case numbers.
	private static final CategoryMapper dayNames = new CategoryMapper(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
}
