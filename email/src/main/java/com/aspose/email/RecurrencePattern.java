package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/// <summary>
/// Represents a recurring calendar item.
/// </summary>
public class RecurrencePattern
{
	/// <summary>
	/// The vector of a RDATE rule parts.
	/// </summary>
	private DateCollection rDates;

	/// <summary>
	/// The vector of a EXDATE rule parts.
	/// </summary>
	private DateCollection exDates;

	/// <summary>
	/// The vector of rule parts that defines the date and time of exceptions.
	/// </summary>
	private DateCollection exceptions;

	/// <summary>
	/// The vector of a RRULE rule parts.
	/// </summary>
	private RecurrenceRuleCollection rRules;

	/// <summary>
	/// The vector of a EXRULE rule parts.
	/// </summary>
	private RecurrenceRuleCollection exRules;

	/**
	 * The DTSTART rule part. DateTime.MinValue marks it as unset, and the generation methods
	 * reject an unset value with an exception.
	 */
	private DateTime startDate;

	/// <summary>
	/// The DTEND rule part.
	/// </summary>
	private DateTime endDate;

	/// <summary>
	/// Maximum available values for "ToDate" end date for pattern evaluation
	/// </summary>
	private static final DateTime maxEndDate = new DateTime(9000, 12, 31);

	/**
	 * Upper bound for the range end when the license kind is Evaluation; any later range end is
	 * clamped to it.
	 */
	static final DateTime evaluationLimit = new DateTime(2004, 12, 31, 23, 59, 59);

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	public RecurrencePattern()
	{
		rDates = null;
		exDates = null;
		exceptions = null;
		rRules = null;
		exRules = null;

		// MinValue stands for "not defined"; the parsing constructor and the generation methods
		// test for it.
		startDate = DateTime.MinValue.Clone();
		endDate = DateTime.MinValue.Clone();
	}

