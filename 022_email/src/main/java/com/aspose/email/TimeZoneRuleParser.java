package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;

class TimeZoneRuleParser  // extends Object
{
	static final String[] monthNames = new String[]{};

	static final String[] startWeekNames = new String[]{};

	static final String[] endWeekNames = new String[]{};

	static final String[] weekdayNames = new String[]{};

	static final String[] weekdayRuleNames = new String[]{};

	static final int[] weekdayValues = {0, 1, 2, 3, 4, 5, 6};

	static final int[] maxDayCounts = new int[]{};

	public static List<String> splitTokens(String line, int maxTokens)
	{
		if (StringUtil.isNullOrEmpty(line))
		{
			return null;
		}

		List<String> tokens = new List<String>();

		int idx = 0;
		while (true)
		{
			for (; idx < line.length() && CharClass.isWhiteSpace(line.charAt(idx)); idx++)
			{
				;
			}

			if (idx >= line.length() || line.charAt(idx) == '#')
			{
				break;
			}

			if (maxTokens > 0 && tokens.size() + 1 == maxTokens)
			{
				tokens.addItem(StringUtil.substringFrom(line, idx));
				break;
			}

			// Read token
			int tokenStart = idx;

			do
			{
				if (line.charAt(idx++) == '"')
				{
					while (true)
					{
						if (idx >= line.length())
						{
							throw new AsposeException(StringDecoder.decode(new byte[]{}));
						}
						if (line.charAt(idx++) == '"')
						{
							break;
						}
					}
				}
			}
			while (idx < line.length() && !CharClass.isWhiteSpace(line.charAt(idx)) && line.charAt(idx) != '#');

			if (idx != tokenStart)
			{
				tokens.addItem(StringUtil.substring(line, tokenStart, idx - tokenStart));
			}
		}

		return tokens;
	}

	public static TimeSpan parseTimeSpan(String text)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if ("-".equals(text))
		{
			return TimeSpan.Zero.Clone();
		}

		String[] timeParts = StringUtil.split(text, ':');

		int result = 0;
		int hourSeconds = Base64.parseInt(timeParts[0]) * 3600;

		// The sign of the hours applies to the minutes and seconds too
		int multiplier = MathHelper.sign(hourSeconds);

		if (timeParts.length > 1)
		{
			result += Base64.parseInt(timeParts[1]) * (multiplier == 0 ? 1 : multiplier) * 60;
		}

		if (timeParts.length > 2)
		{
			result += Base64.parseInt(timeParts[2]) * (multiplier == 0 ? 1 : multiplier);
		}

		result += hourSeconds;

