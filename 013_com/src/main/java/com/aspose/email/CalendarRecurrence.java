package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Represents information about a date recurrence. <p>
/// Contains a recurrence rule <see cref="T:Aspose.Email.CalendarRecurrence">CalendarRecurrence</see> and list of date recurrences not defined in the rule.</summary>
public class CalendarRecurrence
{
	/**
	 * Generates all occurrences of current recurrence.
	 *
	 * @return DateCollection generated occurrences in range from Start date of recurrence till maxDate
	 **/
	public final DateCollection generateOccurrences()
	{
		return getOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone());
	}

	/**
	 * Generates occurrences of this recurrence from StartDate till maxDate.
	 *
	 * @return Collection of dates containing occurrences of current recurrence.
	 **/
	final DateCollection getOccurrences()
	{
		if (!DateTime.op_Equality(this.getStartDateTime(), DateTime.MinValue))
		{
			return collectOccurrences(this.getStartDateTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
		}
		else
		{
			throw new AsposeException(zbmn.a(new byte[]{}));
		}
	}

	/**
	 * Generates specified number of next occurrences of current recurrence.
	 *
	 * @param nNextOccurrences Number of next occurrences to generate.
	 * @return Collection of dates containing next occurrences of current recurrence.
	 **/
	public final DateCollection generateOccurrences(int nNextOccurrences)
	{
		return getNextOccurrencesInRange(this.getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
	}

	/**
	 * Generates specified number of occurrences of this recurrence starting from StartDate.
	 *
	 * @param nNextOccurrences Number of occurrences to generate.
	 * @return Collection of dates containing occurrences of this recurrence.
	 **/
	final DateCollection getNextOccurrences(int nNextOccurrences)
	{
		if (nNextOccurrences <= 0)
		{
			throw new ArgumentOutOfRangeException(zbmn.a(new byte[]{}), zbmn.a(new byte[]{}));
		}

		if (!DateTime.op_Equality(this.getStartDateTime(), DateTime.MinValue))
		{
			return collectOccurrences(this.getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
		}
		else
		{
			throw new AsposeException(zbmn.a(new byte[]{}));
		}
	}

	/**
	 * Generate all occurrences of current recurrence in specified range.
	 * @param rangeStart is start date of range
	 * @param rangeEnd is end date of range
	 * @return DateCollection generated occurrences in range
	 **/
	public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd)
	{
		return getOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
	}

	/**
	 * Generate all occurrences of current recurrence in specified range.
	 *
	 * @param rangeStart is start date of range
	 * @param rangeEnd is end date of range
	 * @return List of dates.
	 **/
	DateCollection getOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd)
	{
		if (DateTime.op_Equality(this.getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(zbmn.a(new byte[]{}));
		}


		if (LicenseState.getMode() == 0 && DateTime.op_GreaterThan(rangeEnd, rangeLimit))
		{
			rangeLimit.CloneTo(rangeEnd);
		}


		return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
	}

	/**
	 * Generate all occurrences of current event from its start date.
	 *
	 * @param rangeEnd is end date of range
	 * @return List of dates.
	 **/
	final DateCollection getOccurrencesFrom(DateTime rangeEnd)
	{
		return collectOccurrences(this.getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
	}

	/**
	 * Generates occurrences of this recurrences between specified dates.
	 *
	 * @param rangeStart is start date of range
	 * @param rangeEnd is end date of range
	 * @param nNextOccurrences Number of next occurrences to return.
	 * @return Collection of dates containing occurrences of this recurrence between specified dates.
	 **/
	public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd, int nNextOccurrences)
	{
		return getNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
	}

	/**
	 * Generates occurrences of this recurrences between specified dates.
	 *
	 * @param rangeStart is start date of range
	 * @param rangeEnd is end date of range
	 * @param nCount Number of next dates to return.
	 * @return Collection of dates containing occurrences of this recurrence between specified dates.
	 **/
	DateCollection getNextOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int nCount)
	{
		if (nCount <= 0)
		{
			throw new ArgumentOutOfRangeException(zbmn.a(new byte[]{}), zbmn.a(new byte[]{}));
		}

		if (DateTime.op_Equality(this.getStartDateTime(), DateTime.MinValue))
		{
			throw new AsposeException(zbmn.a(new byte[]{}));
		}


		if (LicenseState.getMode() == 0 && DateTime.op_GreaterThan(rangeEnd, rangeLimit))
		{
			rangeLimit.CloneTo(rangeEnd);
		}


		return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nCount);
	}
	
	private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int nCount)
	{
		final DateCollection rules = expandRules(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), nCount);

		//if rules is empty but StartDate is within the specified range 
        if (rules.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart) && DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd))
        {
            rules.addItem(getStartDateTime().Clone());
        }

		if ( isSimpleRecurrence() && rules.size() == nCount)
        {
			rules.sort();
            return rules;
        }

		final DateCollection exclusionDate = new DateCollection();
		for (int i = 0; i < getExRules().size(); i++)
		{
			RecurrenceRule item = getExRules().get_Item(i);
			exclusionDate.addRange(item.getOccurrences(this.getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), nCount));
		}

		for (int i = 0; i < exclusionDate.size(); i++)
		{
			rules.removeItem(exclusionDate.get_Item(i).Clone());
		}
		exclusionDate.clear();

		for (int i = 0; i < getRDates().size(); i++)
		{
			DateTime dt = getRDates().get_Item(i).Clone();

			if (!rules.containsItem(dt.Clone()))
			{
				rules.addItem(dt.Clone());
			}
		}

		for (int i = 0; i < getExDates().size(); i++)
		{
			DateTime dt = getExDates().get_Item(i).Clone();
			if (!exclusionDate.containsItem(dt.Clone()))
			{
				exclusionDate.addItem(dt.Clone());
			}
		}

		for (int i = 0; i < exclusionDate.size(); i++)
		{
			rules.removeItem(exclusionDate.get_Item(i).Clone());
		}

		if ((overrideDates != null && overrideDates.size() != 0) || (rules.size() < nCount))
		{
			rules.sort();
			if(overrideDates != null)
			{
				for(int i = 0; i < overrideDates.size(); i++)
					for(int j = 0; j < rules.size(); j++)
						if(DateTime.op_LessThan(overrideDates.get_Item(i), rules.get_Item(j)))
						{
							rules.set_Item(j, overrideDates.get_Item(i).Clone());
							break;
						}
			}

			return truncate(rules, nCount);
		}
		else
		{
			return truncate(rules, nCount);
		}
	}

	/**
	 * Constructs a new CalendarRecurrence from iCalendar string format.
	 *
	 * @param pattern String containing recurrence in iCalendar format.
	 * @return CalendarRecurrence containing recurrence information.
	 **/
	public static CalendarRecurrence fromiCalendar(String pattern)
	{
		final CalendarRecurrence obj = new CalendarRecurrence(pattern);
		return obj;
	}

	/**
	 * Constructs a new CalendarRecurrence from supported recurrence information.
	 *
	 * @param xmlString String containing recurrence information.
	 * @return CalendarRecurrence containing recurrence information.
	 **/
	public static CalendarRecurrence fromRecurrence(String xmlString)
	{
		final com.aspose.email.internal.io.BinaryWriter w = new com.aspose.email.internal.io.BinaryWriter();
		w.writeXml(xmlString);
		return fromRecurrence(w.toXmlElement());
	}

	/**
	 * Constructs a new CalendarRecurrence from supported recurrence information.
	 *
	 * @param xmlElement XML containing recurrence information.
	 * @return CalendarRecurrence containing recurrence information.
	 **/
	public static CalendarRecurrence fromRecurrence(com.aspose.email.internal.xml.XmlElement xmlElement)
	{
		final RecurrenceXmlConverter converter = new RecurrenceXmlConverter();
		return converter.convert(xmlElement);
	}

	/**
	 * Converts current CalendarRecurrence to iCalendar string.
	 *
	 * @return String containing recurrence in iCalendar format.
	 **/
	public final String toiCalendar()
	{
		String str = StringHelper.concat(new String[] { formatStartDate(), formatRules(zbmn.a(new byte[]{}), getRRules()),
			formatRules(zbmn.a(new byte[]{}), getExRules()),
			formatDates(zbmn.a(new byte[]{}), getRDates()), formatDates(zbmn.a(new byte[]{}), getExDates()) });

		if (StringHelper.endsWith(str, "\n"))
		{
			str = StringHelper.substring(str, 0, str.length() - 1);
		}

		str = TextParser.removeNewlines(str);

		return str;
	}


	private DateTime startDateTime = DateTime.MinValue.Clone();

	/**
	 * Represents start date/time of the event.
	 *
	 * @return java.util.Date.
	 **/
	
	public final java.util.Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}
	
	DateTime getStartDateTime()
	{
		return startDateTime;
	}
	
	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDateTime);
	}


	private DateTime endDateTime = DateTime.MinValue.Clone();

	/**
	 * Represents end date/time of the event.
	 *
	 * @return java.util.Date.
	 **/
	
	public final java.util.Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}
	
	DateTime getEndDateTime()
	{
		return endDateTime;
	}
	
	public final void setEndDate(java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}
	
	void setEndDateTime(DateTime value)
	{
		value.CloneTo(endDateTime);
	}

	private RecurrenceRuleCollection rRules;
	
	/**
	 * Contains collection of recurrence rules of current recurrence.
	 *
	 * @return RecurrenceRuleCollection.
	 **/
	public final RecurrenceRuleCollection getRRules()
	{
		if (rRules == null)
		{
			rRules = new RecurrenceRuleCollection();
		}

		return rRules;
	}

	private RecurrenceRuleCollection exRules;

	/**
	 * Contains collection of recurrence exclusion rules of current recurrence.
	 *
	 * @return RecurrenceRuleCollection.
	 **/
	public final RecurrenceRuleCollection getExRules()
	{
		if (exRules == null)
		{
			exRules = new RecurrenceRuleCollection();
		}

		return exRules;
	}

	private DateCollection rDates;

	/**
	 * Contains collection of recurrence dates of current recurrence.
	 *
	 * @return DateCollection.
	 **/
	public final DateCollection getRDates()
	{
		if (rDates == null)
		{
			rDates = new DateCollection();
		}

		return rDates;
	}

	private DateCollection exDates;

	/**
	 * Contains collection of recurrence exclusion dates of current recurrence.
	 *
	 * @return DateCollection.
	 **/
	public final DateCollection getExDates()
	{
		if (exDates == null)
		{
			exDates = new DateCollection();
		}

		return exDates;
	}

	public CalendarRecurrence()
	{
	}

	/**
	 * Initializes CalendarRecurrence with string containing iCalendar recurrence.
	 *
	 * @param pattern String containing iCalendar recurrence information.
	 **/
	public CalendarRecurrence(String pattern)
	{
		this();
		
		ArgumentValidator.checkNotNull(pattern, zbmn.a(new byte[]{}));

		// Normalize the string
		pattern = TextParser.removeWhitespace(pattern);
		pattern = StringHelper.normalizeLineEndings(pattern);
		
		String[] toks = StringHelper.split(pattern, '\n');
		boolean inOverrideSection = false;
		boolean inSkippedSection = false;
		boolean inOtherSkippedSection = false;
		String curr = StringHelper.EMPTY, value = StringHelper.EMPTY;

		for (String tok : toks)
		{
			if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				inOverrideSection = true;
				continue;
			}
			else if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				inSkippedSection = true;
				continue;
			}
			else if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				inOtherSkippedSection = true;
				continue;
			}

			// rules and dates are read only outside of the skipped sections
			if (!inSkippedSection && !inOtherSkippedSection)
			{
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					this.getRRules().add(RecurrenceRule.parse(tok));
					continue;
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					this.getExRules().add(RecurrenceRule.parse(tok));
					continue;
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					String[] strArray = StringHelper.split(tok, ':');
					if (strArray.length > 1)
					{
						String dtStartStr = strArray[strArray.length - 1];
						if (StringHelper.isNullOrEmpty(dtStartStr))
						{
							throw new AsposeException(zbmn.a(new byte[]{}));
						}
						
						setStartDateTime(TextParser.parseDateTime(dtStartStr).Clone());
					}
						
					value = StringHelper.substring(tok, StringHelper.indexOfFrom(tok, ":", (short) 5) + 1);
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					String[] strArray = StringHelper.split(tok, ':');
					if (strArray.length > 1)
					{
						String dtEndStr = strArray[strArray.length - 1];
						if (!StringHelper.isNullOrEmpty(dtEndStr))
							setEndDateTime(TextParser.parseDateTime(dtEndStr).Clone());
					}
					continue;
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					if (exDates == null)
					{
						exDates = parseDates(tok);
						continue;
					}
					exDates.addRange(parseDates(tok));
					continue;
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					if (rDates == null)
					{
						rDates = parseDates(tok);
						continue;
					}
					rDates.addRange(parseDates(tok));
					continue;
				}
			}

			if (inOverrideSection)
			{
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					curr = StringHelper.substring(tok, StringHelper.lastIndexOfFrom(tok, ":", (short) 5) + 1);
					continue;
				}
				if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
				{
					value = StringHelper.substring(tok, StringHelper.lastIndexOfFrom(tok, ":", (short) 5) + 1);
					continue;
				}
			}

			if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				if (curr.length() != 0 && !StringHelper.isSameValue(curr, value))
				{
					if (overrideDates == null)
					{
						overrideDates = new DateCollection();
					}

					overrideDates.addItem(TextParser.parseDateTime(value).Clone());
				}
				inOverrideSection = false;
				curr = StringHelper.EMPTY;
				value = StringHelper.EMPTY;
			}
			if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				inSkippedSection = false;
			}
			if (StringHelper.startsWith(tok, zbmn.a(new byte[]{})))
			{
				inOtherSkippedSection = false;
			}
		}

		if (!((getRRules().size() == 0 && getExRules().size() == 0) || !DateTime.op_Equality(startDateTime, DateTime.MinValue)))
		{
			throw new AsposeException(zbmn.a(new byte[]{}));
		}
	}

	private static DateCollection parseDates(String value)
	{
		final DateCollection dates = new DateCollection();

		if (!"".equals(value))
		{
			int sep = StringHelper.indexOf(value, ":");
			String dtStr = StringHelper.substring(value, sep + 1);

			final String[] dateTimes = StringHelper.split(dtStr, ',');

			for (int i = 0; i < dateTimes.length; i++)
				dates.addItem(TextParser.parseDateTime(dateTimes[i]).Clone());
		}

		return dates;
	}


	private String formatRules(String ruleType, RecurrenceRuleCollection ruleCollection)
	{
		String tmpStr = "";

		if (ruleCollection.size() != 0)
		{
			for (int i = 0; i < ruleCollection.size(); i++)
			{
				RecurrenceRule rule = ruleCollection.get_Item(i);
				tmpStr = StringHelper.format(zbmn.a(new byte[]{}), new Object[] { tmpStr, ruleType, rule.toRuleString() });
			}
		}

		return tmpStr;
	}


	private String formatDates(String rdateType, DateCollection rdateCollection)
	{
		if (rdateCollection.size() > 0)
		{
			String tmpStr = StringHelper.format(zbmn.a(new byte[]{}), new Object[] { rdateType, ":" });
			for (int i = 0; i < rdateCollection.size(); i++)
			{
				DateTime datetime = rdateCollection.get_Item(i).Clone();
				tmpStr = StringHelper.format(zbmn.a(new byte[]{}), new Object[] { tmpStr, datetime, (i + 1 == rdateCollection.size()) ? "" : "," });
			}
			return StringHelper.format(zbmn.a(new byte[]{}), new Object[] { tmpStr });
		}
		else
		{
			return "";
		}
	}


	private String formatStartDate()
	{
		return StringHelper.format(zbmn.a(new byte[]{}), new Object[] { getStartDateTime().Clone() });
	}


	/**
	 * Compares the value of two objects.
	 *
	 * @param other Another object of the same type
	 * @return Returns true if both objects consist of the same values and false if otherwise.
	 **/
	public boolean equals(CalendarRecurrence other)
	{
		if (EncodingComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (EncodingComparer.referenceEquals(this, other))
		{
			return true;
		}
		return EncodingComparer.deepEquals(other.getRDates(), this.getRDates()) && EncodingComparer.deepEquals(other.getExDates(),
			this.getExDates()) && EncodingComparer.deepEquals(other.getRRules(), this.getRRules()) &&
			EncodingComparer.deepEquals(other.getExRules(), this.getExRules()) && other.getStartDateTime().equals(getStartDateTime().Clone
			()) && other.getEndDateTime().equals(getEndDateTime().Clone());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (EncodingComparer.referenceEquals(null, obj))
			return false;
		if (EncodingComparer.referenceEquals(this, obj))
			return true;
		if (EncodingComparer.getType(obj) != com.aspose.email.internal.hu.TypeCaster.typeOf(CalendarRecurrence.class))
			return false;
		return equals((CalendarRecurrence)obj);
	}

	@Override
	public int hashCode()
	{
		{
			int result = getRDates().hashCode();
			result = (result * 397) ^ getExDates().hashCode();
			result = (result * 397) ^ getRRules().hashCode();
			result = (result * 397) ^ getExRules().hashCode();
			result = (result * 397) ^ getStartDateTime().hashCode();
			result = (result * 397) ^ getEndDateTime().hashCode();
			return result;
		}
	}

	/**
	 * Determines whether specified objects equal.
	 *
	 * @return true if specified objects are equal, otherwise false.
	 * @param left Recurrence object.
	 * @param right Recurrence object.
	 **/
	public static boolean op_Equality(CalendarRecurrence left, CalendarRecurrence right)
	{
		return EncodingComparer.deepEquals(left, right);
	}

	/**
	 * Determines whether specified objects are not equal.
	 *
	 * @return true if specified objects are not equal, otherwise false.
	 * @param left Recurrence object.
	 * @param right Recurrence object.
	 **/
	public static boolean op_Inequality(CalendarRecurrence left,CalendarRecurrence right)
	{
		return !EncodingComparer.deepEquals(left, right);
	}

	/**
	 * Generates collection of occurrences of the given rules within the specified range.
	 *
	 * @param rules The recurrence rules to expand.
	 * @param rangeStart First date in range for generation of collection of occurrences.
	 * @param rangeEnd Last date in range for generation collection of occurrences.
	 * @param count Number of occurrences to generate.
	 * @return Collection of distinct occurrences.
	 **/
	private DateCollection expandRules(RecurrenceRuleCollection rules, DateTime rangeStart, DateTime rangeEnd, int count)
	{
		final DateCollection expandedRules = new DateCollection();

		for (int i = 0; i < rules.size(); i++)
		{
			RecurrenceRule rule =  rules.get_Item(i);
			final DateCollection occurrences = rule.getOccurrences(this.getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), count);

			for (int j = 0; j < occurrences.size(); j++)
			{
				if (!expandedRules.containsItem(occurrences.get_Item(j).Clone()))
				{
					expandedRules.addItem(occurrences.get_Item(j).Clone());
				}

				// stop once the requested count is reached
				if ( rules.size() == 1 && isSimpleRecurrence() && expandedRules.size() == count)
				{
					return expandedRules;
				}
			}
		}
		return expandedRules;
	}

	private DateCollection overrideDates;
	private static final DateTime maxDate = new DateTime(9000, 12, 31);
	static final DateTime rangeLimit = new DateTime(2004, 12, 31, 23, 59, 59);
	
	private DateCollection truncate(DateCollection occurrences, int count)
	{
		occurrences.sort();
		if (occurrences.size() > count)
		{
			final DateCollection occurrencesNew = new DateCollection();
		    for (int i = 0; i < count; i++)
		    {
		    	occurrencesNew.addItem(occurrences.get_Item(i).Clone());
		    }
		    return occurrencesNew;
		}
		else
		{
			return occurrences;
		}
	}

// Is this is just simple recurrence ?
// No EXRULE's, no extraordinary RDATE's and EXDATE's, no OverrideDates
	
	private boolean isSimpleRecurrence()
	{
		if ((getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() == 0) &&
			(getExDates() == null || getExDates().size() == 0) && (overrideDates == null || overrideDates.size() == 0))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
