/*
 * Models an iCalendar-style recurrence rule: frequency, interval, an end given by count or until
 * date, week start, and lazily created by-part collections. applyRuleString parses a rule string:
 * splitRuleParts validates it, then the end rules, frequency, interval, week start and each
 * by-part are applied in turn. toRuleString writes the rule back. generateDates first stores the
 * start and range dates in fields, which isLimitReached, isInRange, addSecondCandidate,
 * mergeCandidates and expandByWeekNo then read, so those helpers only make sense during a call to
 * generateDates. Each frequency generator steps one period at a time and expands the period
 * through a chain of add and expand methods down to addMinuteCandidate and addSecondCandidate,
 * which filter with the match methods. mergeCandidates applies BYSETPOS per period. describeRule
 * builds English text from the same fields.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CalendarInfo;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Exception;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Provides properties, that describe the frequency, range and occurrence of a recurrent appointment.
 */
public class RecurrenceRule
{
	public RecurrenceRule()
	{
	}

	/**
	 * The frequency code is the partNames index plus 1, so "SECONDLY" at index 0 gives 1 and
	 * "YEARLY" at index 6 gives 7. count is applied only when positive, because setCount would
	 * throw otherwise.
	 */
	RecurrenceRule(String frequency, int count)
	{
		setFrequency(partNames.indexOf(frequency) + 1);
		if (count > 0)
		{
			setCount(count);
		}
	}

	/**
	 * Gets the friendly description of the recurrence rule.
	 */
	public String getFriendlyText()
	{
		return describeRule();
	}
	
	/**
	 * Starts at 1, the same value parseDayOfWeek returns when no week-start value is present.
	 */
	private int weekStart = 1;
	/**
	 * Specifies the day on which the week starts.
	 */
	public int getWeekStart()
	{
		return weekStart;
	}
	
	public void setWeekStart(int value)
	{
		weekStart = value;
	}
	
	/**
	 * Codes 1 to 7 run from seconds to years, as frequencyUnit and parseFrequency show. The
	 * default 4 is the day unit.
	 */
	private int frequency = 4;
	/**
	 * Specifies the frequency of recurrence.
	 */
	public int getFrequency()
	{
		return frequency;
	}
	
	public void setFrequency(int value)
	{
		frequency = value;
	}
	
	/**
	 * Starts at DateTime.MaxValue. It is only consulted when the end type is until.
	 */
	private DateTime untilDate = DateTime.MaxValue.Clone();
	/**
	 * Specifies the date after which no further recurrences should be generated.
	 */
	public java.util.Date getUntil()
	{
		return DateTime.toJava(getUntilDateTime());
	}
	
	/**
	 * Gets the date after which no further recurrences should be generated.
	 */
	DateTime getUntilDateTime()
	{
		return untilDate;
	}
	
	public void setUntil(java.util.Date value)
	{
		setUntilDateTime(DateTime.fromJava(value));
	}
	
	/**
	 * Copies the value into the existing untilDate through CloneTo and switches the end type to
	 * until. A count set earlier keeps its number, but isLimitReached and buildCountPart then
	 * ignore it.
	 */
	void setUntilDateTime(DateTime value)
	{
		value.CloneTo(untilDate);
		setEndType(EndType.Until);
	}
	
	private int count;
	/**
	 * Gets the number of occurrences that should be generated.
	 *  Use it together with property EndType.
	 */
	public int getCount()
	{
		return count;
	}
	
	/**
	 * Rejects 0 and negative values with an exception that quotes the value. A positive value also
	 * switches the end type to count.
	 */
	public void setCount(int value)
	{
		if (value > 0)
		{
			count = value;
			setEndType(EndType.Count);
		}
		else
		{
			throw new Exception(StringArrayUtil.format("{0}{1}{2}{3}", new Object[]{"Incorrect option value of a recurrent rule: 'COUNT=",
				StringFormatter.format(value), "'. ", "The COUNT rule part should be a positive integer."}));
		}
	}
	
	private int interval = 1;
	/**
	 * Specifies how often the recurrence rule repeats. For example, if the property Frequency is set to
	 * Monthly and Interval is set to 2, the event occurs every two months.
	 */
	public int getInterval()
	{
		return interval;
	}
	
	/**
	 * Must be positive, and the default of 1 means every period. buildIntervalPart leaves the
	 * INTERVAL part out when the value is 1.
	 */
	public void setInterval(int value)
	{
		if (value > 0)
		{
			interval = value;
		}
		else
		{
			throw new Exception(StringArrayUtil.format("{0}{1}{2}{3}", new Object[]{"Incorrect option value of a recurrent rule: 'INTERVAL=",
				StringFormatter.format(value), "'. ", "The INTERVAL rule part should be a positive integer."}));
		}
	}
	
	private int endType;
	/**
	 * Gets the type of the end of the recurrence.
	 */
	public int getEndType()
	{
		return endType;
	}
	
	public void setEndType(int value)
	{
		endType = value;
	}
	
	private ByNumberCollection bySecond;
	/**
	 * Specifies the restrictions for generation of secondly recurrences.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getBySecond()
	{
		// Every by-part getter creates its collection on first call with the allowed range, so
		// getters never return null. Because of this, equals, hashCode and toRuleString create
		// every collection as a side effect. The collections built with true as the third argument
		// are the ones whose values are also matched or resolved counting from the end.
		if (bySecond == null)
		{
			bySecond = new ByNumberCollection(0, 59, false);
		}
		return bySecond;
	}
	
	private ByNumberCollection byMinute;
	/**
	 * Specifies the restrictions for generation of minutely recurrences.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getByMinute()
	{
		if (byMinute == null)
		{
			byMinute = new ByNumberCollection(0, 59, false);
		}
		return byMinute;
	}
	
	private ByNumberCollection byHour;
	/**
	 * Specifies the restrictions for generation of hourly recurrences.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getByHour()
	{
		if (byHour == null)
		{
			byHour = new ByNumberCollection(0, 23, false);
		}
		return byHour;
	}
	
	private ByNumberCollection byMonth;
	/**
	 * Gets the properties specifying restrictions for generation of yearly recurrences
	 *  by month number.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getByMonth()
	{
		if (byMonth == null)
		{
			byMonth = new ByNumberCollection(1, 12, false);
		}
		return byMonth;
	}
	
	private ByDayCollection byDay;
	/**
	 * Specifies the restrictions for generation of monthly or yearly recurrences
	 *  by the day of the week.
	 */
	public ByDayCollection getByDay()
	{
		if (byDay == null)
		{
			byDay = new ByDayCollection();
		}
		return byDay;
	}
	
	private ByNumberCollection bySetPos;
	/**
	 * Specifies the recurrence restrictions according to the occurrence numbers of another rule parts.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getBySetPos()
	{
		if (bySetPos == null)
		{
			bySetPos = new ByNumberCollection(1, 366, true);
		}
		return bySetPos;
	}
	
	private ByNumberCollection byMonthDay;
	/**
	 * Specifies the restrictions for generation of monthly or yearly recurrences
	 *  by the numbers of the days of the month.
	 */
	public ByNumberCollection getByMonthDay()
	{
		if (byMonthDay == null)
		{
			byMonthDay = new ByNumberCollection(1, 31, true);
		}
		return byMonthDay;
	}
	
	private ByNumberCollection byYearDay;
	/**
	 * Specifies the restrictions for generation of yearly recurrences
	 *  by the numbers of the days of the year.
	 */
	public ByNumberCollection getByYearDay()
	{
		if (byYearDay == null)
		{
			byYearDay = new ByNumberCollection(1, 366, true);
		}
		return byYearDay;
	}
	