	/// <summary>
	/// Creates <see cref="RecurrencePattern"/> using an <c>iCal</c> string.
	/// </summary>
	/// <param name="pattern">An <c>iCal</c> string that specifies rule parts.</param>
	/// <remarks>
	/// When you try to parse an <c>iCal</c> string, this constructor will throw an exception if that <c>iCal</c> string contains
	/// rule parts without a DTSTART part.
	/// </remarks>
	public RecurrencePattern(String pattern)
	{
		this();
		pattern = ICalHelper.prepareInput(pattern);
		pattern = StringArrayUtil.trim(pattern);
		String[] iCalInfo = StringArrayUtil.split(pattern, '\n');
		boolean parsingVEvent = false;
		boolean parsingSTANDARD = false;
		boolean parsingDAYLIGHT = false;
		String recurrenceID = com.aspose.email.internal.util.StringArrayUtil.EMPTY;
		String dateStart = com.aspose.email.internal.util.StringArrayUtil.EMPTY;

		// Lines are handled in order, so BEGIN and END markers set the context for the lines
		// between them.
		for (int i = 0; i < Array.boxing(iCalInfo).getLength(); i++)
		{
			if (StringArrayUtil.startsWith(iCalInfo[i], "BEGIN:VEVENT"))
			{
				parsingVEvent = true;
				continue;
			}
			if (StringArrayUtil.startsWith(iCalInfo[i], "BEGIN:STANDARD"))
			{
				parsingSTANDARD = true;
				continue;
			}
			if (StringArrayUtil.startsWith(iCalInfo[i], "BEGIN:DAYLIGHT"))
			{
				parsingDAYLIGHT = true;
				continue;
			}

			// Rule and date lines inside STANDARD or DAYLIGHT blocks belong to time zone
			// definitions and are ignored here.
			if (!parsingSTANDARD && !parsingDAYLIGHT)
			{
				if (StringArrayUtil.startsWith(iCalInfo[i], "RRULE"))
				{
					getRRules().add(RecurrenceRule.parseRecurrenceRule(iCalInfo[i]));
					continue;
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "EXRULE"))
				{
					getExRules().add(RecurrenceRule.parseRecurrenceRule(iCalInfo[i]));
					continue;
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "DTSTART"))
				{
					// Splitting on ':' and taking the last piece skips any parameters written
					// before the value.
					String[] baseArray = StringArrayUtil.split(iCalInfo[i], ':');

					if (Array.boxing(baseArray).getLength() > 1)
					{
						String baseString = baseArray[Array.boxing(baseArray).getLength() - 1];

						// An empty DTSTART value throws, while an empty DTEND value below is
						// ignored.
						if (StringArrayUtil.isNullOrEmpty(baseString))
						{
							throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined.");
						}

						setStartDateTime(ICalHelper.parseDateTime(baseString).Clone());
					}

					// No continue here, so the same line can still reach the VEVENT branch, which
					// stores the same text. dateStart keeps the raw text after the colon for
					// comparison with RECURRENCE-ID.
					dateStart = StringArrayUtil.substring(iCalInfo[i], StringArrayUtil.indexOfWithComparison(iCalInfo[i], ":", StringComparison.OrdinalIgnoreCase) + 1);
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "DTEND"))
				{
					String[] baseArray = StringArrayUtil.split(iCalInfo[i], ':');

					if (Array.boxing(baseArray).getLength() > 1)
					{
						String baseString = baseArray[Array.boxing(baseArray).getLength() - 1];

						if (!StringArrayUtil.isNullOrEmpty(baseString))
						{
							setEndDateTime(ICalHelper.parseDateTime(baseString).Clone());
						}
					}
					continue;
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "EXDATE"))
				{
					// Each EXDATE line replaces the list from any earlier EXDATE line rather than
					// adding to it; the same holds for RDATE.
					exDates = parseDateList(iCalInfo[i]);
					continue;
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "RDATE"))
				{
					rDates = parseDateList(iCalInfo[i]);
					continue;
				}
			}

			if (parsingVEvent)
			{
				if (StringArrayUtil.startsWith(iCalInfo[i], "RECURRENCE-ID"))
				{
					// Kept as raw text; at END:VEVENT it is compared with dateStart as a string,
					// not as a date.
					recurrenceID = StringArrayUtil.substring(iCalInfo[i], StringArrayUtil.indexOfWithComparison(iCalInfo[i], ":", StringComparison.OrdinalIgnoreCase) + 1);
					continue;
				}
				if (StringArrayUtil.startsWith(iCalInfo[i], "DTSTART"))
				{
					dateStart = StringArrayUtil.substring(iCalInfo[i], StringArrayUtil.indexOfWithComparison(iCalInfo[i], ":", StringComparison.OrdinalIgnoreCase) + 1);
					continue;
				}
			}
			if (StringArrayUtil.startsWith(iCalInfo[i], "END:VEVENT"))
			{
				// A VEVENT whose RECURRENCE-ID differs from its DTSTART is a moved occurrence, and
				// its new start is recorded in exceptions. When both strings match, nothing is
				// recorded.
				if (recurrenceID.length() != 0)
				{
					if (!StringArrayUtil.areEqual(recurrenceID, dateStart))
					{
						if (exceptions == null)
						{
							exceptions = new DateCollection();
						}

						exceptions.addItem(ICalHelper.parseDateTime(dateStart).Clone());
					}
				}

				// Reset so values from one VEVENT never carry over into the next.
				parsingVEvent = false;
				recurrenceID = com.aspose.email.internal.util.StringArrayUtil.EMPTY;
				dateStart = com.aspose.email.internal.util.StringArrayUtil.EMPTY;
			}
			if (StringArrayUtil.startsWith(iCalInfo[i], "END:STANDARD"))
			{
				parsingSTANDARD = false;

			}
			if (StringArrayUtil.startsWith(iCalInfo[i], "END:DAYLIGHT"))
			{
				parsingDAYLIGHT = false;
			}
		}

		// A pattern with only RDATE or EXDATE lines, or none at all, may lack DTSTART; only RRULE
		// or EXRULE require it.
		if (getRRules().size() == 0 && getExRules().size() == 0)
		{
			return;
		}

		if (DateTime.op_Equality(startDate, DateTime.MinValue))
		{
			throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}
	}

	/// <summary>
	/// Generates the occurrences of a calendar item.
	/// </summary>
	/// <returns>
	/// A <see cref="DateCollection"/> that contains the exact dates and times of all occurrences.
	/// </returns>
	/// <remarks>
	/// This method returns all occurrences that are defined by the current <see cref="RecurrencePattern"/> object. If there 
	/// are no occurrences related to the pattern, the resulting vector will be empty.
	/// </remarks>
	/// <exception cref="Exception">The DTSTART part is not defined and 
	/// one of the RRULE or EXRULE parts is defined.</exception>
	public DateCollection generateOccurrences()
	{
		// Passes clones so the evaluation clamp cannot change maxEndDate.
		return generateOccurrencesBetween(getStartDateTime().Clone(), maxEndDate.Clone());
	}

	/// <summary>
	/// Generates the specified number of occurrences of a calendar item, starting from <see cref="StartDate"/>.
	/// </summary>
	/// <param name="nNextOccurrences">An <c>int</c> value that specifies the number of occurrences (starting from <see cref="StartDate"/>) that should be generated.</param>
	/// <returns>
	/// A <see cref="DateCollection"/> that contains the exact dates and times of the specified number of occurrences.
	/// </returns>
	/// <exception cref="Exception">The DTSTART part is not defined and 
	/// one of the RRULE or EXRULE parts is defined.</exception>
	public DateCollection generateOccurrences(int nNextOccurrences)
	{
		return generateLimitedOccurrences(getStartDateTime().Clone(), maxEndDate.Clone(), nNextOccurrences);
	}

	DateCollection generateOccurrencesBetween(DateTime fromDate, DateTime toDate)
	{
		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}

		// Under an evaluation license the range end is cut to evaluationLimit. CloneTo overwrites
		// the toDate argument in place, so callers pass a copy.
		if (!LicenseManager.isLicensed())
		{
			if (DateTime.op_GreaterThan(toDate, evaluationLimit))
			{
				evaluationLimit.CloneTo(toDate);
			}
		}

		// Integer.MAX_VALUE places no limit on the count.
		return collectOccurrences(fromDate.Clone(), toDate.Clone(), Integer.MAX_VALUE);
	}

	/// <summary>
	/// Generates the occurrences of a calendar item.
	/// </summary>
	/// <param name="rangeStart">A <c>java.util.Date</c> value that specifies the start date and time of the range.</param>
	/// <param name="rangeEnd">A <c>java.util.Date</c> value that specifies the end date and time of the range.</param>
	/// <returns>
	/// A <see cref="DateCollection"/> that contains the exact dates and times of all occurrences.
	/// </returns>
	/// <exception cref="Exception">The DTSTART part is not defined and 
	/// one of the RRULE or EXRULE parts is defined.</exception>
	public DateCollection generateOccurrences(Date rangeStart, Date rangeEnd)
	{
		return generateOccurrencesBetween(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
	}

	/**
	 * Unlike generateOccurrencesBetween, this skips the DTSTART check and the evaluation clamp,
	 * and always starts at DTSTART.
	 */
	DateCollection generateOccurrencesFrom(DateTime toDate)
	{
		return collectOccurrences(getStartDateTime().Clone(), toDate.Clone(), Integer.MAX_VALUE);
	}

	DateCollection generateLimitedOccurrences(DateTime fromDate, DateTime toDate, int occurrencesCount)
	{
		// A zero or negative count throws before anything else, even if DTSTART is unset.
		if (occurrencesCount <= 0)
		{
			throw new ArgumentOutOfRangeException("Amount of needed occurrences must be greater than zero.");
		}

		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
		{
			throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}

		if (!LicenseManager.isLicensed())
		{
			if (DateTime.op_GreaterThan(toDate, evaluationLimit))
			{
				evaluationLimit.CloneTo(toDate);
			}
		}

		return collectOccurrences(fromDate.Clone(), toDate.Clone(), occurrencesCount);
	}

	/// <summary>
	/// Generates the specified number of occurrences of a calendar item that start from the <paramref name="rangeStart"/> date.
	/// </summary>
	/// <param name="rangeStart">A <c>java.util.Date</c> value that specifies the start date and time of the range.</param>
	/// <param name="rangeEnd">A <c>java.util.Date</c> value that specifies the end date and time of the range.</param>
	/// <param name="nNextOccurrences">An <c>int</c> value that specifies the number of occurrences (starting from <paramref name="rangeStart"/>)
	/// that should be generated.</param>
	/// <returns>
	/// A <see cref="DateCollection"/> that contains the exact dates and times of the specified number of occurrences.
	/// </returns>
	/// <remarks>
	/// The returned vector contains at most <paramref name="nNextOccurrences"/> items.
	/// </remarks>
	/// <exception cref="Exception">The DTSTART part is not defined and
	/// one of the RRULE or EXRULE parts is defined.</exception>
	/// <exception cref="ArgumentOutOfRangeException">Value of <paramref name="nNextOccurrences"/> less than or equal 0.</exception>
	public DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences)
	{
		return generateLimitedOccurrences(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
	}

	/**
	 * Builds the result in a fixed order: RRULE dates, then DTSTART if no rule produced any, minus
	 * EXRULE dates, plus RDATE, minus EXDATE, then moved occurrences, then sort and cut to
	 * nNextOccurrences. Reordering changes which dates survive: an RDATE that an EXRULE also
	 * matches is kept, but one listed in EXDATE is not.
	 */
	private DateCollection collectOccurrences(DateTime fromDate, DateTime toDate, int nNextOccurrences)
	{
		DateCollection tmpDateCollection = new DateCollection();

		DateCollection ruleOccurrences = collectRuleOccurrences(getRRules(), fromDate.Clone(), toDate.Clone(), nNextOccurrences);

		// With no rule occurrences, DTSTART itself is the only occurrence, provided it lies within
		// the range.
		if (ruleOccurrences.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartDateTime(), fromDate) && DateTime
			.op_LessThanOrEqual(getStartDateTime(), toDate))
		{
			ruleOccurrences.addItem(getStartDateTime().Clone());
		}
		// Returning early is only correct when nothing can add or remove dates afterwards; this
		// matches the early return in collectRuleOccurrences.
		if (hasNoRecurrenceProperties() && ruleOccurrences.size() == nNextOccurrences)
		{
			ruleOccurrences.sort();
			return ruleOccurrences;
		}

		for (int i = 0; i < getExRules().size(); i++)
		{
			// EXRULE dates are generated with the same count limit as the RRULE dates.
			DateCollection occurrenceList = getExRules().get_Item(i).generateDates(getStartDateTime().Clone(), fromDate.Clone(
				), toDate.Clone(), nNextOccurrences);
			tmpDateCollection.addRange(occurrenceList);
		}
		for (int i = 0; i < tmpDateCollection.size(); i++)
		{
			ruleOccurrences.remove(tmpDateCollection.getDateTimeAt(i).Clone());
		}
		// tmpDateCollection is reused below for the EXDATE values.
		tmpDateCollection.clear();

		for (int i = 0; i < getRDates().size(); i++)
		{
			// An RDATE value that a rule already produced is not added twice.
			if (!ruleOccurrences.containsItem(getRDates().getDateTimeAt(i).Clone()))
			{
				ruleOccurrences.addItem(getRDates().getDateTimeAt(i).Clone());
			}
		}
		for (int i = 0; i < getExDates().size(); i++)
		{
			// Duplicate EXDATE values are collected once before removal.
			if (!tmpDateCollection.containsItem(getExDates().getDateTimeAt(i).Clone()))
			{
				tmpDateCollection.addItem(getExDates().getDateTimeAt(i).Clone());
			}
		}
		for (int i = 0; i < tmpDateCollection.size(); i++)
		{
			ruleOccurrences.remove(tmpDateCollection.getDateTimeAt(i).Clone());
		}
		// Occurrences must be sorted first, since each exception is matched against the first
		// later occurrence.
		if (this.exceptions != null && this.exceptions.size() != 0 || ruleOccurrences.size() < nNextOccurrences)
		{
			ruleOccurrences.sort();

			if (this.exceptions != null)
			{
				for (int i = 0; i < this.exceptions.size(); i++)
				{
					for (int j = 0; j < ruleOccurrences.size(); j++)
					{
						// Each moved start replaces the first occurrence after it, and matching
						// stops there for that exception. Example: occurrences at 10:00 and 12:00
						// with an exception at 11:00 give 10:00 and 11:00.
						if (DateTime.op_LessThan(this.exceptions.getDateTimeAt(i), ruleOccurrences.getDateTimeAt(j)))
						{
							ruleOccurrences.setRaw(j, this.exceptions.getDateTimeAt(i).Clone());
							break;
						}
					}
				}
			}

			return truncateOccurrences(ruleOccurrences, nNextOccurrences);
		}
		else
		{
			return truncateOccurrences(ruleOccurrences, nNextOccurrences);
		}
	}

	/// <summary>
	/// Creates the <see cref="RecurrencePattern"/> object based on a string that contains a value of an iCal property.
	/// </summary>
	/// <param name="pattern">A string that contains a value of an iCal property.</param>
	/// <returns>
	/// A <see cref="RecurrencePattern"/> object that corresponds to input data.
	/// </returns>    
	public static RecurrencePattern fromiCalendar(String pattern)
	{
		return new RecurrencePattern(pattern);
	}

	public static RecurrencePattern fromRecurrence(String recurrenceXMLstring)
	{
		com.aspose.email.internal.xml.XmlDocument queryStore = new com.aspose.email.internal.xml.XmlDocument();
		queryStore.loadXml(recurrenceXMLstring);
		return fromRecurrenceElement(queryStore.getDocumentElement());
	}

	static RecurrencePattern fromRecurrenceElement(com.aspose.email.internal.xml.XmlElement recurrence)
	{
		return new RecurrencePattern(CalendarRecurrence.fromRecurrence(recurrence).toiCalendar());
	}

	/// <summary>
	/// Converts data of an object to a string that contains a value of an iCal property.
	/// </summary>
	/// <returns>
	/// A string that contains a value of an iCal property.
	/// </returns>
	public String toiCalendar()
	{
		String iCalPropValue = StringArrayUtil.concat(new String[]
		{
			startDateToICal(),
			ruleLinesToICal("RRULE", getRRules()),
			ruleLinesToICal("EXRULE", getExRules()),
			dateLinesToICal("RDATE", getRDates()),
			dateLinesToICal("EXDATE", getExDates())
		} );

		// Each part ends its lines with "\n"; the last newline is dropped so the value does not
		// end with an empty line.
		if (StringArrayUtil.endsWith(iCalPropValue, "\n"))
		{
			iCalPropValue = StringArrayUtil.substringWithLength(iCalPropValue, 0, iCalPropValue.length() - 1);
		}

		return ICalHelper.prepareOutput(iCalPropValue);
	}

	/// <summary>
	/// Gets the date and time of the start of a calendar item.
	/// </summary>
	/// <value>
	/// A <see cref="DateTime"/> that specifies the start of a calendar item.
	/// </value>
	DateTime getStartDateTime()
	{
		return startDate;
	}

	/// <summary>
	/// Gets the date and time of the start of a calendar item.
	/// </summary>
	/// <value>
	/// The <c>java.util.Date</c> instance that specifies the start of a calendar item.
	/// </value>
	public Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	/// <summary>
	/// Sets the date and time of the start of a calendar item.
	/// </summary>
	/// <param name="value">A <see cref="DateTime"/> that specifies the start of a calendar item.</param>
	void setStartDateTime(DateTime value)
	{
		// CloneTo writes into the existing startDate instance instead of replacing the field.
		value.CloneTo(startDate);
	}

	/// <summary>
	/// Sets the date and time of the start of a calendar item.
	/// </summary>
	/// <param name="value">A <c>java.util.Date</c> that specifies the start of a calendar item.</param>
	public void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	/// <summary>
	/// Gets the date and time of the end of a calendar item.
	/// </summary>
	/// <value>
	/// A <see cref="DateTime"/> that specifies the end of a calendar item.
	/// </value>
	DateTime getEndDateTime()
	{
		return endDate;
	}

	/// <summary>
	/// Gets the date and time of the end of a calendar item.
	/// </summary>
	/// <value>
	/// The <c>java.util.Date</c> instance that specifies the end of a calendar item.
	/// </value>
	public Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	/// <summary>
	/// Sets the date and time of the end of a calendar item.
	/// </summary>
	/// <param name="value">A <see cref="DateTime"/> that specifies the end of a calendar item.</param>
	void setEndDateTime(DateTime value)
	{
		value.CloneTo(endDate);
	}

	/// <summary>
	/// Sets the date and time of the end of a calendar item.
	/// </summary>
	/// <param name="value">A <c>java.util.Date</c> that specifies the end of a calendar item.</param>
	public void setEndDate(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	/// <summary>
	/// Gets a <see cref="RecurrenceRuleCollection"/> object that represents RRULE parts in the pattern.
	/// </summary>
	public RecurrenceRuleCollection getRRules()
	{
		// Collections are created on first access, so these getters never return null.
		if (rRules == null)
		{
			rRules = new RecurrenceRuleCollection();
		}
		return rRules;
	}

	/// <summary>
	/// Gets a <see cref="RecurrenceRuleCollection"/> object that represents EXRULE parts in the pattern.
	/// </summary>
	public RecurrenceRuleCollection getExRules()
	{
		if (exRules == null)
		{
			exRules = new RecurrenceRuleCollection();
		}
		return exRules;
	}

	/// <summary>
	/// Gets a <see cref="DateCollection"/> that represents RDATE parts in the pattern.
	/// </summary>
	public DateCollection getRDates()
	{
		if (rDates == null)
		{
			rDates = new DateCollection();
		}
		return rDates;
	}

	/// <summary>
	/// Gets a <see cref="DateCollection"/> that represents EXDATE parts in the pattern.
	/// </summary>
	public DateCollection getExDates()
	{
		if (exDates == null)
		{
			exDates = new DateCollection();
		}
		return exDates;
	}

	/**
	 * Merges the dates of all RRULEs, skipping duplicates.
	 */
	private DateCollection collectRuleOccurrences(RecurrenceRuleCollection iCalRules, DateTime fromDate, DateTime
		toDate, int nNextOccurrences)
	{
		DateCollection rRulesList = new DateCollection();

		for (int i = 0; i < iCalRules.size(); i++)
		{
			DateCollection generatedList = iCalRules.get_Item(i).generateDates(getStartDateTime().Clone(), fromDate.Clone(), toDate
				.Clone(), nNextOccurrences);
			for (int j = 0; j < generatedList.size(); j++)
			{
				if (!rRulesList.containsItem(generatedList.getDateTimeAt(j).Clone()))
				{
					rRulesList.addItem(generatedList.getDateTimeAt(j).Clone());
				}
				// Stops once the count is reached, but only for a single rule when no EXRULE, RDATE,
				// EXDATE or exception can change the set; otherwise more dates are kept because later
				// rules may add earlier dates or later steps may remove some.
				if (iCalRules.size() == 1 && hasNoRecurrenceProperties() && rRulesList.size() == nNextOccurrences)
				{
					return rRulesList;
				}
			}
		}

		return rRulesList;
	}

	private static DateCollection parseDateList(String iCalDatesString)
	{
		DateCollection dateList = new DateCollection();

		// An empty string yields an empty collection.
		if (!"".equals(iCalDatesString))
		{
			// Values follow the first colon and are comma separated; parameters before the colon
			// are skipped.
			String[] datesStartArray = StringArrayUtil.split(StringArrayUtil.substring(iCalDatesString, (StringArrayUtil.indexOf(
				iCalDatesString, ":")) + 1), ',');

			for (int i = 0; i < Array.boxing(datesStartArray).getLength(); i++)
			{
				dateList.addItem(ICalHelper.parseDateTime(datesStartArray[i]).Clone());
			}
		}

		return dateList;
	}

	private String ruleLinesToICal(String iCalPropName, RecurrenceRuleCollection rules)
	{
		String iCalRulePropValue = "";
		if (rules.size() != 0)
		{
			for (int i = 0; i < rules.size(); i++)
			{
				iCalRulePropValue = StringArrayUtil.format("{0}{1}:{2}\n", new Object[]{iCalRulePropValue,
					iCalPropName, rules.get_Item(i).toRuleString()});
			}
		}
		return iCalRulePropValue;
	}

	private String dateLinesToICal(String iCalPropName, DateCollection dates)
	{
		String iCalRulePropValue = "";
		if (dates.size() > 0)
		{
			String iCalTmpString = StringArrayUtil.format("{0}{1}", new Object[]{iCalPropName, ":"});
			for (int i = 0; i < dates.size(); i++)
			{
				// Dates are written as yyyyMMddTHHmmss, separated by commas, with no trailing
				// comma.
				iCalTmpString = StringArrayUtil.format("{0}{1}{2}", new Object[]{iCalTmpString, dates.getDateTimeAt(i)
					.toString("yyyyMMddTHHmmss"), i + 1 == dates.size() ? "" : ","});
			}

			iCalRulePropValue = iCalTmpString;
			iCalRulePropValue = StringArrayUtil.format("{0}\n", new Object[]{iCalRulePropValue});
		}
		return iCalRulePropValue;
	}

	private String startDateToICal()
	{
		String iCalRulePropValue = StringArrayUtil.format("DTSTART:{0}\n", new Object[]{getStartDateTime().toString(
			"yyyyMMddTHHmmss")});

		return iCalRulePropValue;
	}

	private boolean hasNoRecurrenceProperties()
	{
		// True only when there are no EXRULEs, RDATEs, EXDATEs or exceptions. The null checks
		// never succeed for the first three, because their getters create empty collections.
		return !(!(getExRules() == null || getExRules().size() == 0) || !(getRDates() == null || getRDates()
			.size() == 0) || !(getExDates() == null || getExDates().size() == 0) || !(exceptions == null || 
			exceptions.size() == 0));
	}

	private DateCollection truncateOccurrences(DateCollection occurrences, int maxCount)
	{
		// Sorts in place; when nothing needs cutting, the same collection is returned.
		occurrences.sort();

		if (occurrences.size() <= maxCount)
		{
			return occurrences;
		}
		else
		{
			DateCollection truncatedOccurrences = new DateCollection();
			for (int i = 0; i < maxCount; i++)
			{
				truncatedOccurrences.addItem(occurrences.getDateTimeAt(i).Clone());
			}

			return truncatedOccurrences;
		}
	}

	public boolean equals(RecurrencePattern other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		// The RRULE and EXRULE collections compare equal regardless of rule order.
		return
			ObjectHelper.objectEquals(other.getRDates(), getRDates())
				&&
				ObjectHelper.objectEquals(other.getExDates(), getExDates())
				&& ObjectHelper.objectEquals(other.getRRules(), getRRules())
				&& ObjectHelper.objectEquals(other.getExRules(), getExRules())
				&& other.getStartDateTime().equals(getStartDateTime().Clone())
				&& other.getEndDateTime().equals(getEndDateTime().Clone());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires an exact type match, so a subclass instance never equals a RecurrencePattern.
		if (ObjectHelper.getType(obj) != TypeUtils.getTypeInfo(RecurrencePattern.class))
		{
			return false;
		}
		return equals((RecurrencePattern)obj);
	}

	@Override
	public int hashCode()
	{
		int result = getRDates().hashCode();
		// Operator precedence makes this (397 * result) ^ hash, and int overflow wraps. The rule
		// collections hash to a constant, which keeps this consistent with equals.
		result = 397 * result ^ getExDates().hashCode();
		result = 397 * result ^ getRRules().hashCode();
		result = 397 * result ^ getExRules().hashCode();
		result = 397 * result ^ getStartDateTime().hashCode();
		result = 397 * result ^ getEndDateTime().hashCode();
		return result;
	}

	public static boolean op_Equality(RecurrencePattern left, RecurrencePattern
		right)
	{
		return ObjectHelper.objectEquals(left, right);
	}

	public static boolean op_Inequality(RecurrencePattern left, RecurrencePattern
		right)
	{
		// Negation of op_Equality.
		return ObjectHelper.objectEquals(left, right) ? false : true;
	}
}