		return new TimeSpan(0, 0, result);
	}

	static int parseMonth(String text)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Find names matching this one
		List<Integer> names = new List<Integer>();
		for (int idx = 0; idx < monthNames.length; idx++)
		{
			String name = monthNames[idx];

			if (matchesAbbreviation(StringUtil.normalizeCase(text), name))
			{
				names.addItem(idx + 1);
			}
		}

		if (names.size() == 1)
		{
			return (names.get_Item(0));
		}
		else if (names.size() > 1)
		{
			// AMBIGUOUS ABBREVIATION
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), text);
		}
		else
		{
			// UNRECOGNIZED MONTH NAME
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), text);
		}
	}

	public static boolean matchesInterval(int i, int interval)
	{
		switch (interval)
		{
			case 0:
			{
				return true;
			}
			case 1:
			{
				return i % 2 == 0;
			}
			case 2:
			{
				return i % 2 == 1;
			}
			case 3:
			case 4:
			{
				return i % 4 != 0;
			}
			case 5:
			{
				return i % 4 == 0;
			}
			default:
			{
				return false;
			}
		}
	}

	/// <summary>
	/// Checks whether the given name is an abbreviation of the given word.
	/// </summary>
	private static boolean matchesAbbreviation(String name, String abbreviation)
	{
		// Rules are:
		//		1) Both are compared after case normalization.
		//		2) The first characters must be equal, and every further
		//			character of the name must occur in the word in the same order.
		//
		if (StringUtil.isNullOrEmpty(name) || StringUtil.isNullOrEmpty(abbreviation))
		{
			return false;
		}

		name = StringUtil.normalizeCase(name);
		abbreviation = StringUtil.normalizeCase(abbreviation);

		if (StringUtil.areEqual(name, abbreviation))
		{
			return true;
		}

		// Check first character
		if (name.charAt(0) != abbreviation.charAt(0))
		{
			return false;
		}

		// Check subsequent characters
		int abbrevCtr = 1;
		for (int idx = 1; idx < name.length(); idx++)
		{
			boolean found = false;
			while (abbrevCtr < abbreviation.length())
			{
				if (abbreviation.charAt(abbrevCtr++) == name.charAt(idx))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				return false;
			}
		}

		return true;
	}

	/// <summary>
	/// Parses the given line into a complete rule record.
	/// </summary>
	public static DeliveryInfo parseRule(List<String> fields)
	{
		Guard.requireNonNull(fields, StringDecoder.decode(new byte[]{}));

		DeliveryInfo ret = new DeliveryInfo();

		DebugAssert.assertCondition(fields.size() == 10);
		DebugAssert.assertCondition(StringDecoder.decode(new byte[]{}).equals(fields.get_Item(0)));

		ret.setName(fields.get_Item(1));
		ret.setDuration(parseTimeSpan(fields.get_Item(8)).Clone());
		ret.setPath(fields.get_Item(9));

		String months = fields.get_Item(2);
		String days = fields.get_Item(3);
		String weekdays = fields.get_Item(4);

		// Match the start year
		List<String> matches = new List<String>();
		for (String match :
			startWeekNames)
		{
			if (matchesAbbreviation(months, match))
			{
				matches.addItem(match);
			}
		}

		if (matches.size() == 0)
		{
			// Numeric year
			ret.setAttempts(Int32Parser.parse(months));
		}
		else if (matches.size() == 1)
		{
			if (StringUtil.areEqual(matches.get_Item(0), startWeekNames[0]))
			{
				ret.setAttempts(DateTime.MinValue.Clone().getYear());
			}
			else
			{
				ret.setAttempts(DateTime.MaxValue.Clone().getYear());
			}
		}
		else
		{
			// AMBIGUOUS ABBREVIATION
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), months);
		}

		// Match the end year
		matches.clear();
		for (String match :
			endWeekNames)
		{
			if (matchesAbbreviation(days, match))
			{
				matches.addItem(match);
			}
		}

		if (matches.size() == 0)
		{
			// Numeric year
			ret.setSize(Int32Parser.parse(days));
		}
		else if (matches.size() == 1)
		{
			if (StringUtil.areEqual(matches.get_Item(0), endWeekNames[0]))
			{
				ret.setSize(DateTime.MinValue.Clone().getYear());
			}
			else if (StringUtil.areEqual(matches.get_Item(0), endWeekNames[1]))
			{
				ret.setSize(DateTime.MaxValue.Clone().getYear());
			}
			else
			{
				// Same as the start year
				ret.setSize(ret.getAttempts());
			}
		}
		else
		{
			// AMBIGUOUS ABBREVIATION
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), days);
		}

		// The start year must not be after the end year
		if (ret.getAttempts() > ret.getSize())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Map the type field to an interval kind
		switch (offsetPattern.indexOf(weekdays))
		{
			case 0:
			case 1:
			{
				ret.setFlags(0);
				break;
			}
			case 2:
			{
				ret.setFlags(1);
				break;
			}
			case 3:
			{
				ret.setFlags(2);
				break;
			}
			case 4:
			{
				ret.setFlags(5);
				break;
			}
			case 5:
			{
				ret.setFlags(3);
				break;
			}
			case 6:
			{
				ret.setFlags(4);
				break;
			}
			default:
			{
				// INVALID PATTERN SPECIFIED
				throw new ArgumentException(StringUtil.concat(new String[]{}));
			}
		}

		// Apply day rule
		applyDayRule(ret, fields.get_Item(5), fields.get_Item(6), fields.get_Item(7));

		return ret;
	}

	private static void applyDayRule(DeliveryRecord rule, String months, String days, String time)
	{
		rule.setMonth(parseMonth(months));
		rule.setTimeKind(0);

		if (StringUtil.endsWith(time, ""))
		{
			rule.setTimeKind(1);
			rule.setTime(parseTimeSpan(StringUtil.substring(time, 0, time.length() - 1)).Clone());
		}
		else if (StringUtil.endsWith(time, ""))
		{
			rule.setTimeKind(0);
			rule.setTime(parseTimeSpan(StringUtil.substring(time, 0, time.length() - 1)).Clone());
		}
		else if (StringUtil.endsWith(time, "") || StringUtil.endsWith(time,
			"") || StringUtil.endsWith(time, ""))
		{
			rule.setTimeKind(2);
			rule.setTime(parseTimeSpan(StringUtil.substring(time, 0, time.length() - 1)).Clone());
		}
		else
		{
			rule.setTime(parseTimeSpan(time).Clone());
		}

		// Match days
		List<Integer> matches = new List<Integer>();
		for (int idx = 0; idx < weekdayNames.length; idx++)
		{
			if (matchesAbbreviation(days, weekdayNames[idx]))
			{
				matches.addItem(weekdayValues[idx]);
			}
		}

		if (matches.size() == 1)
		{
			rule.setDayRule(new RangeCriterion(3, (matches.get_Item(0)), -1));
		}
		else
		{
			// FIND THE SPECIFIER
			short defaultRule = 4;
			int atPos;

			int ruleType;
			if ((atPos = StringUtil.indexOf(days, "<", defaultRule)) != -1)
			{
				ruleType = 3;
			}
			else if ((atPos = StringUtil.indexOf(days, ">", defaultRule)) != -1)
			{
				ruleType = 2;
			}
			else
			{
				ruleType = 0;
				atPos = 0;
			}

			int weekday = 0;

			if (ruleType != 0)
			{
				atPos++;

				// Skip the =
				if (days.charAt(atPos++) != '=')
				{
					// The '<' or '>' must be followed by '='
					throw new ArgumentException(StringDecoder.decode(new byte[]{}), days);
				}

				// Get the reference weekday
				matches.clear();
				for (int idx = 0; idx < weekdayRuleNames.length; idx++)
				{
					String match = weekdayRuleNames[idx];
					if (matchesAbbreviation(StringUtil.substring(days, 0, atPos - 2), match))
					{
						matches.addItem(weekdayValues[idx]);
					}
				}

				// Get the weekday
				if (matches.size() != 1)
				{
					// INVALID DAY NAME
					throw new ArgumentException(StringDecoder.decode(new byte[]{}), days);
				}

				weekday = (matches.get_Item(0));
			}

			rule.setDayRule(new RangeCriterion(ruleType, weekday, Int32Parser.parse(StringUtil.substringFrom(days, atPos))));

			// The day number must be between 1 and the maximum day count of the month.
			if (rule.getDayRule().getDayNumber() <= 0 || rule.getDayRule().getDayNumber() >
				maxDayCounts[rule.getMonth() - 1])
			{
				// DAY NUMBER OUT OF RANGE
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), days);
			}
		}
	}

	/// <summary>
	/// Parses the given line into a date range entry and adds it to the first
	/// element of `patterns`.
	/// </summary>
	/// <returns>true when the line carries a recurrence rule.</returns>
	public static boolean parseRuleLine(List<String> fields, NumberedItemPattern[] patterns, boolean multiYear)
	{
		if (!multiYear && (fields.size() < 5 || fields.size() > 9))
		{
			// INVALID RULE LINE.
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (multiYear && (fields.size() < 3 || fields.size() > 7))
		{
			// INVALID RULE LINE - MUST HAVE AT LEAST 3 BUT NO MORE THAN 7 FIELDS.
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		int durationIdx;
		int descriptionIdx;
		int titleIdx;
		int indexIdx;
		int startMonthIdx;
		int startWeekIdx;
		int startTimeIdx;

		NumberedItemPattern curPattern = patterns[0];

		if (multiYear)
		{
			durationIdx = 0;
			descriptionIdx = 1;
			titleIdx = 2;
			indexIdx = 3;
			// FOLLOWING THREE ARE THE RULE PATTERN
			startMonthIdx = 4;
			startWeekIdx = 5;
			startTimeIdx = 6;
		}
		else
		{
			durationIdx = 2;
			descriptionIdx = 3;
			titleIdx = 4;
			indexIdx = 5;
			// FOLLOWING THREE ARE THE RULE PATTERN
			startMonthIdx = 6;
			startWeekIdx = 7;
			startTimeIdx = 8;

			curPattern.setName(fields.get_Item(1));
		}

		DateRangeInfo curItem = new DateRangeInfo();
		curItem.setDuration(parseTimeSpan(fields.get_Item(durationIdx)).Clone());
		curItem.setTitle(fields.get_Item(titleIdx));
		curItem.setDescription(fields.get_Item(descriptionIdx));

		boolean recurring = fields.size() > indexIdx;

		if (recurring)
		{
			curItem.setRecurrence(new NumberedItem());
			curItem.getRecurrence().setIndex(Base64.parseInt(fields.get_Item(indexIdx)));
			applyDayRule(curItem.getRecurrence(), fields.size() > startMonthIdx ? fields.get_Item(startMonthIdx) : StringDecoder.decode(new byte[]{}), fields.size() > startWeekIdx ? fields.get_Item(startWeekIdx) : "1", fields.size() > startTimeIdx ? fields.get_Item(startTimeIdx) : "0");
		}

		// Add to pattern now
		curPattern.getItems().addItem(curItem);

		return recurring;
	}

	/// <summary>
	/// Returns the date of the rule in the given year as local time.
	/// </summary>
	public static DateTime convertToLocal(DeliveryRecord rule, int year, TimeSpan offset, TimeSpan offsetDst)
	{
		DateTime converted = rule.getDate(year).Clone();

		switch (rule.getTimeKind())
		{
			case 1:
			{
				// ADD THE DST OFFSET
				converted.add(offsetDst.Clone()).CloneTo(converted);

				break;
			}
			case 2:
			{
				// ADD GMT OFFSET AND DST OFFSET
				converted.add(TimeSpan.op_Addition(offset, offsetDst).Clone()).CloneTo(converted);

				break;
			}
		}

		return DateTime.specifyKind(converted.Clone(), 2);
	}

	/// <summary>
	/// Returns the date of the rule in the given year as UTC time.
	/// </summary>
	public static DateTime convertToUtc(DeliveryRecord rule, int year, TimeSpan offset, TimeSpan offsetDst)
	{
		DateTime converted = rule.getDate(year).Clone();

		switch (rule.getTimeKind())
		{
			case 0:
			{
				// Subtract both the GMT offset and the DST offset.
				converted.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(offsetDst, offset)).Clone()).CloneTo(converted);

				break;
			}
			case 1:
			{
				converted.add(TimeSpan.op_UnaryNegation(offset).Clone()).CloneTo(converted);

				break;
			}
		}

		return DateTime.specifyKind(converted.Clone(), 1);
	}

	/// <summary>
	/// Returns the date of the rule in the given year in the requested kind.
	/// </summary>
	public static DateTime convertRule(DeliveryRecord rule, int year, TimeSpan offset, TimeSpan offsetDst, long kind)
	{
		if (kind == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (kind == 2)
		{
			return convertToLocal(rule, year, offset.Clone(), offsetDst.Clone());
		}
		else
		{
			return convertToUtc(rule, year, offset.Clone(), offsetDst.Clone());
		}
	}

	/// <summary>
	/// Converts the given value to the requested DateTime kind using the given offsets.
	/// </summary>
	public static DateTime convertKind(DateTime value, TimeSpan offset, TimeSpan offsetDst, long kind)
	{
		if (kind == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (value.getKind() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (value.getKind() == kind)
		{
			return value;
		}

		DateTime ret = DateTime.specifyKind(value.Clone(), kind).Clone();
		if (value.getKind() == 1)
		{
			// ADD ANY UTC OFFSET
			ret.add(TimeSpan.op_Addition(offset, offsetDst).Clone()).CloneTo(ret);
		}
		else
		{
			// SUBTRACT!
			ret.subtract(TimeSpan.op_Addition(offset, offsetDst).Clone()).CloneTo(ret);
		}

		return ret;
	}

	public static URI toUri(TextValue v)
	{
		if (v == null)
		{
			return null;
		}

		try
		{
			return new URI(v.toString());
		}
		catch (Exception e1)
		{
			// Fall back to the original string form.
			try
			{
				return new URI(v.getOriginalString());
			}
			catch (Exception e2)
			{
				throw (new UriFormatException(e2.getMessage(), e2));
			}

		}

	}

	private static final ColorIndex offsetPattern = new ColorIndex("", "-", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