	// Start date of the recurrence
	private DateTime startDate = new DateTime();
	// Start of the range for the generated dates
	private DateTime rangeStart = new DateTime();
	// End of the range for the generated dates
	private DateTime rangeEnd = new DateTime();
	/**
	 * The order of this table matters. parseFrequency relies on indices 0 to 6, parseDayOfWeek on
	 * 7 to 13, applyByPart on 14 to 22, and the constructor on index plus 1. Reordering entries
	 * breaks all of them.
	 */
	private static final StringIndexMap partNames = new StringIndexMap("SECONDLY",
    "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY", "", "", "", "",
    "", "", "", "BYSECOND", "BYMINUTE", "BYHOUR", "BYMONTH", "BYSETPOS", "BYMONTHDAY",
    "BYYEARDAY", "", "BYDAY");

	private ByNumberCollection byWeekNo;
	/**
	 * Specifies the restrictions for generation of weekly recurrences.
	 *  <p>The value is used together with values of other <b>By-Rules</b> properties.</p>
	 */
	public ByNumberCollection getByWeekNo()
	{
		if (byWeekNo == null)
		{
			byWeekNo = new ByNumberCollection(1, 53, true);
		}
		return byWeekNo;
	}
	
	/**
	 * Calculates the recurrence dates based on the rule we have. The dates are in the range specified by the range start date and the range end date.
	 * 
	 * @param startDate
	 *            The start date of the recurrence.
	 * @param rangeStartDate
	 *            The start date of the range for generation of dates.
	 * @param rangeEndDate
	 *            The end date of the range for generation of dates.
	 * @param recursionLimit
	 *            A guard to prevent endless processing.
	 * @return The collection of the generated recurrence dates.
	 */
	DateCollection generateDates(DateTime startDate, DateTime rangeStartDate, DateTime rangeEndDate, int recursionLimit)
	{
		// check for possible mistakes in the settings
		if (getByWeekNo().size() > 0 && getFrequency() != 7)
		{
			// Frequency 7 is yearly, so any BYWEEKNO value with another frequency is rejected
			// before generation starts.
			throw new Exception(StringArrayUtil.format("{0}", new Object[]{"BYWEEKNO rule part is only valid for YEARLY rules."}));
		}
		if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 &&
			getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 &&
			getByYearDay().size() == 0)
		{
			throw new Exception(StringArrayUtil.format("{0}",
				new Object[]{"BYSETPOS must only be used in conjunction with another BYxxx rule part."}));
		}
		// A BYDAY entry with a nonzero occurrence number, such as the second occurrence of a
		// weekday, is only accepted for monthly (6) or yearly (7). With a weekly rule it throws.
		if (getFrequency() != 7 && getFrequency() != 6)
		{
			for (int i = 0; i < getByDay().size(); i++)
			{
				if (getByDay().get_Item(i).getNthOccurrence() != 0)
				{
					throw new Exception(StringArrayUtil.format("{0}",
						new Object[]{"The index of day of week in rule part BYDAY distinct from 0 can be only in MONTHLY or YEARLY RRULE."}));
				}
			}
		}

		// These fields are shared state for all the generation helpers, so a rule instance cannot
		// run two generations at once.
		startDate.CloneTo(this.startDate);
		rangeStartDate.CloneTo(rangeStart);
		rangeEndDate.CloneTo(rangeEnd);

