/*
 * Parses whitespace-separated text lines into rule and zone objects and computes when a rule takes
 * effect. splitTokens breaks a line into fields. parseZoneRule turns a ten-field rule line into a
 * ServerReply, and parseAndAddEntry turns a zone or continuation line into an IndexedObject
 * appended to the first ZoneInfo. Both feed parseDateRule, which fills the month, time kind,
 * offset and day condition through parseTimeSpan, parseDayIndex and isAbbreviationOf. computeTime
 * and its two helpers shift a rule date into DateTime kind 2 or kind 1, and convertKind moves a
 * DateTime between those kinds.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UriValue;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;

class ZoneRuleParser
{
	static final String[] dayNames = {};
	static final String[] startYearKeywords = {};
	static final String[] endYearKeywords = {};
	static final String[] ruleTypeNames = {};
	static final String[] ruleFieldNames = {};
	/**
	 * Maps a match position in ruleTypeNames or ruleFieldNames to the field code stored in a
	 * ComparisonCondition; position i maps to i.
	 */
	static final int[] ruleFieldIndices = new  int[]{
		0 , 1 , 2 , 3 , 4 , 5 , 6 };
	static final int[] maxRuleValues = {};
	public static List<String> splitTokens(String line, int count)
	{
		// Returns null for null or empty input. With count > 0, at most count tokens are made, and
		// the last one is the raw remainder from its first non-blank character. With count <= 0
		// there is no limit. A '#' ends the current token and the line, and quotes keep blanks and
		// '#' inside a token along with the quote marks. Trace count 3 on "a b c d # x": this
		// gives [a, b, "c d # x"].
		if (StringHelper.isNullOrEmpty(line))
		{
			return null;
		}
		List<String> tokens = new List<String>();
		int i = 0;
		while (true)
		{
			while (i < line.length() && CharClass.isWhiteSpace(line.charAt(i)))
			{
				i++;
			}
			if (i >= line.length())
			{
				// конец строки
				return tokens;
			}

			if (line.charAt(i) == '#')
			{
				// комментарий
				return tokens;
			}

			// последний токен забирает весь остаток строки
			if (count > 0 && tokens.size() + 1 == count)
			{
				break;
			}

			int j = i;
			do
			{
				if (line.charAt(i++) == '"')
				{
					do
					{
						// A quote left open until the end of the line throws AsposeException.
						if (i >= line.length())
						{
							throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
						}

					} while (line.charAt(i++) != '"');
				}
			}
			while (i < line.length() && !CharClass.isWhiteSpace(line.charAt(i)) && line.charAt(i) != '#');
			if (i != j)
			{
				tokens.addItem(StringHelper.substring(line, j, i - j));
			}
		}
		int m = i;
		tokens.addItem(StringHelper.substringFrom(line, m));
		return tokens;
	}

	/** 
	 Парсит строки вида hh:mm:ss; знак часов переносится на минуты и секунды.
	*/
	public static TimeSpan parseTimeSpan(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		// A lone "-" means no offset.
		if ("-".equals(input))
		{
			return TimeSpan.Zero.Clone();
		}

		String[] timings = StringHelper.split(input, (char)0x3a);
		// With the hour field parsing to -1 and the minute field to 30: hours = -3600, sign = -1,
		// minutes = -1800, total -5400 seconds. An hour field parsing to 0 has sign 0, so its
		// minutes and seconds stay positive.
		int hours = 60 * 60 * HexParser.parseInt(timings[0]);
		int minutes = 0;
		int seconds = 0;
		int sign = Alignment.sign(hours);
		if (timings.length > 1)
		{
			minutes = 60 * (sign == 0 ? 1 : sign) * HexParser.parseInt(timings[1]);
		}
		if (timings.length > 2)
		{
			seconds = (sign == 0 ? 1 : sign) * HexParser.parseInt(timings[2]);
		}
		// Everything is already in seconds, so it goes in the seconds argument, with 0 hours and 0
		// minutes.
		return new TimeSpan(0, 0, hours + minutes + seconds);
	}

	/** 
	 Возвращает номер (начиная с 1) имени из dayNames. Допускаются сокращения; неоднозначное или неизвестное имя — ошибка.
	*/
	static int parseDayIndex(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		// Every name the input abbreviates is collected so that an ambiguous abbreviation can be
		// told apart from a unique one.
		List<Integer> dayIndices = new List<Integer>();
		for (int i = 0; i < dayNames.length; i++)
		{
			String day = dayNames[i];
			if (isAbbreviationOf(StringHelper.toLower(input), day))
			{
				dayIndices.addItem(i + 1);
			}
		}
		if (dayIndices.size() == 1)
		{
			return dayIndices.get_Item(0);
		}

		if (dayIndices.size() > 1)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), input);
		}

		throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), input);
	}

	public static boolean matchesYearRule(int year, int zoneRule)
	{
		switch (zoneRule)
		{
			case 0:
				return true;
			case 1:
				return year % 2 == 0;
			case 2:
				return year % 2 == 1;
			case 4:
			case 3:
				return year % 4 != 0;
			case 5:
				return year % 4 == 0;
		}
		return false;
	}

	/** 
	 Проверяет, что символы test встречаются в match по порядку, начиная с того же первого символа (без учета регистра).
	*/
	private static boolean isAbbreviationOf(String test, String match)
	{
		// Null or empty on either side never matches.
		if (StringHelper.isNullOrEmpty(test) || StringHelper.isNullOrEmpty(match))
		{
			return false;
		}
		String inputTest = StringHelper.toLower(test);
		String inputMatch = StringHelper.toLower(match);
		if (StringHelper.areEqual(inputTest, inputMatch))
		{
			return true;
		}
		if (inputTest.charAt(0) != inputMatch.charAt(0))
		{
			return false;
		}

		// j walks the match only forward. Trace "sn" against "sun": the first chars agree, 'u' is
		// skipped, 'n' is found, so the result is true. "us" against "sun" fails because 's' is
		// not found after position 1.
		int j = 1;
		for (int i = 1; i < inputTest.length(); i++)
		{
			do
			{
				if (j >= match.length())
				{
					return false;
				}
			} while (inputMatch.charAt(j++) != inputTest.charAt(i));

		}
		return true;
	}

	/** 
	 Парсит поля строки правила.
	*/
	public static ServerReply parseZoneRule(List<String> fields)
	{
		// Expected layout: 0 keyword, 1 name, 2 start year, 3 end year, 4 type, 5 month, 6 day
		// condition, 7 time, 8 a time span stored as the duration, 9 label.
		Guard.requireNonNull(fields, ResourceStringReader.decodeString(new byte[]{}));

		ServerReply rule = new ServerReply();

		DebugChecks.require(fields.size() == 10);
		DebugChecks.require(ResourceStringReader.decodeString(new byte[]{}).equals(fields.get_Item(0)));
		rule.setName(fields.get_Item(1));
		rule.setDuration(parseTimeSpan(fields.get_Item(8)).Clone());
		rule.setLabel(fields.get_Item(9));
		String fromYear = fields.get_Item(2);
		String toYear = fields.get_Item(3);
		String type = fields.get_Item(4);

		// ключевые слова начального года
		List<String> keywords = new List<String>();
		// No keyword match parses the start year as a number. The first keyword gives
		// DateTime.MinValue's year, any other single match gives MaxValue's year, and several
		// matches throw.
		for (String test : startYearKeywords)
		{
			if (isAbbreviationOf(fromYear, test))
			{
				keywords.addItem(test);
			}
		}
		if (keywords.size() == 0)
		{
			rule.setIndex(Formatter.parseInt(fromYear));
		}
		else if (keywords.size() == 1)
		{
			if (StringHelper.areEqual(keywords.get_Item(0), startYearKeywords[0]))
			{
				rule.setIndex(DateTime.MinValue.Clone().getYear());
			}
			else
			{
				rule.setIndex(DateTime.MaxValue.Clone().getYear());
			}
		}
		else
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), fromYear);
		}

		// ключевые слова конечного года
		keywords.clear();
		// The first end keyword gives MinValue's year and the second gives MaxValue's year. Any
		// other single match copies the start year already stored by setIndex, which is why the
		// start year must be parsed first.
		for (String test : endYearKeywords)
		{
			if (isAbbreviationOf(toYear, test))
			{
				keywords.addItem(test);
			}
		}
		if (keywords.size() == 0)
		{
			rule.setLen(Formatter.parseInt(toYear));
		}
		else if (keywords.size() == 1)
		{
			if (StringHelper.areEqual(keywords.get_Item(0), endYearKeywords[0]))
			{
				rule.setLen(DateTime.MinValue.Clone().getYear());
			}
			else if (StringHelper.areEqual(keywords.get_Item(0), endYearKeywords[1]))
			{
				rule.setLen(DateTime.MaxValue.Clone().getYear());
			}
			else
			{
				rule.setLen(rule.getIndex());
			}
		}
		else
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), toYear);
		}

		// Equal start and end years form a one-year range and are allowed.
		if (rule.getIndex() > rule.getLen())
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		// The position of type in separatorFormat picks the code passed to setErrors. Positions 0
		// and 1 both give 0, 4 gives 5 and 5 gives 3, so this is not an identity mapping. Any
		// other position throws.
		switch (separatorFormat.indexOf(type))
		{
			case 0:
			case 1:
				rule.setErrors(0);
				break;

			case 2:
				rule.setErrors(1);
				break;

			case 3:
				rule.setErrors(2);
				break;

			case 4:
				rule.setErrors(5);
				break;

			case 5:
				rule.setErrors(3);
				break;

			case 6:
				rule.setErrors(4);
				break;

			default:
				throw new ArgumentException(StringHelper.concat(new String[]{}));
		}

		// Month, day and time are parsed only after the year range has passed its checks.
		parseDateRule(rule, fields.get_Item(5), fields.get_Item(6), fields.get_Item(7));
		return rule;
	}

	/** 
	 Парсит месяц, условие дня и время срабатывания правила.
	*/
	private static void parseDateRule(RecurrenceRule2 zoneRule, String monthName, String dayInQuestion, String atTime)
	{
		// Month names go through parseDayIndex, so the month is 1-based, and maxRuleValues is
		// later indexed at month - 1.
		zoneRule.setMonth(parseDayIndex(monthName));

		// время; суффикс определяет его вид
		zoneRule.setWeekIndex(0);
		// A recognised suffix (the last character) is stripped before parsing and sets week index
		// 1, 0 or 2, and the first branch that matches wins. Without a suffix the whole text is
		// parsed and the index stays 0. computeUtcTime and computeLocalTime read this index.
		if (StringHelper.endsWith(atTime, ""))
		{
			zoneRule.setWeekIndex(1);
			zoneRule.setOffset(parseTimeSpan(StringHelper.substring(atTime, 0, atTime.length() - 1)).Clone());
		}
		else if (StringHelper.endsWith(atTime, ""))
		{
			zoneRule.setWeekIndex(0);
			zoneRule.setOffset(parseTimeSpan(StringHelper.substring(atTime, 0, atTime.length() - 1)).Clone());
		}
		else if (StringHelper.endsWith(atTime, "") || StringHelper.endsWith(atTime, "") || StringHelper.endsWith(atTime, ""))
		{
			zoneRule.setWeekIndex(2);
			zoneRule.setOffset(parseTimeSpan(StringHelper.substring(atTime, 0, atTime.length() - 1)).Clone());
		}
		else
		{
			zoneRule.setOffset(parseTimeSpan(atTime).Clone());
		}

		List<Integer> matches = new List<Integer>();
		// A condition that abbreviates exactly one ruleTypeNames entry becomes
		// ComparisonCondition(3, code, -1) with no range check.
		for (int i = 0; i < ruleTypeNames.length; i++)
		{
			if (isAbbreviationOf(dayInQuestion, ruleTypeNames[i]))
			{
				matches.addItem(ruleFieldIndices[i]);
			}
		}

		if (matches.size() == 1)
		{
			zoneRule.copyPatternTo(new ComparisonCondition(3, matches.get_Item(0), -1));
		}
		else
		{
			// условие вида "<имя><=число", "<имя>>=число" или просто число
			int operatorPos;
			int tokenType;
			// '<' is searched for before '>', so a text holding both is treated as type 3.
			if ((operatorPos = StringHelper.indexOf(dayInQuestion, "<", (short)4)) != -1)
			{
				tokenType = 3;
			}
			else if ((operatorPos = StringHelper.indexOf(dayInQuestion, ">", (short)4)) != -1)
			{
				tokenType = 2;
			}
			else
			{
				operatorPos = 0;
				tokenType = 0;
			}
			int fieldType = 0;
			if (tokenType != 0)
			{
				// This skips the operator and requires '='. operatorPos then points at the number,
				// and the name is the first operatorPos - 2 characters. Trace "abc>=8": '>' is at
				// 3, the position becomes 5, the name is "abc" and the number is "8".
				operatorPos++;
				if (dayInQuestion.charAt(operatorPos++) != '=')
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), dayInQuestion);
				}

				List<Integer> fieldTypes = new List<Integer>();
				for (int i = 0; i < ruleFieldNames.length; i++)
				{
					String typeName = ruleFieldNames[i];
					if (isAbbreviationOf(StringHelper.substring(dayInQuestion, 0, operatorPos - 1 - 1), typeName))
					{
						fieldTypes.addItem(ruleFieldIndices[i]);
					}
				}
				// The name before the operator must abbreviate exactly one ruleFieldNames entry.
				if (fieldTypes.size() != 1)
				{
					throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), dayInQuestion);
				}
				fieldType = fieldTypes.get_Item(0);
			}
			// A plain number keeps field type 0 and is read from position 0.
			zoneRule.copyPatternTo(new ComparisonCondition(tokenType, fieldType, Formatter.parseInt(StringHelper.substringFrom(dayInQuestion, operatorPos))));

			// число должно попадать в допустимый для месяца диапазон
			if (zoneRule.getPattern().getValue() <= 0 || zoneRule.getPattern().getValue() > maxRuleValues[zoneRule.getMonth() - 1])
			{
				throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), dayInQuestion);
			}
		}
	}

	public static boolean parseAndAddEntry(List<String> observance, ZoneInfo[] zones, boolean isExtension)
	{
		// A zone line has two leading fields that a continuation line lacks, so its counts and
		// field indices are two higher: 5–9 fields against 3–7.
		if (!isExtension && (observance.size() < 5 || observance.size() > 9))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (isExtension && (observance.size() < 3 || observance.size() > 7))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		// Only zones[0] is read. A zone line also sets its name, and each call appends one entry.
		ZoneInfo zone = zones[0];
		int offsetField = 0;
		int commentField = 0;
		int m_name = 0;
		int yearField = 0;
		int monthField = 0;
		int atField = 0;
		int onField = 0;
		if (isExtension)
		{
			atField = 6;
			onField = 5;
			monthField = 4;
			yearField = 3;
			m_name = 2;
			commentField = 1;
			offsetField = 0;
		}
		else
		{
			atField = 8;
			onField = 7;
			monthField = 6;
			yearField = 5;
			m_name = 4;
			commentField = 3;
			offsetField = 2;
			zone.setName(observance.get_Item(1));
		}

		IndexedObject theOffset = new IndexedObject();
		theOffset.setOffset(parseTimeSpan(observance.get_Item(offsetField)).Clone());
		theOffset.setTitle(observance.get_Item(m_name));
		theOffset.setNotes(observance.get_Item(commentField));

		// поле года может отсутствовать; тогда правило перехода не задается
		boolean hasYear = observance.size() > yearField;
		if (hasYear)
		{
			theOffset.setRecurrence(new TransitionRule());
			theOffset.getRecurrence().setYear(HexParser.parseInt(observance.get_Item(yearField)));
			// Missing month, day and time fall back to a resource default, "1" and "0". So a
			// four-field continuation line (offset, notes, title, year) still gets a full date
			// rule.
			parseDateRule(theOffset.getRecurrence(), observance.size() > monthField ? observance.get_Item(monthField) : ResourceStringReader.decodeString(new byte[]{}), observance.size() > onField ? observance.get_Item(onField) : "1", observance.size() > atField ? observance.get_Item(atField) : "0");
		}
		zone.getEntries().addItem(theOffset);
		// false means no year field was present, so getRecurrence was never set for this entry.
		return hasYear;
	}

	/** 
	 Вычисляет время срабатывания правила для года с учетом смещений; результат имеет вид 2.
	*/
	public static DateTime computeUtcTime(RecurrenceRule2 recurrence, int year, TimeSpan timeOfDay, TimeSpan dateRemainder)
	{
		// computeDate gives the rule's date in year. Index 1 adds dateRemainder, index 2 adds
		// timeOfDay + dateRemainder, and other indices add nothing. For example, with timeOfDay 1
		// h and dateRemainder 30 min, index 2 adds 1 h 30 min. add returns a new value, which
		// CloneTo writes back.
		DateTime utcDateTime = recurrence.computeDate(year).Clone();
		switch (recurrence.getWeekIndex())
		{
			case 1:
				utcDateTime.add(dateRemainder.Clone()).CloneTo(utcDateTime);
				break;
			case 2:
				utcDateTime.add(TimeSpan.op_Addition(timeOfDay, dateRemainder).Clone()).CloneTo(utcDateTime);
				break;
			default:
				break;
		}
		// The kind is relabelled without moving the clock value further.
		return DateTime.specifyKind(utcDateTime.Clone(), 2L);
	}

	/** 
	 Вычисляет время срабатывания правила для года с учетом смещений; результат имеет вид 1.
	*/
	public static DateTime computeLocalTime(RecurrenceRule2 recurrence, int year, TimeSpan timeOfDay, TimeSpan dateRemainder)
	{
		// Index 0 subtracts dateRemainder + timeOfDay, index 1 subtracts timeOfDay only, and index
		// 2 and any others subtract nothing, before the value is stamped kind 1.
		DateTime utcDateTime = recurrence.computeDate(year).Clone();
		switch (recurrence.getWeekIndex())
		{
			case 0:
				utcDateTime.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dateRemainder, timeOfDay)).Clone()).CloneTo(utcDateTime);
				break;
			case 1:
				utcDateTime.add(TimeSpan.op_UnaryNegation(timeOfDay).Clone()).CloneTo(utcDateTime);
				break;
			default:
				break;
		}
		return DateTime.specifyKind(utcDateTime.Clone(), 1L);
	}

	/** 
	 Вычисляет время срабатывания правила в запрошенном виде даты.
	*/
	public static DateTime computeTime(RecurrenceRule2 recurrence, int year, TimeSpan timeOfDay, TimeSpan dateRemainder, long kind)
	{
		// Kind 0 is rejected. Kind 2 routes to computeUtcTime, and every other value, including 1,
		// routes to computeLocalTime.
		if (kind == 0L)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
		}

		if (kind == 2L)
		{
			return computeUtcTime(recurrence, year, timeOfDay.Clone(), dateRemainder.Clone());
		}
		else
		{
			return computeLocalTime(recurrence, year, timeOfDay.Clone(), dateRemainder.Clone());
		}
	}

	/**
	 * Only the position of the type text in this table matters to parseZoneRule's switch.
	 */
	private static final DayNameTable separatorFormat = new DayNameTable("", "-", ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

	public static DateTime convertKind(DateTime time, TimeSpan tzOffset, TimeSpan dstInfluence, long kind)
	{
		// Neither the target kind nor the kind of time may be 0, and a time already in the target
		// kind is returned as the same instance.
		if (kind == 0L)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
		}

		if (time.getKind() == 0L)
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
		}

		if (time.getKind() == kind)
		{
			return time;
		}

		DateTime converted = DateTime.specifyKind(time.Clone(), kind).Clone();
		// The kind is relabelled first, then the clock value is shifted by tzOffset +
		// dstInfluence. The sum is added when leaving kind 1 and subtracted otherwise. For
		// example, going from 1 to 2 with 1 h and 1 h adds 2 h.
		if (time.getKind() == 1L)
		{
			converted.add(TimeSpan.op_Addition(tzOffset, dstInfluence).Clone()).CloneTo(converted);
		}
		else
		{
			converted.subtract(TimeSpan.op_Addition(tzOffset, dstInfluence).Clone()).CloneTo(converted);
		}
		return converted;
	}

	public static URI toUri(UriValue value)
	{
		// Null passes through as null. The toString form is tried first, then the raw string, and
		// only when both fail is a UriFormatException thrown, carrying the second failure.
		if (value == null)
		{
			return null;
		}

		try
		{
			return new URI(value.toString());
		}
		catch (Exception currentException)
		{
			try
			{
				return new URI(value.getRawString());
			}
			catch (Exception currentException1)
			{
				throw new UriFormatException(currentException1.getMessage(), currentException1);
			}
		}
	}
}
