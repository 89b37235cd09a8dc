package com.aspose.email;

import com.aspose.email.internal.ac.FieldSource;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 This class represents recurrence of an occurrence in a calendar.

 Excluded rules and excluded dates remove dates from the recurrence.
 */
public class CalendarRecurrence
{
	/**
	 Initializes a new, empty instance of the CalendarRecurrence class.
	 */
	public CalendarRecurrence()
	{
	}

	/**
	 Initializes a new instance of the CalendarRecurrence class and sets
	 iCalendar pattern of recurrence.
	 @param pattern Indicates a string that represents a Recurrence Pattern in
	 iCalendar-style.
	 @exception AsposeException The pattern is not valid.
	 */
	public CalendarRecurrence(String pattern)
	{
		ArgumentGuard.requireNonNull(pattern, StringExtender.newString(new byte[] {}));

		pattern = ICalText.unfold(pattern);
		pattern = StringHelper.normalizeLineEndings(pattern);


		String[] lines = StringHelper.split(pattern, '\n');

		boolean inDateProperty = false;
		boolean inFirstSkippedBlock = false;
		boolean inSecondSkippedBlock = false;
		String propName = StringHelper.EMPTY;
		String propValue = StringHelper.EMPTY;

		for (String line1 : lines)
		{
			if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
			{
				inDateProperty = true;
			}
			else if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
			{
				inFirstSkippedBlock = true;
			}
			else if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
			{
				inSecondSkippedBlock = true;
			}
			else
			{
				if ((inFirstSkippedBlock == false) && (inSecondSkippedBlock == false))
				{
					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						getRRules().add(RecurrenceRule.parse(line1));
						continue;
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						getExRules().add(RecurrenceRule.parse(line1));
						continue;
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						String[] parts = StringHelper.split(line1, ':');
						if (parts.length > 1)
						{
							String lastPart = parts[parts.length - 1];
							if (StringHelper.isNullOrEmpty(lastPart))
							{
								throw new AsposeException(StringExtender.newString(new byte[] {}));
							}
							setStartDateTime(ICalText.parseDateTime(lastPart).Clone());
						}

						propValue = StringHelper.substring(line1, StringHelper.indexOf(line1, ":", (short) 5) + 1);
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						String[] parts = StringHelper.split(line1, ':');
						if (parts.length > 1)
						{
							String lastPart = parts[parts.length - 1];
							if (StringHelper.isNullOrEmpty(lastPart) == false)
							{
								setEndDateTime(ICalText.parseDateTime(lastPart).Clone());
							}
						}

						continue;
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						if (exDates == null)
						{
							exDates = parseDates(line1);
						}
						else
						{
							exDates.addRange(parseDates(line1));
						}

						continue;
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						if (rDates == null)
						{
							rDates = parseDates(line1);
						}
						else
						{
							rDates.addRange(parseDates(line1));
						}

						continue;
					}
				}

				if (inDateProperty)
				{
					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						propName = StringHelper.substring(line1, StringHelper.lastIndexOf(line1, ":", (short) 5) + 1);
						continue;
					}

					if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
					{
						propValue = StringHelper.substring(line1, StringHelper.lastIndexOf(line1, ":", (short) 5) + 1);
						continue;
					}
				}

				if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
				{
					if ((propName.length() != 0) && (StringHelper.equalsValue(propName, propValue) == false))
					{
						if (overrideDates == null)
						{
							overrideDates = new DateCollection();
						}
						overrideDates.addItem(ICalText.parseDateTime(propValue).Clone());
					}

					inDateProperty = false;
					propName = StringHelper.EMPTY;
					propValue = StringHelper.EMPTY;
				}

				if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
				{
					inFirstSkippedBlock = false;
				}

				if (StringHelper.startsWith(line1, StringExtender.newString(new byte[] {})))
				{
					inSecondSkippedBlock = false;
				}
			}
		}

		if ((getRRules().size() != 0 || getExRules().size() != 0) && DateTime.op_Equality(startDateTime, DateTime.MinValue))
		{
			throw new AsposeException(StringExtender.newString(new byte[] {}));
		}
	}

	/**
	 Returns a list of occurrences starting from StartDate to MaxDate.
	 @return A collection of occurrence dates. */
	public final DateCollection generateOccurrences()
	{
		return this.generateOccurrencesInRange(this.getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone());
	}

	final DateCollection generateOccurrencesUnbounded()
	{
		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(StringExtender.newString(new byte[] {}));
		}

		return collectOccurrences(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), Integer.MAX_VALUE);
	}

	/**
	 Returns a list of N (the max number of occurrences to generate)
	 occurrences starting from the start date.
	 @param nNextOccurrences The maximum number of occurrences to generate.
	 @return A collection of occurrence dates. */
	public final DateCollection generateOccurrences(int nNextOccurrences)
	{
		return generateNextOccurrencesInRange(this.getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), nNextOccurrences);
	}

	/**
	 Generates the next count occurrences from the start date up to maximum of
	 Max Date.
	 @param count The maximum number of occurrences to generate.
	 @return A collection of occurrence dates.
	 */
	final DateCollection generateNextOccurrences(int count)
	{
		if (count <= 0)
		{
			throw new ArgumentOutOfRangeException(StringExtender.newString(new byte[] {}), StringExtender.newString(new byte[] {}));
		}

		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(StringExtender.newString(new byte[] {}));
		}

		return collectOccurrences(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), count);
	}

	/**
	 Returns a list of occurrences starting from rangeStart to rangeEnd.
	 @param rangeStart The start of the range.
	 @param rangeEnd The end of the range.
	 @return A collection of occurrence dates. */
	public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd)
	{
		return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
	}

	DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd)
	{
		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(StringExtender.newString(new byte[] {}));
		}

		if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, legacyRangeLimit))
		{
			legacyRangeLimit.CloneTo(rangeEnd);
		}

		return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
	}

	final DateCollection generateOccurrencesFrom(DateTime rangeEnd)
	{
		return collectOccurrences(getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
	}

	/**
	 Generates the next occurrences starting from rangeStart up to rangeEnd.
	 @param rangeStart The start of the range.
	 @param rangeEnd The end of the range.
	 @param nNextOccurrences The maximum number of occurrences to generate.
	 @return A collection of occurrence dates.
	 @exception AsposeException Starting date time is not specified.
	 */
	public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd, int nNextOccurrences)
	{
		return this.generateNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
	}

	DateCollection generateNextOccurrencesInRange(DateTime rangeStartDateTime, DateTime rangeEndDateTime, int nextNumOfOccurrences)
	{
		if (nextNumOfOccurrences <= 0)
		{
			throw new ArgumentOutOfRangeException(StringExtender.newString(new byte[] {}), StringExtender.newString(new byte[] {}));
		}

		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(StringExtender.newString(new byte[] {}));
		}

		if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEndDateTime, legacyRangeLimit))
		{
			legacyRangeLimit.CloneTo(rangeEndDateTime);
		}

		return collectOccurrences(rangeStartDateTime.Clone(), rangeEndDateTime.Clone(), nextNumOfOccurrences);
	}

	private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int upperBound)
	{
		DateCollection occurrences = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), upperBound);

		if (occurrences.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart) && DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd))
		{
			occurrences.addItem(getStartDateTime().Clone());
		}

		if (isSimpleRecurrence() && occurrences.size() == upperBound)
		{
			occurrences.sort();
			return occurrences;
		}

		DateCollection ignore = new DateCollection();

		for (int i = 0; i < getExRules().size(); i++)
		{
			ignore.addRange(getExRules().get_Item(i).collectOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), upperBound));
		}

		for (int i = 0; i < ignore.size(); i++)
		{
			occurrences.removeItem(ignore.get_Item(i).Clone());
		}

		ignore.clear();
		for (int i = 0; i < getRDates().size(); i++)
		{
			if (occurrences.containsItem(getRDates().get_Item(i).Clone()) == false)
			{
				occurrences.addItem(getRDates().get_Item(i).Clone());
			}
		}

		for (int i = 0; i < getExDates().size(); i++)
		{
			if (ignore.containsItem(getExDates().get_Item(i).Clone()) == false)
			{
				ignore.addItem(getExDates().get_Item(i).Clone());
			}
		}

		for (int i = 0; i < ignore.size(); i++)
		{
			occurrences.removeItem(ignore.get_Item(i).Clone());
		}

		if ((overrideDates != null && overrideDates.size() != 0) || occurrences.size() < upperBound)
		{
			occurrences.sort();

			if (overrideDates != null)
			{
				for (int i = 0; i < overrideDates.size(); i++)
				{
					for (int j = 0; j < occurrences.size(); j++)
					{
						if (DateTime.op_LessThan(overrideDates.get_Item(i), occurrences.get_Item(j)))
						{
							occurrences.set_Item(j, overrideDates.get_Item(i).Clone());
							break;
						}
					}
				}
			}

			return limitToCount(occurrences, upperBound);
		}

		return limitToCount(occurrences, upperBound);
	}

	/**
	 Creates an instance of CalendarRecurrence class from iCalendar string
	 pattern.
	 @param pattern The iCalendar-style pattern to parse.
	 @return CalendarRecurrence representing parsed iCalendar-style pattern. */
	public static CalendarRecurrence fromiCalendar(String pattern)
	{
		return new CalendarRecurrence(pattern);
	}

	/**
	 Creates an instance of CalendarRecurrence class from
	 microsoft-recurrence XML string.
	 @param xmlString The XML string containing Recurrence Pattern in Microsoft-Recurrence format.
	 @return CalendarRecurrence representing the parsed recurrence. */
	public static CalendarRecurrence fromRecurrence(String xmlString)
	{
		FieldSource xml = new FieldSource();
		xml.load(xmlString);

		return fromRecurrence(xml.getXmlElement());
	}

	/**
	 Creates an instance of CalendarRecurrence class from
	 microsoft-recurrence XML element.
	 @param xmlElement The XML element containing Recurrence Pattern in Microsoft-Recurrence format.
	 @return CalendarRecurrence representing the parsed recurrence. */
	public static CalendarRecurrence fromRecurrence(XmlElement xmlElement)
	{
		RecurrenceConverter conv = new RecurrenceConverter();
		return conv.toCalendarRecurrence(xmlElement);
	}

	/**
	 Returns an iCalendar representation of the recurrence.
	 @return iCalendar string.
	 */
	public final String toiCalendar()
	{
		String output = StringHelper.join(new String[] {
				formatStartDate(),
				formatRules(StringExtender.newString(new byte[] {}), getRRules()),
				formatRules(StringExtender.newString(new byte[] {}), getExRules()),
				formatDates(StringExtender.newString(new byte[] {}), getRDates()),
				formatDates(StringExtender.newString(new byte[] {}), getExDates())
			});

		if (StringHelper.endsWith(output, "\n"))
		{
			output = StringHelper.substring(output, 0, output.length() - 1);
		}

		return ICalText.escape(output);
	}

	/**
	 Gets the start date of the recurrence.
	 @return Start date of the recurrence. */
	public final java.util.Date getStartDate()
	{
		return DateTime.toJava(this.getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startDateTime;
	}

	/**
	 Sets the start date of the recurrence.
	 @param value
	 Start date of the recurrence. */
	public final void setStartDate(java.util.Date value)
	{
		this.setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDateTime);
	}

	/**
	 Gets the end date of the recurrence.
	 @return End date of the recurrence. */
	public final java.util.Date getEndDate()
	{
		return DateTime.toJava(this.getEndDateTime());
	}

	DateTime getEndDateTime()
	{
		return endDateTime;
	}

	/**
	 Sets the end date of the recurrence.
	 @param value
	 End date of the recurrence. */
	public final void setEndDate(java.util.Date value)
	{
		this.setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value)
	{
		value.CloneTo(endDateTime);
	}

	/**
	 Gets a list of recurrence rules.
	 @return List of recurrence rules. */
	public final RecurrenceRuleCollection getRRules()
	{
		if (rRules == null)
		{
			rRules = new RecurrenceRuleCollection();
		}
		return rRules;
	}

	/**
	 Gets a list of excluded recurrence rules.
	 @return List of excluded recurrence rules.
	 The meaning of this recurrence rules is "Recurrence days should be excluded".
	 */
	public final RecurrenceRuleCollection getExRules()
	{
		if (exRules == null)
		{
			exRules = new RecurrenceRuleCollection();
		}
		return exRules;
	}

	/**
	 Gets a list of occurrence days.
	 @return List of occurrence days. */
	public final DateCollection getRDates()
	{
		if (rDates == null)
		{
			rDates = new DateCollection();
		}

		return rDates;
	}

	/**
	 Gets a list of excluded(not included) days.
	 @return List of excluded days. */
	public final DateCollection getExDates()
	{
		if (exDates == null)
		{
			exDates = new DateCollection();
		}
		return exDates;
	}

	private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart, DateTime rangeEnd, int upperBound)
	{
		DateCollection result = new DateCollection();
		DateCollection dates;
		for (int i = 0; i < rules.size(); i++)
		{
			dates = rules.get_Item(i).collectOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), upperBound);
			for (int j = 0; j < dates.size(); j++)
			{
				if (result.containsItem(dates.get_Item(j).Clone())
					== false)
				{
					result.addItem(dates.get_Item(j).Clone());
				}

				if (rules.size() == 1 && isSimpleRecurrence() && result.size() == upperBound)
				{
					return result;
				}
			}
		}

		return result;
	}

	private static DateCollection parseDates(String pattern)
	{
		DateCollection dates = new DateCollection();

		if ("".equals(pattern) == false)
		{
			String[] items = StringHelper.split(StringHelper.substring(pattern, StringHelper.indexOf(pattern, ":") + 1), ',');
			for (int i = 0; i < items.length; i++)
			{
				dates.addItem(ICalText.parseDateTime(items[i]).Clone());
			}
		}

		return dates;
	}

	private String formatRules(String name, RecurrenceRuleCollection rules)
	{
		String rulesString = "";
		if (rules.size() != 0)
		{
			for (int i = 0; i < rules.size(); i++)
			{
				rulesString = StringHelper.format(StringExtender.newString(new byte[] {}), rulesString, name, rules.get_Item(i).toRuleString());
			}
		}

		return rulesString;
	}

	private String formatDates(String prefix, DateCollection dates)
	{
		if (dates.size() > 0)
		{
			String result = StringHelper.format(StringExtender.newString(new byte[] {}), prefix, ":");
			for (int i = 0; i < dates.size(); i++)
			{
				result = StringHelper.format(StringExtender.newString(new byte[] {}), result, dates.get_Item(i).Clone(), i + 1 == dates.size() ? "" : ",");
			}

			return StringHelper.format(StringExtender.newString(new byte[] {}), result);
		}
		else
		{
			return "";
		}
	}

	private String formatStartDate()
	{
		return StringHelper.format(StringExtender.newString(new byte[] {}), this.getStartDateTime().Clone());
	}

	private boolean isSimpleRecurrence()
	{
		return (getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() == 0) && (getExDates() == null || getExDates().size() == 0) && (overrideDates == null || overrideDates.size() == 0);
	}

	private DateCollection limitToCount(DateCollection dates, int count)
	{
		dates.sort();

		if (dates.size() <= count)
		{
			return dates;
		}

		DateCollection limited = new DateCollection();
		for (int i = 0; i < count; i++)
		{
			limited.addItem(dates.get_Item(i).Clone());
		}
		return limited;
	}

	private DateCollection rDates;
	private DateCollection exDates;
	private DateCollection overrideDates;
	private RecurrenceRuleCollection rRules;
	private RecurrenceRuleCollection exRules;

	private DateTime startDateTime = DateTime.MinValue.Clone();
	private DateTime endDateTime = DateTime.MinValue.Clone();

	// Upper bound used when no range end is given
	private static final DateTime maxDate = new DateTime(9000, 12, 31);

	static final DateTime legacyRangeLimit = new DateTime(2004, 12, 31, 23, 59, 59);

	/**
	 Determines whether this recurrence equals another recurrence.
	 */
	public boolean equals(CalendarRecurrence other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}
		return ObjectComparer.areEqual(other.getRDates(), getRDates())
			&& ObjectComparer.areEqual(other.getExDates(), getExDates())
			&& ObjectComparer.areEqual(other.getRRules(), getRRules())
			&& ObjectComparer.areEqual(other.getExRules(), getExRules())
			&& other.getStartDateTime().equals(getStartDateTime().Clone())
			&& other.getEndDateTime().equals(getEndDateTime().Clone());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectComparer.getType(obj) != TypeHelper.typeOf(CalendarRecurrence.class))
		{
			return false;
		}
		return equals((CalendarRecurrence) obj);
	}

	@Override
	public int hashCode()
	{
		return ((((((getRDates().hashCode() * 397) ^ getExDates().hashCode()) * 397) ^ getRRules().hashCode()) * 397 ^ getExRules().hashCode()) * 397 ^ getStartDateTime().hashCode()) * 397 ^ getEndDateTime().hashCode();
	}

	public static boolean op_Equality(CalendarRecurrence left, CalendarRecurrence right)
	{
		return ObjectComparer.areEqual(left, right);
	}

	public static boolean op_Inequality(CalendarRecurrence left, CalendarRecurrence right)
	{
		return !ObjectComparer.areEqual(left, right);
	}
}