		DateCollection coll = new DateCollection();
		// The start date itself is the first candidate
		if (!isLimitReached(this.startDate.Clone(), coll.size()))
		{
			coll.addItem(this.startDate.Clone());
		}
		switch (getFrequency())
		{
			case Frequency.Secondly:
				{
					// The one-element array works as an out parameter, letting the generator
					// replace the collection, so coll is read back afterwards.
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateSecondly(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Minutely:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateMinutely(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Hourly:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateHourly(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Daily:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateDaily(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Weekly:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateWeekly(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Monthly:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateMonthly(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
			case Frequency.Yearly:
				{
					DateCollection[] dateArrRef = new DateCollection[]{coll};
					generateYearly(dateArrRef, this.startDate.Clone(), recursionLimit);
					coll = dateArrRef[0];
					break;
				}
		}

		// Keeps only dates between rangeStart and rangeEnd inclusive, then sorts them. A start
		// date before rangeStart is dropped here even though it was added earlier.
		DateCollection res = new DateCollection();
		for (int i = 0; i < coll.size(); i++)
		{
			if (isInRange(coll.getDateTimeAt(i).Clone()))
			{
				res.addItem(coll.getDateTimeAt(i).Clone());
			}
		}
		res.sort();
		return res;
	}

	
	/**
	 * Builds a recurrence rule by the object properties.
	 */
	String toRuleString()
	{
		return StringArrayUtil.format("", new Object[]{
			buildFreqPart(),
			buildWeekStartPart(),
			buildCountPart(),
			buildUntilPart(),
			buildIntervalPart(),
			buildByPart(getByMonth(), "BYMONTH"),
			buildByPart(getByWeekNo(), ""),
			buildByPart(getByYearDay(), "BYYEARDAY"),
			buildByPart(getByMonthDay(), "BYMONTHDAY"),
			buildByDayPart(),
			buildByPart(getByHour(), "BYHOUR"),
			buildByPart(getByMinute(), "BYMINUTE"),
			buildByPart(getBySecond(), "BYSECOND"),
			buildByPart(getBySetPos(), "BYSETPOS")});
	}
	
	/**
	 * Parses the string of the recurrence rule and constructs a new instance of the object.
	 * 
	 * @param ruleString The rule string.
	 * @return A new object, corresponding to the rule string, or null for an empty string.
	 */
	static RecurrenceRule parseRecurrenceRule(String ruleString)
	{
		// Only the exact empty string returns null. Any malformed text throws from
		// applyRuleString.
		if (!"".equals(ruleString))
		{
			RecurrenceRule rule = new RecurrenceRule();
			rule.applyRuleString(ruleString);
			return rule;
		}
		return null;
	}
	
	/**
	 * The FREQ keyword of the rule, e.g. WEEKLY.
	 */
	String getFrequencyName()
	{
		// Strips the "FREQ=" prefix, so a weekly rule gives "WEEKLY". It throws for a frequency
		// outside 1 to 7, as buildFreqPart does.
		return buildFreqPart().substring("FREQ=".length());
	}

	private String buildFreqPart()
	{
		switch (getFrequency())
		{
			case Frequency.Secondly: return "FREQ=SECONDLY";
			case Frequency.Minutely: return "FREQ=MINUTELY";
			case Frequency.Hourly: return "FREQ=HOURLY";
			case Frequency.Daily: return "FREQ=DAILY";
			case Frequency.Weekly: return "FREQ=WEEKLY";
			case Frequency.Monthly: return "FREQ=MONTHLY";
			case Frequency.Yearly: return "FREQ=YEARLY";
			default: throw new Exception("Incorrect option value 'FREQ' a recurrent rule.");
		}
	}
	
	private String buildWeekStartPart()
	{
		// The week-start part is left out when the week start equals DayOfWeek.Monday.
		return (getWeekStart() == DayOfWeek.Monday) ? "" : StringArrayUtil.concat(new String[]{"", dayOfWeekCode(getWeekStart())});
	}
	
	private String buildCountPart()
	{
		// Written only when the end type is count; for example, a count of 5 gives ";COUNT=5". The
		// until part below follows the same rule for the until end type.
		if (getEndType() == EndType.Count)
		{
			return StringArrayUtil.format("{0}{1}", new Object[]{";COUNT=",
				StringFormatter.format(getCount())});
		}
		else
		{
			return "";
		}
	}
	
	private String buildUntilPart()
	{
		if (getEndType() == EndType.Until)
		{
			return StringArrayUtil.format("{0}{1}", new Object[]{";UNTIL=",
				getUntilDateTime().toString("")});
		}
		else
		{
			return "";
		}
	}
	
	private String buildIntervalPart()
	{
		if (getInterval() != 1)
		{
			return StringArrayUtil.format("{0}{1}", new Object[]{";INTERVAL=",
				StringFormatter.format(getInterval())});
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Joins the values with commas and no trailing comma. For example, {1,15} with "BYMONTHDAY"
	 * gives ";BYMONTHDAY=1,15". An empty collection gives "".
	 */
	private String buildByPart(ByNumberCollection data, String paramName)
	{
		if (data.size() > 0)
		{
			String listOfParam = StringArrayUtil.format("{0}{1}{2}", new Object[]{";", paramName, "="});
			for (int i = 0; i < data.size(); i++)
			{
				listOfParam = StringArrayUtil.format("{0}{1}{2}", new Object[]{listOfParam,
					StringFormatter.format(data.get_Item(i).intValue()),
					((i + 1) == data.size()) ? "" : ","});
			}
			return listOfParam;
		}
		else
		{
			return "";
		}
	}
	
	private String buildByDayPart()
	{
		if (getByDay().size() > 0)
		{
			// The occurrence number, when it is not 0, is written before the day code, for example
			// -1 followed by the code. Entries are separated by commas.
			StringBuilderWriter builder = new StringBuilderWriter(";BYDAY=");
			for (int i = 0; i < getByDay().size(); i++)
			{
				builder.append(StringArrayUtil.concat(new String[]{
					(getByDay().get_Item(i).getNthOccurrence() == 0) ? "" : StringFormatter.format(getByDay().get_Item(i).getNthOccurrence()),
					dayOfWeekCode(getByDay().get_Item(i).getDayOfWeek()),
					((i + 1) == getByDay().size()) ? "" : ","}));
			}
			return builder.toString();
		}
		else
		{
			return "";
		}
	}
	
	private String dayOfWeekCode(int dow)
	{
		// Only 0 to 6 are valid, and any other value throws.
		switch (dow)
		{
			case 0: return "";
			case 1: return "";
			case 2: return "";
			case 3: return "";
			case 4: return "";
			case 5: return "";
			case 6: return "";
			default: throw new Exception("Incorrect option value day of week a recurrent rule.");
		}
	}
	
	private void applyEndRules(String[] ruleRooted)
	{
		// COUNT and UNTIL together are rejected. COUNT goes through setCount, which rejects values
		// of 0 or less, and UNTIL is parsed by RuleStringHelper.parseDate. With neither present
		// the end type becomes None, which isLimitReached treats as endless apart from the range
		// end.
		String count = RuleStringHelper.getOptionValue(ruleRooted, "COUNT");
		String until = RuleStringHelper.getOptionValue(ruleRooted, "UNTIL");
		if ((until != null) && (count != null))
		{
			throw new Exception("At a recurrent rule there are simultaneously parts COUNT and UNTIL");
		}
		else if (count != null)
		{
			setCount(BoolUtil.parseInt(count));
			setEndType(EndType.Count);
		}
		else if (until != null)
		{
			setUntilDateTime(RuleStringHelper.parseDate(StringArrayUtil.replace(until, "", "")).Clone());
			setEndType(EndType.Until);
		}
		else
		{
			// rule does not contain recurrence boundaries - endless
			setEndType(EndType.None);
		}
	}
	
	
	private int parseFrequency(String[] rule)
	{
		// FREQ is required: a missing or unknown value throws with the value quoted. Each index 0
		// to 6 maps to code index plus 1.
		String freq = RuleStringHelper.getOptionValue(rule, "FREQ");
		switch (RecurrenceRule.partNames.indexOf(freq))
		{
			case 0: //SECONDLY
				return 1;
			case 1: //MINUTELY
				return 2;
			case 2: //HOURLY
				return 3;
			case 3: //DAILY
				return 4;
			case 4: //WEEKLY
				return 5;
			case 5: //MONTHLY
				return 6;
			case 6: //YEARLY
				return 7;
			default:
				throw new Exception(StringArrayUtil.format("{0}{1}{2}",
					new Object[]{"Incorrect option value 'FREQ' a recurrent rule: '", freq, "'"}));
		}
	}
	
	private int parseDayOfWeek(String dow)
	{
		// A null or empty value gives 1. Indices 7 to 13 of partNames map to 0 to 6, and anything
		// else throws.
		if (StringArrayUtil.isNullOrEmpty(dow))
		{
			return 1;
		}
		else
		{
			switch (RecurrenceRule.partNames.indexOf(dow))
			{
			case 7:
				return 0;
			case 8:
				return 1;
			case 9:
				return 2;
			case 10:
				return 3;
			case 11:
				return 4;
			case 12:
				return 5;
			case 13:
				return 6;
			default:
				throw new Exception(StringArrayUtil.format("{0}{1}{2}",
					new Object[]{"Incorrect option value 'BYDAY' a recurrent rule: '", dow, "'"}));
			}
		}
	}
	
	private void applyRuleString(String ruleStr)
	{
		// splitRuleParts validates the whole string before anything is set. By-parts are appended
		// to their collections, so this relies on a fresh instance, as parseRecurrenceRule
		// provides. A missing INTERVAL falls back to 1.
		String[] ruleRooted = splitRuleParts(ruleStr);
		applyEndRules(ruleRooted);

		setFrequency(parseFrequency(ruleRooted));
		String interv = RuleStringHelper.getOptionValue(ruleRooted, "INTERVAL");
		setInterval((interv == null) ? 1 : BoolUtil.parseInt(interv));

		setWeekStart(parseDayOfWeek(RuleStringHelper.getOptionValue(ruleRooted, "")));

		applyByPart(ruleRooted, "BYSECOND");
		applyByPart(ruleRooted, "BYMINUTE");
		applyByPart(ruleRooted, "BYHOUR");
		applyByPart(ruleRooted, "BYMONTH");
		applyByPart(ruleRooted, "BYSETPOS");
		applyByPart(ruleRooted, "BYMONTHDAY");
		applyByPart(ruleRooted, "BYYEARDAY");
		applyByPart(ruleRooted, "");
		applyByPart(ruleRooted, "BYDAY");
	}
	
	private String[] splitRuleParts(String ruleStr)
	{
		//possible options
		String[] optNames = new String[]{"FREQ", "UNTIL", "COUNT", "INTERVAL", "BYSECOND",
			"BYMINUTE", "BYHOUR", "BYDAY", "BYMONTHDAY", "BYYEARDAY", "", "BYMONTH", "BYSETPOS", ""};

		//the rule prefix is separated from the options by the character ':'
		int stamp = StringArrayUtil.indexOf(ruleStr, ":");
		// Exactly one ':' must be present, and the text after it must not be blank. The prefix
		// before it is discarded. For example, "X:FREQ=DAILY;COUNT=3" returns
		// {"FREQ=DAILY","COUNT=3"}, while a value that contains a second ':' throws.
		if (stamp > -1)
		{
			//there must be exactly two parts: the prefix and the options
			String[] ruleRootUnderRuleParts = StringArrayUtil.split(ruleStr, ':');
			if (Array.boxing(ruleRootUnderRuleParts).getLength() != 2 || "".equals(StringArrayUtil.trim(ruleRootUnderRuleParts[1])))
			{
				throw new Exception(StringArrayUtil.format("{0}{1}",
					new Object[]{"The string of a recurrent rule does not correspond to the standard: ", "options of a rule  is not retrieved"}));
			}

			//Get separate options:
			String[] ruleRoot = StringArrayUtil.split(ruleRootUnderRuleParts[1], ';');
			for (int i = 0; i < Array.boxing(ruleRoot).getLength(); i++)
			{
				for (int k = 0; k < Array.boxing(optNames).getLength(); k++)
				{
					String[] ruleRootUnderOption = StringArrayUtil.split(ruleRoot[i], '=');
					//each option contains two parts divided by character '='.
					if (Array.boxing(ruleRootUnderOption).getLength() != 2)
					{
						throw new Exception(StringArrayUtil.format("{0}{1}",
							new Object[]{"The string of a recurrent rule does not correspond to the standard: '", "the character '=' in an option of a rule is not retrieved"}));
					}
					else if ("".equals(ruleRootUnderOption[1]))
					{
						throw new Exception(StringArrayUtil.format("{0}{1}",
							new Object[]{"The string of a recurrent rule does not correspond to the standard: ", "value of an option a rule is not defined"}));
					}

					// The first matching name ends the search. Reaching the last name without a
					// match throws, with the option name quoted.
					if (StringArrayUtil.isMatch(ruleRootUnderOption[0], optNames[k]))
					{
						break;
					}
					else if (k == (Array.boxing(optNames).getLength() - 1))
					{
						throw new Exception(StringArrayUtil.format("{0}{1}{2}",
							new Object[]{"The string of a recurrent rule does not correspond to the standard: invalid option name '", StringArrayUtil.split(ruleRoot[i], '=')[0], "'"}));
					}
				}
			}
			return ruleRoot;
		}
		else
		{
			throw new Exception(StringArrayUtil.format("{0}{1}",
				new Object[]{"The string of a recurrent rule does not correspond to the standard: ", "there is no character ':'"}));
		}
	}

	
	private void applyByPart(String[] ruleRoot, String optionName)
	{
		// Absent options leave their collection untouched. The value is a comma list, and each
		// item is parsed to an int.
		String rpart = RuleStringHelper.getOptionValue(ruleRoot, optionName);
		if (rpart != null)
		{
			String[] parts = StringArrayUtil.split(rpart, ',');
			for (int i = 0; i < Array.boxing(parts).getLength(); i++)
			{
				String currentPart = parts[i];
				int curInt;
				try
				{
					if (!"BYDAY".equals(optionName))
					{
						curInt = BoolUtil.parseInt(currentPart);
					}
					else
					{
						// a BYDAY value ends with the day of week; the rest is the occurrence number
						curInt = BoolUtil.parseInt("".equals(StringArrayUtil.remove(currentPart, currentPart.length() - 2, 2)) ? "0" : StringArrayUtil.remove(currentPart, currentPart.length() - 2, 2));
					}
				}
				catch (FormatException e)
				{
					// A number that does not parse throws with the whole option value quoted, not
					// only the bad item.
					throw new Exception(StringArrayUtil.format("{0}{1}{2}{3}{4}",
						new Object[]{"Incorrect value of an option of a recurrent rule: '", optionName, "=", rpart, "'"}));
				}

				String context = StringArrayUtil.format("{0}{1}{2}{3}{4}",
					new Object[]{" Rule part '", optionName, " = ", currentPart, "'"});

				// Range errors from a collection's add are rethrown with the rule part text
				// appended to their message. Index 21 feeds the week-number collection.
				switch (RecurrenceRule.partNames.indexOf(optionName))
				{
					case 14: //BYSECOND
						{
							try
							{
								getBySecond().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 15: //BYMINUTE
						{
							try
							{
								getByMinute().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 16: //BYHOUR
						{
							try
							{
								getByHour().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 17: //BYMONTH
						{
							try
							{
								getByMonth().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 18: //BYSETPOS
						{
							try
							{
								getBySetPos().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 19: //BYMONTHDAY
						{
							try
							{
								getByMonthDay().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 20: //BYYEARDAY
						{
							try
							{
								getByYearDay().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 21:
						{
							try
							{
								getByWeekNo().add(curInt);
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
					case 22: //BYDAY
						{
							try
							{
								getByDay().add(new ByDay(curInt, parseDayOfWeek(StringArrayUtil.substring(currentPart, currentPart.length() - 2))));
							}
							catch (RuntimeException e)
							{
								throw new Exception(StringArrayUtil.format("{0}{1}",
									new Object[]{e.getMessage(), context}));
							}
							break;
						}
				}
			}
		}
	}
	
	/**
	 * With BYSETPOS present only matching and de-duplication happen here, because mergeCandidates
	 * applies the limit, start and range checks after choosing positions. Without BYSETPOS a
	 * candidate must come after startDate (the start itself was already added), stay within the
	 * limit for the current size, match every by-part, and not be a duplicate.
	 */
	private void addSecondCandidate(DateCollection[] coll, DateTime candidate)
	{
		if (getBySetPos().size() > 0)
		{
			if (matchesAll(candidate.Clone()))
			{
				if (!coll[0].containsItem(candidate.Clone()))
				{
					coll[0].addItem(candidate.Clone());
				}
			}
		}
		else
		{
			if (DateTime.op_GreaterThan(candidate, startDate))
			{
				if (!isLimitReached(candidate.Clone(), coll[0].size()))
				{
					if (matchesAll(candidate.Clone()))
					{
						if (!coll[0].containsItem(candidate.Clone()))
						{
							coll[0].addItem(candidate.Clone());
						}
					}
				}
			}
		}
	}
	
	private void addMinuteCandidate(DateCollection[] coll, DateTime candidate)
	{
		// With BYSETPOS the limit check is skipped, so every candidate of the period is collected
		// and positions can be counted. Only by-parts not expanded at this frequency are tested,
		// through matchesFrequency.
		if ((isLimitReached(candidate.Clone(), coll[0].size()) && getBySetPos().size() <= 0) == false)
		{
			if (matchesFrequency(candidate.Clone()))
			{
				if (!coll[0].containsItem(candidate.Clone()))
				{
					coll[0].addItem(candidate.Clone());
				}
			}
		}
	}
	
	/**
	 * By-parts finer than the frequency are expanded by the add methods, so only coarser parts are
	 * tested. For example, a daily rule checks month, week number, year day, month day and
	 * weekday, but not hour, minute or second. A yearly rule checks only the week number, because
	 * expandMonthLevel expands the rest.
	 */
	private boolean matchesFrequency(DateTime dt)
	{
		switch (getFrequency())
		{
			case Frequency.Secondly:
				return matchesAll(dt.Clone());
			case Frequency.Minutely:
				return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) &&
				matchesMonthDay(dt.Clone()) && matchesDay(dt.Clone()) && matchesHour(dt.Clone()) && matchesMinute(dt.Clone());
			case Frequency.Hourly:
				return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) &&
				matchesMonthDay(dt.Clone()) && matchesDay(dt.Clone()) && matchesHour(dt.Clone());
			case Frequency.Daily:
				return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) &&
				matchesMonthDay(dt.Clone()) && matchesDay(dt.Clone());
			case Frequency.Weekly:
				return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) &&
				matchesMonthDay(dt.Clone());
			case Frequency.Monthly:
				return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone());
			case Frequency.Yearly:
				return matchesWeekNo(dt.Clone());
			default:
				return matchesAll(dt.Clone());
		}
	}
	
	private void generateSecondly(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// Steps by the interval in seconds. The loop keeps going while the size is at most
		// recursionLimit, so a limit of 10 still allows an eleventh entry.
		while (isLimitReached(date.Clone(), coll[0].size()) == false &&
			coll[0].size() <= recursionLimit)
		{
			addSecondCandidate(coll, date.Clone());
			date = date.addSeconds(getInterval());
		}
	}
	
	private void generateMinutely(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// After the first pass the limit is tested against the date truncated to its minute, so a
		// minute whose start lies inside the until date still expands. The first pass uses the
		// exact start date.
		while (isLimitReached((DateTime.op_Inequality(startDate, date)) ?
			new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(),
			date.getMinute(), 0) : date.Clone(), coll[0].size()) == false &&
			coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr1 = new DateCollection[]{tempColl};
			// Each generator hands its period to the next finer expander: minutes to
			// addHourCandidate (BYSECOND), hours to addDayCandidate (BYMINUTE), days to
			// addWeekCandidate (BYHOUR), weeks to addMonthCandidate (BYDAY within the week),
			// months to addYearCandidate, and years to expandMonthLevel. The period's candidates
			// are then merged through mergeCandidates.
			addHourCandidate(tempArr1, date.Clone());
			tempColl = tempArr1[0];
			DateCollection[] tempArr2 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr3 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr2, tempArr3);
			tempColl = tempArr3[0];
			coll[0] = tempArr2[0];
			date = date.addMinutes(getInterval());
		}
	}
	
	private void generateHourly(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// The limit is tested at the start of each hour after the first pass.
		while (isLimitReached((DateTime.op_Inequality(startDate, date)) ?
			new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), 0, 0) :
			date.Clone(), coll[0].size()) == false && coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr4 = new DateCollection[]{tempColl};
			addDayCandidate(tempArr4, date.Clone());
			tempColl = tempArr4[0];
			DateCollection[] tempArr5 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr6 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr5, tempArr6);
			tempColl = tempArr6[0];
			coll[0] = tempArr5[0];
			date = date.addHours(getInterval());
		}
	}
	
	private void generateDaily(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// The limit is tested at midnight of each day after the first pass.
		while (isLimitReached((DateTime.op_Inequality(startDate, date)) ?
			new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0) :
			date.Clone(), coll[0].size()) == false && coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr7 = new DateCollection[]{tempColl};
			addWeekCandidate(tempArr7, date.Clone());
			tempColl = tempArr7[0];
			DateCollection[] tempArr8 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr9 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr8, tempArr9);
			tempColl = tempArr9[0];
			coll[0] = tempArr8[0];
			date = date.addDays(getInterval());
		}
	}
	
	private void generateWeekly(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// Weeks are added with the current culture's calendar. The limit is tested at the start of
		// the week given by weekStart.
		CalendarInfo calendar = Culture.getCurrent().getCalendar(); //calendar of the current culture
		while (isLimitReached(
			(DateTime.op_Inequality(startDate, date)) ? RecurrenceDates.getWeekStart(date.Clone(), getWeekStart()) :
			date.Clone(), coll[0].size()) == false && coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr10 = new DateCollection[]{tempColl};
			addMonthCandidate(tempArr10, date.Clone());
			tempColl = tempArr10[0];
			DateCollection[] tempArr11 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr12 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr11, tempArr12);
			tempColl = tempArr12[0];
			coll[0] = tempArr11[0];
			date = calendar.addWeeks(date.Clone(), getInterval());
		}
	}
	
	private void generateMonthly(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// The limit is tested at the first day of each month after the first pass.
		while (isLimitReached(
			(DateTime.op_Inequality(startDate, date)) ? new DateTime(date.getYear(), date.getMonth(), 1, 0,
			0, 0) : date.Clone(), coll[0].size()) == false && coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr13 = new DateCollection[]{tempColl};
			addYearCandidate(tempArr13, date.Clone());
			tempColl = tempArr13[0];
			DateCollection[] tempArr14 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr15 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr14, tempArr15);
			tempColl = tempArr15[0];
			coll[0] = tempArr14[0];

			//Without BYMONTHDAY, BYDAY, BYHOUR, BYMINUTE and BYSECOND, skip months that lack the day of the start date.
			int i = 0;
			// Without any of the listed by-parts, months whose addMonths result falls on a
			// different day than the start day are skipped. For example, starting on January 31
			// with interval 1, a February result differs from 31, so i becomes 1 and the next date
			// is March 31. The count always steps from the current date.
			while ((date.addMonths(getInterval() + i).getDay() != startDate.getDay()) && getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute().size() == 0 && getBySecond().size() == 0)
			{
				i += 1;
			}
			date = date.addMonths(getInterval() + i);
		}
	}

	private void generateYearly(DateCollection[] coll, DateTime date, int recursionLimit)
	{
		// The limit is tested at January 1 of each year after the first pass, and each year steps
		// by the interval.
		while (isLimitReached(
			(DateTime.op_Inequality(startDate, date)) ? new DateTime(date.getYear(), 1, 1, 0, 0, 0) :
			date.Clone(), coll[0].size()) == false && coll[0].size() <= recursionLimit)
		{
			DateCollection tempColl = new DateCollection();
			DateCollection[] tempArr16 = new DateCollection[]{tempColl};
			expandMonthLevel(tempArr16, date.Clone());
			tempColl = tempArr16[0];
			DateCollection[] tempArr17 = new DateCollection[]{coll[0]};
			DateCollection[] tempArr18 = new DateCollection[]{tempColl};
			mergeCandidates(tempArr17, tempArr18);
			tempColl = tempArr18[0];
			coll[0] = tempArr17[0];
			date = date.addYears(getInterval());
		}
	}
	
	/**
	 * Returns true when the end type is count and the candidate count has reached count, or the
	 * end type is until and dt is after the until date. It also returns true in every case when dt
	 * is after rangeEnd. With end type None only the range end applies. For example, with count 3
	 * and 3 candidates it returns true.
	 */
	private boolean isLimitReached(DateTime dt, int candidatesCount)
	{
		// The end condition (COUNT or UNTIL) is met, or the date is past the end of the range
		return ((getEndType() != EndType.Count || candidatesCount >= getCount())
			&& (getEndType() != EndType.Until || !DateTime.op_LessThanOrEqual(dt, getUntilDateTime()))
			&& getEndType() != EndType.None) || DateTime.op_GreaterThan(dt, rangeEnd);
	}
	
	private boolean isInRange(DateTime dt)
	{
		// Both range ends are inclusive.
		if ((DateTime.op_GreaterThanOrEqual(dt, rangeStart)) && (DateTime.op_LessThanOrEqual(dt, rangeEnd)))
		{
			return true;
		}
		return false;
	}
	
	private boolean matchesMonth(DateTime cur)
	{
		return ((getByMonth().size() > 0) ? getByMonth().containsItem(Integer.valueOf(cur.getMonth())) :
			true);
	}
	
	private boolean matchesWeekNo(DateTime cur)
	{
		// Also matches the negative form curWN minus the weeks in the ISO year minus 1. For
		// example, week 52 of a 52-week year is -1, so BYWEEKNO=-1 matches it.
		int curWN = RecurrenceDates.countWeekdayUpTo(cur.Clone(), getWeekStart());
		return ((getByWeekNo().size() > 0) ? ( (getByWeekNo().containsItem(Integer.valueOf(curWN))) || (getByWeekNo().containsItem(Integer.valueOf(curWN - RecurrenceDates.getWeeksInIsoYear(cur.getYear(), getWeekStart()) - 1))) ) : true);
	}
	
	private boolean matchesYearDay(DateTime cur)
	{
		CalendarInfo calendar = Culture.getCurrent().getCalendar();
		// Also matches the negative form. For example, December 31 of a 365-day year gives 365 -
		// 365 - 1 = -1.
		return ((getByYearDay().size() > 0) ? ( (getByYearDay().containsItem(Integer.valueOf(calendar.getDayOfYear(cur.Clone())))) || (getByYearDay().containsItem(Integer.valueOf(calendar.getDayOfYear(cur.Clone()) - calendar.getDaysInYear(cur.getYear()) - 1))) ) : true);
	}
	
	private boolean matchesMonthDay(DateTime cur)
	{
		CalendarInfo calendar = Culture.getCurrent().getCalendar();
		// Also matches the negative form. For example, day 30 of a 30-day month is -1.
		return ((getByMonthDay().size() > 0) ? ( (getByMonthDay().containsItem(Integer.valueOf(cur.getDay()))) || (getByMonthDay().containsItem(Integer.valueOf(cur.getDay() - calendar.getDaysInMonth(cur.getYear(), cur.getMonth()) - 1))) ) : true);
	}
	
	private boolean matchesDay(DateTime cur)
	{
		int wl = 0;
		int dc = 0;
		// Monthly (6) and yearly (7) rules pass a week count and a weekday count for the month or
		// the year to containsDay. Other frequencies pass 0 for both.
		if (getFrequency() == 6)
		{
			wl = RecurrenceDates.countWeeksInMonth(cur.Clone());
			dc = RecurrenceDates.countWeekdayInMonth(cur.Clone(), cur.getDayOfWeek());
		}
		if (getFrequency() == 7)
		{
			wl = RecurrenceDates.countWeeksInYear(cur.Clone());
			dc = RecurrenceDates.countWeekdayInYear(cur.Clone(), cur.getDayOfWeek());
		}
		return ((getByDay().size() > 0) ? getByDay().containsDay(new ByDay(wl, cur.getDayOfWeek()), dc) : true);
	}
	
	private boolean matchesHour(DateTime cur)
	{
		return ((getByHour().size() > 0) ? getByHour().containsItem(Integer.valueOf(cur.getHour())) : true);
	}
	
	private boolean matchesMinute(DateTime cur)
	{
		return ((getByMinute().size() > 0) ? getByMinute().containsItem(Integer.valueOf(cur.getMinute())) :
			true);
	}
	
	private boolean matchesSecond(DateTime cur)
	{
		return ((getBySecond().size() > 0) ? getBySecond().containsItem(Integer.valueOf(cur.getSecond())) :
			true);
	}
	
	boolean matchesAll(DateTime cur)
	{
		// Every by-part must match, and an empty collection matches any value.
		if (matchesMonth(cur.Clone()) && matchesWeekNo(cur.Clone()) && matchesYearDay(cur.Clone()) && matchesMonthDay(cur.Clone()) && matchesDay(cur.Clone()) && matchesHour(cur.Clone()) && matchesMinute(cur.Clone()) && matchesSecond(cur.Clone()))
		{
			return true;
		}
		return false;
	}
	
	private void addHourCandidate(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Each BYSECOND value becomes its own candidate within the current minute and goes to
		// addSecondCandidate. Without BYSECOND the time is filtered as it is.
		if (getBySecond().size() > 0)
		{
			for (int i = 0; i < getBySecond().size(); i++)
			{
				addSecondCandidate(acceptedCandidates, new DateTime(cur.getYear(), cur.getMonth(),
					cur.getDay(), cur.getHour(), cur.getMinute(), getBySecond().get_Item(i)));
			}
		}
		else
		{
			addMinuteCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void addDayCandidate(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Each BYMINUTE value becomes its own candidate in the current hour, keeping the seconds.
		if (getByMinute().size() > 0)
		{
			for (int i = 0; i < getByMinute().size(); i++)
			{
				addHourCandidate(acceptedCandidates, new DateTime(cur.getYear(), cur.getMonth(),
					cur.getDay(), cur.getHour(), getByMinute().get_Item(i), cur.getSecond()));
			}
		}
		else
		{
			addHourCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void addWeekCandidate(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Each BYHOUR value becomes its own candidate on the current day, keeping the minutes and
		// seconds.
		if (getByHour().size() > 0)
		{
			for (int i = 0; i < getByHour().size(); i++)
			{
				addDayCandidate(acceptedCandidates, new DateTime(cur.getYear(), cur.getMonth(),
					cur.getDay(), getByHour().get_Item(i), cur.getMinute(), cur.getSecond()));
			}
		}
		else
		{
			addDayCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void addMonthCandidate(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Moves cur by the difference between the target weekday's distance from weekStart and
		// cur's own distance, which keeps each candidate in the week that contains cur.
		if (getByDay().size() > 0)
		{
			for (int i = 0; i < getByDay().size(); i++)
			{
				addWeekCandidate(acceptedCandidates, cur.addDays(
					RecurrenceDates.daysBetweenWeekdays(getByDay().get_Item(i).getDayOfWeek(), getWeekStart()) -
					RecurrenceDates.daysBetweenWeekdays(cur.getDayOfWeek(), getWeekStart())).Clone());
			}
		}
		else
		{
			addWeekCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void addYearCandidate(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Expands BYMONTHDAY, and BYDAY within the month when the rule is not yearly. Candidates
		// found there have already passed addMinuteCandidate and are then filtered again further
		// down. When nothing was found, cur itself continues.
		DateCollection tempColl = new DateCollection();
		DateCollection[] tempArr19 = new DateCollection[]{tempColl};
		expandByMonthDay(tempArr19, cur.Clone());
		tempColl = tempArr19[0];
		if (getFrequency() != 7)
		{
			DateCollection[] tempArr20 = new DateCollection[]{tempColl};
			expandYearByDay(tempArr20, cur.Clone());
			tempColl = tempArr20[0];
		}

		if (tempColl.size() > 0)
		{
			for (int i = 0; i < tempColl.size(); i++)
			{
				addWeekCandidate(acceptedCandidates, tempColl.getDateTimeAt(i).Clone());
			}
		}
		else
		{
			addWeekCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void expandByMonthDay(DateCollection[] acceptedCandidates, DateTime cur)
	{
		CalendarInfo calendar = Culture.getCurrent().getCalendar();
		for (int i = 0; i < getByMonthDay().size(); i++)
		{
			// Negative values are resolved against the month length. Days beyond the month, such
			// as 31 in April, are skipped.
			int monthday = RecurrenceDates.resolveNthOccurrence(getByMonthDay().get_Item(i),
				calendar.getDaysInMonth(cur.getYear(), cur.getMonth()));
			//skip days that do not exist in this month
			if (monthday <= calendar.getDaysInMonth(cur.getYear(), cur.getMonth()))
			{
				cur = new DateTime(cur.getYear(), cur.getMonth(), monthday, cur.getHour(),
					cur.getMinute(), cur.getSecond());
				addMinuteCandidate(acceptedCandidates, cur.Clone());
			}
		}
	}
	
	private void expandYearByDay(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Despite its name this works within cur's month. Occurrence 0 yields every such weekday
		// of the month, numbered 1 to the count, and any other occurrence yields only that nth
		// weekday.
		for (int i = 0; i < getByDay().size(); i++)
		{
			if (getByDay().get_Item(i).getNthOccurrence() == 0)
			{
				for (int j = 1; j <= RecurrenceDates.countWeekdayInMonth(cur.Clone(), getByDay().get_Item(i).getDayOfWeek()); j++)
				{
					RecurrenceDates.getNthWeekdayInMonth(cur.Clone(), new ByDay(j,
						getByDay().get_Item(i).getDayOfWeek())).CloneTo(cur);
					addMinuteCandidate(acceptedCandidates, cur.Clone());
				}
			}
			else
			{
				RecurrenceDates.getNthWeekdayInMonth(cur.Clone(), getByDay().get_Item(i)).CloneTo(cur);
				addMinuteCandidate(acceptedCandidates, cur.Clone());
			}
		}
	}
	
	private void expandMonthLevel(DateCollection[] acceptedCandidates, DateTime cur)
	{
		// Collects candidates from BYMONTH, BYWEEKNO, BYYEARDAY and BYDAY within the year into one
		// list, and passes each to addYearCandidate. With no candidates, cur itself is passed on.
		DateCollection tempFlattenedCandidates = new DateCollection();
		DateCollection[] flattenedRef = new DateCollection[]{tempFlattenedCandidates};
		expandByMonth(flattenedRef, cur.Clone());
		tempFlattenedCandidates = flattenedRef[0];
		flattenedRef[0] = tempFlattenedCandidates;
		expandByWeekNo(flattenedRef, cur.Clone());
		tempFlattenedCandidates = flattenedRef[0];
		flattenedRef[0] = tempFlattenedCandidates;
		expandByYearDay(flattenedRef, cur.Clone());
		tempFlattenedCandidates = flattenedRef[0];
		flattenedRef[0] = tempFlattenedCandidates;
		expandMonthByDay(flattenedRef, cur.Clone());
		tempFlattenedCandidates = flattenedRef[0];

		if (tempFlattenedCandidates.size() > 0)
		{
			for (int i = 0; i < tempFlattenedCandidates.size(); i++)
			{
				addYearCandidate(acceptedCandidates, tempFlattenedCandidates.getDateTimeAt(i).Clone());
			}
		}
		else
		{
			addYearCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void expandByMonth(DateCollection[] acceptedCandidates, DateTime cur)
	{
		CalendarInfo calendar = Culture.getCurrent().getCalendar();
		// startDay is taken before the loop, so clamping in one month does not carry into the
		// next. For example, start day 31 with BYMONTH=2 in a non-leap year gives February 28, and
		// a following BYMONTH=3 still gives March 31.
		int startDay = cur.getDay();
		for (int i = 0; i < getByMonth().size(); i++)
		{
			int newMonth = RecurrenceDates.resolveNthOccurrence(getByMonth().get_Item(i),
				calendar.getMonthsInYear(cur.getYear()));
			int daysInMonth = calendar.getDaysInMonth(cur.getYear(), newMonth);
			int newDay = (startDay > daysInMonth) ? daysInMonth : startDay;
			cur = new DateTime(cur.getYear(), newMonth, newDay, cur.getHour(), cur.getMinute(), cur.getSecond());

			if (getByMonthDay().size() > 0)
			{
				expandByMonthDay(acceptedCandidates, cur.Clone());
			}
			else
			{
				addMinuteCandidate(acceptedCandidates, cur.Clone());
			}
		}
	}
	
	private void expandByWeekNo(DateCollection[] acceptedCandidates, DateTime cur)
	{
		for (int i = 0; i < getByWeekNo().size(); i++)
		{
			// Pairs the week number with the start date's weekday to find that weekday's date in
			// the requested week, keeping cur's time of day.
			ByDay refValue = new ByDay(getByWeekNo().get_Item(i), startDate.getDayOfWeek());
			DateTime newWeekDate = RecurrenceDates.getDateInIsoYear(cur.getYear(), refValue,
				getWeekStart()).Clone();
			addMinuteCandidate(acceptedCandidates, new DateTime(newWeekDate.getYear(),
				newWeekDate.getMonth(), newWeekDate.getDay(), cur.getHour(), cur.getMinute(),
				cur.getSecond()).Clone());
		}
	}
	
	private void expandByYearDay(DateCollection[] acceptedCandidates, DateTime cur)
	{
		CalendarInfo calendar = Culture.getCurrent().getCalendar();
		for (int i = 0; i < getByYearDay().size(); i++)
		{
			DateTime yearDay = new DateTime(cur.getYear(), 1, 1, cur.getHour(),
				cur.getMinute(), cur.getSecond());
			// Counts from January 1. For example, day 60 gives March 1 in a non-leap year and
			// February 29 in a leap year.
			yearDay = yearDay.addDays(
				RecurrenceDates.resolveNthOccurrence(getByYearDay().get_Item(i),
				calendar.getDaysInYear(cur.getYear())) - 1);
			yearDay.CloneTo(cur);
			addMinuteCandidate(acceptedCandidates, cur.Clone());
		}
	}
	
	private void expandMonthByDay(DateCollection[] acceptedCandidates, DateTime cur)
	{
		for (int i = 0; i < getByDay().size(); i++)
		{
			// Works within the year. Occurrence 0 yields every such weekday of the year, and any
			// other occurrence yields only that nth weekday.
			if (getByDay().get_Item(i).getNthOccurrence() == 0)
			{
				for (int j = 1; j <= RecurrenceDates.countWeekdayInYear(cur.Clone(), getByDay().get_Item(i).getDayOfWeek()); j++)
				{
					ByDay refValue = new ByDay(j, getByDay().get_Item(i).getDayOfWeek());
					RecurrenceDates.getNthWeekdayInYear(cur.Clone(), refValue).CloneTo(cur);
					addMinuteCandidate(acceptedCandidates, cur.Clone());
				}
			}
			else
			{
				RecurrenceDates.getNthWeekdayInYear(cur.Clone(), getByDay().get_Item(i)).CloneTo(cur);
				addMinuteCandidate(acceptedCandidates, cur.Clone());
			}
		}
	}
	private String describeRule()
	{
		// Builds "Recur every", then the interval when it is above 1, then the unit, the by-part
		// phrases, and an until or count phrase, ending with a period. For example, a monthly rule
		// with interval 1 and count 3 gives "Recur every  month for a maximum of 3 occurrences.",
		// with the empty interval leaving two spaces.
		StringBuilderWriter sb = new StringBuilderWriter();

		sb.append(StringArrayUtil.format("Recur every {0} {1}", new Object[]{
			(interval > 1) ? StringFormatter.format(interval) : StringArrayUtil.EMPTY,
			((interval > 1) ? StringArrayUtil.format("{0}{1}", new Object[]{frequencyUnit(),
			""}) : frequencyUnit())}));

		sb.append(describeByParts());

		// End type 1 gets the until phrase and end type 2 the count phrase. Any other end type
		// adds no end text.
		if (getEndType() == 1)
		{
			sb.append(StringArrayUtil.format(" on until {0}",
				new Object[]{untilDate.toString()}));
		}
		else if (getEndType() == 2)
		{
			sb.append(StringArrayUtil.format(" for a maximum of {0} occurrences",
				new Object[]{StringFormatter.format(count)}));
		}

		return StringArrayUtil.concat(new String[]{sb.toString(), "."});
	}

	private String frequencyUnit()
	{
		// Frequencies outside 1 to 7 give an empty string.
		switch (frequency)
		{
			case 1: return "second";
			case 2: return "minute";
			case 3: return "hour";
			case 4: return "day";
			case 5: return "";
			case 6: return "month";
			case 7: return "year";
			default: return StringArrayUtil.EMPTY;
		}
	}

	private String describeByParts()
	{
		// Phrases are added in a fixed order, and trailing commas are trimmed from the result.
		StringBuilderWriter sb = new StringBuilderWriter();

		if (getByMonth().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0}",
				new Object[]{formatByNumberList(getByMonth(), true)}));
		}

		if (getByWeekNo().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} week(s) of the year,",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getByWeekNo(), false), new char[]{','})}));
		}

		if (getByYearDay().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} day(s) of the year,",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getByYearDay(), false), new char[]{','})}));
		}

		if (getByMonthDay().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} day(s) of the month,",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getByMonthDay(), false), new char[]{','})}));
		}

		if (getByDay().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0}",
				new Object[]{StringArrayUtil.trimEnd(formatByDayList(getByDay()), new char[]{','})}));
		}

		if (getByHour().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} hour(s)",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getByHour(), false), new char[]{','})}));
		}

		if (getBySecond().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} second(s)",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getBySecond(), false), new char[]{','})}));
		}

		if (getBySetPos().size() > 0)
		{
			sb.append(StringArrayUtil.format(" on the {0} set position(s)",
				new Object[]{StringArrayUtil.trimEnd(formatByNumberList(getBySetPos(), false), new char[]{','})}));
		}

		return StringArrayUtil.trimEnd(sb.toString(), new char[]{','});
	}

	private String formatByDayList(ByDayCollection list)
	{
		StringBuilderWriter sb = new StringBuilderWriter();
		for (int i = 0; i < list.size(); i++)
		{
			String occurrence = "";

			// " and " goes before the last item and a comma after the others, which callers trim
			// from the end. An entry with a negative occurrence is described as counted "from
			// end".
			String spelling = (i == (list.size() - 2)) ? " and " : ",";
			if (!list.get_Item(i).isAllOccurrences())
			{
				sb.append(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).getNthOccurrence()), new char[]{}));
				if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).getNthOccurrence()), new char[]{}), "1"))
				{
					occurrence = "";
				}
				else if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).getNthOccurrence()), new char[]{}), "2"))
				{
					occurrence = "";
				}
				else if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).getNthOccurrence()), new char[]{}), "3"))
				{
					occurrence = "";
				}

				if (list.get_Item(i).getNthOccurrence() > 0)
				{
					sb.append(occurrence);
				}
				else
				{
					sb.append(StringArrayUtil.format("{0} from end ", new Object[]{occurrence}));
				}
			}

			sb.append(StringArrayUtil.format(" {0}{1}",
				new Object[]{EnumExtensions.toString(DayOfWeek.class, list.get_Item(i).getDayOfWeek()), spelling}));
		}

		return sb.toString();
	}

	private String formatByNumberList(ByNumberCollection list, boolean isMonth)
	{
		StringBuilderWriter sb = new StringBuilderWriter();

		for (int i = 0; i < list.size(); i++)
		{
			// Month lists use month names. Other lists write each number, adding "from end" for
			// values of 0 or less.
			String spelling = (i == (list.size() - 2)) ? " and " : ",";
			if (isMonth)
			{
				sb.append(StringArrayUtil.format("{0}{1}",
					new Object[]{monthName(list.get_Item(i)), spelling}));
			}
			else
			{
				String occurrence = "";
				sb.append(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).intValue()), new char[]{}));
				if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).intValue()), new char[]{}), "1"))
				{
					occurrence = "";
				}
				else if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).intValue()), new char[]{}), "2"))
				{
					occurrence = "";
				}
				else if (StringArrayUtil.isMatch(StringArrayUtil.trimStart(StringFormatter.format(list.get_Item(i).intValue()), new char[]{}), "3"))
				{
					occurrence = "";
				}

				if (list.get_Item(i) > 0)
				{
					sb.append(StringArrayUtil.format("{0}{1}", new Object[]{occurrence, spelling}));
				}
				else
				{
					sb.append(StringArrayUtil.format("{0} from end{1}", new Object[]{occurrence, spelling}));
				}
			}
		}

		return sb.toString();
	}

	private String monthName(int month)
	{
		// Only 1 to 12 are valid, and any other value throws ArgumentOutOfRangeException.
		switch (month)
		{
			case 1: return "January";
			case 2: return "February";
			case 3: return "March";
			case 4: return "April";
			case 5: return "May";
			case 6: return "June";
			case 7: return "July";
			case 8: return "August";
			case 9: return "September";
			case 10: return "October";
			case 11: return "November";
			case 12: return "December";
			default: throw new ArgumentOutOfRangeException("Value(the number of the month) should be from 1 to 12.");
		}
	}
	// Merge candidate sets taking into account the BYSETPOS rule
	private void mergeCandidates(DateCollection[] flattenedCandidates, DateCollection[] acceptedCandidates)
	{
		//Sort candidates
		acceptedCandidates[0].sort();

		//Create an index collection for the accepted candidates
		ArrayList setPosIndexColl = new ArrayList();
		// The period's candidates are sorted first. Each BYSETPOS value is resolved against the
		// candidate count and reduced by 1 to a 0-based index, so with 5 candidates position 1
		// picks index 0.
		if (acceptedCandidates[0].size() > 0)
		{
			//Resolve set position indices
			for (int i = 0; i < getBySetPos().size(); i++)
			{
				setPosIndexColl.addItem(RecurrenceDates.resolveNthOccurrence(getBySetPos().get_Item(i),
		 		 acceptedCandidates[0].size()) - 1);
			}
			if (setPosIndexColl.size() > 0)
			{
				//Select required candidate indices
				setPosIndexColl.sort();
				for (int i = 0; i < setPosIndexColl.size(); i++)
				{
					int idx = (Integer) setPosIndexColl.get_Item(i);
					// Indexes outside the candidate list are skipped. A chosen candidate must be
					// within the limit for the number already accepted, not a duplicate, after
					// startDate and in range. Without BYSETPOS every candidate goes through
					// addSecondCandidate instead.
					if ( (idx < acceptedCandidates[0].size()) && (idx >= 0) )
					{
						if (isLimitReached(acceptedCandidates[0].getDateTimeAt(idx).Clone(), flattenedCandidates[0].size()) == false)
						{
							if (!flattenedCandidates[0].containsItem(acceptedCandidates[0].getDateTimeAt(idx).Clone()))
							{
								if (DateTime.op_GreaterThan(acceptedCandidates[0].getDateTimeAt(idx), startDate))
								{
									if (isInRange(acceptedCandidates[0].getDateTimeAt(idx).Clone()))
									{
										flattenedCandidates[0].addItem(acceptedCandidates[0].getDateTimeAt(idx).Clone());
									}
								}
							}
						}
					}
				}
			}
			else
			{
				//Include all candidates
				for (int i = 0; i < acceptedCandidates[0].size(); i++)
				{
					addSecondCandidate(flattenedCandidates, acceptedCandidates[0].getDateTimeAt(i).Clone());
				}
			}
		}
	}
	
	/**
	 * Compares every scalar field and every by-part collection. Because the getters create
	 * collections, a collection that was never touched compares equal to an empty one.
	 */
	public boolean equals(RecurrenceRule other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		return (ObjectHelper.areEqual(Integer.valueOf(other.getWeekStart()), Integer.valueOf(getWeekStart()))) && (ObjectHelper.areEqual(Integer.valueOf(other.getFrequency()), Integer.valueOf(getFrequency()))) &&
			   (ObjectHelper.areEqual(other.getUntilDateTime().Clone(), getUntilDateTime().Clone())) && (ObjectHelper.areEqual(Integer.valueOf(other.getCount()), Integer.valueOf(getCount()))) &&
			   (ObjectHelper.areEqual(Integer.valueOf(other.getInterval()), Integer.valueOf(getInterval()))) && (ObjectHelper.areEqual(Integer.valueOf(other.getEndType()), Integer.valueOf(getEndType()))) &&
			   ObjectHelper.areEqual(other.getBySecond(), getBySecond()) && ObjectHelper.areEqual(other.getByMinute(), getByMinute()) && ObjectHelper.areEqual(other.getByHour(), getByHour()) &&
			   ObjectHelper.areEqual(other.getByMonth(), getByMonth()) && ObjectHelper.areEqual(other.getBySetPos(), getBySetPos()) && ObjectHelper.areEqual(other.getByDay(), getByDay()) &&
			   ObjectHelper.areEqual(other.getByMonthDay(), getByMonthDay()) && ObjectHelper.areEqual(other.getByYearDay(), getByYearDay()) && ObjectHelper.areEqual(other.getByWeekNo(), getByWeekNo());
	}
	
	@Override public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals((Object)null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals((Object)this, obj))
		{
			return true;
		}

		// Requires the exact runtime type, so an instance of a subclass is never equal to a plain
		// RecurrenceRule.
		if (ObjectHelper.getType(obj) != TypeUtils.getTypeInfo(RecurrenceRule.class))
		{
			return false;
		}

		return equals((RecurrenceRule)obj);
	}
	
	@Override public int hashCode()
	{
		// Multiplies by 397 and XORs in each field in a fixed order, using the same fields that
		// equals compares.
		final int prime = 397;
		int result = getByDay().hashCode();
		result = (result * prime) ^ getByHour().hashCode();
		result = (result * prime) ^ getByMinute().hashCode();
		result = (result * prime) ^ getByMonth().hashCode();
		result = (result * prime) ^ getByMonthDay().hashCode();
		result = (result * prime) ^ getBySecond().hashCode();
		result = (result * prime) ^ getBySetPos().hashCode();
		result = (result * prime) ^ getByWeekNo().hashCode();
		result = (result * prime) ^ getByYearDay().hashCode();
		result = (result * prime) ^ getCount();
		result = (result * prime) ^ getEndType();
		result = (result * prime) ^ getFrequency();
		result = (result * prime) ^ getInterval();
		result = (result * prime) ^ getUntilDateTime().hashCode();
		result = (result * prime) ^ getWeekStart();
		return result;
	}
}
