package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.Int32Helper;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class TimeZoneRules 
{
	static final String[] ruleNames = new String[]{};
	static final String[] startTokens = new String[]{};
	static final String[] endTokens = new String[]{};
	static final String[] dayTokens = new String[]{};
	static final String[] monthTokens = new String[]{};
	static final int[] dayValues = new int[]{0, 1, 2, 3, 4, 5, 6};
	static final int[] maxOffsets = new int[]{};

	private static final KeywordLookup dayCodes = new KeywordLookup("", "-", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public static List splitTokens(String s, int limit)
	{
		if (StringHelper.isNullOrEmpty(s))
			return null;

		List output = new List();
		int pos = 0;
		while (true)
		{
			while (pos < s.length() && CharHelper.isWhiteSpace(s.charAt(pos)))
				++pos;

			int start = pos;

			if (pos >= s.length() || s.charAt(pos) == '#')
				return output;

			if (limit > 0 && output.size() + 1 == limit)
				break;

			do
			{
				// gather starting word
				if (s.charAt(pos++) == '\"')
				{
					while (true)
					{
						if (pos >= s.length())
							throw new AsposeException(StringDecoder.decode(new byte[]{}));
						else if (s.charAt(pos++) == '\"')
							break;
					}
				}
			}
			while (pos < s.length() && s.charAt(pos) != '#' && !CharHelper.isWhiteSpace(s.charAt(pos)));

			if (pos != start) 
				output.addItem(StringHelper.substring(s, start, pos - start));
		}
		// the last allowed token takes the rest of the line
		output.addItem(StringHelper.substring(s, pos));
		return output;
	}

	// H[:M[:S]] with an optional sign, or "-" for no offset

	public static TimeSpan parseOffset(String token)
	{
		if (StringHelper.isNullOrEmpty(token))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if ("-".equals(token))
			return TimeSpan.Zero.Clone();

		String[] fields = StringHelper.split(token, ':');
		int hours = 3600 * Int32Helper.parse(fields[0]);
		int minutes = 0;
		int seconds = 0;

		int sign = MathHelper.sign(hours);
		if (fields.length > 1)
			minutes = 60 * Int32Helper.parse(fields[1]) * (sign == 0 ? 1 : sign);
		if (fields.length > 2)
			seconds = Int32Helper.parse(fields[2]) * (sign == 0 ? 1 : sign);

		return new TimeSpan(0, 0, hours + minutes + seconds);
	}

	static int parseIndex(String token)
	{
		if (StringHelper.isNullOrEmpty(token))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		List indexes = new List();
		for (int i = 0; i < ruleNames.length; ++i)
		{
			String name = ruleNames[i];
			if (matchesAbbreviation(StringHelper.toLower(token), name))
				indexes.addItem(i + 1);
		}

		if (indexes.size() == 1)
			return (Integer) indexes.get_Item(0);
		else if (indexes.size() > 1)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), token);
		else
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), token);
	}


	/**
	 * Evaluate the <code>cycle</code> on the given <code>year</code>.
	 */
	public static boolean matchesCycle(int year, int cycle)
	{
		switch (cycle)
		{
			case 0:
				return true;
			case 1:
				return ((year % 2) == 0);
			case 2:
				return ((year % 2) == 1);
			case 3:
							return ((year % 4) != 0);
			case 4:
							return ((year % 4) != 0);
			case 5:
				return ((year % 4) == 0);
			default:
				return false;
		}
	}

	/**
	 * Return true if the given string <code>needle</code> case-insensitively
	 * equals the <code>haystack</code> or abbreviates it: the first characters
	 * match and the remaining characters appear in the same order.
	 */
	private static boolean matchesAbbreviation(String needle, String haystack)
	{
		// kick out when needle is null/empty
		if (StringHelper.isNullOrEmpty(needle) || StringHelper.isNullOrEmpty(haystack))
			return false;

		String lowerNeedle = StringHelper.toLower(needle);
		String lowerHaystack = StringHelper.toLower(haystack);

		// return true when exact match
		if (StringHelper.areEqual(lowerNeedle, lowerHaystack))
			return true;

		// first characters must match
		if (lowerNeedle.charAt(0) != lowerHaystack.charAt(0))
			return false;

		for (int i = 1, j = 1; i < lowerNeedle.length(); ++i)
			do
				if (j >= haystack.length())
					return false;
				while (lowerHaystack.charAt(j++) != lowerNeedle.charAt(i));

		return true;
	}

	/**
	 * Parse the given set of 10 <code>tokens</code> as a <code>StatusInfo</code>. Will
	 * read out values into a new <code>StatusInfo</code> entry.
	 */
	public static StatusInfo parseRule(List tokens)
	{
		ArgumentGuard.notNull(tokens, StringDecoder.decode(new byte[]{}));

		StatusInfo status = new StatusInfo();

		com.aspose.email.internal.diagnostics.Logger.check(tokens.size() == 10);
		com.aspose.email.internal.diagnostics.Logger.check(StringDecoder.decode(new byte[]{}).equals(tokens.get_Item(0)));

		// parse name and duration
		status.setName((String)tokens.get_Item(1));
		status.setDuration((TimeSpan)parseOffset((String)tokens.get_Item(8)).Clone());

		status.setMessage((String)tokens.get_Item(9));

		// parse absolute start year
		String fromToken = (String)tokens.get_Item(2);
		String endToken = (String)tokens.get_Item(3);
		String type = (String)tokens.get_Item(4);
		List fromMatches = new List();
		for (String name : startTokens)
			if (matchesAbbreviation(fromToken, name))
				fromMatches.addItem(name);

		if (fromMatches.size() == 0)
			status.setRetryCount(IntConverter.toInt32(fromToken));
		else if (fromMatches.size() == 1)
			if (StringHelper.areEqual((String)fromMatches.get_Item(0), startTokens[0]))
				status.setRetryCount(DateTime.MinValue.Clone().getYear());
			else
				status.setRetryCount(DateTime.MaxValue.Clone().getYear());
		else throw new ArgumentException(StringDecoder.decode(new byte[]{}), fromToken);

		// parse absolute end year
		fromMatches.clear();
		for (String name : endTokens)
			if (matchesAbbreviation(endToken, name))
				fromMatches.addItem(name);

		if (fromMatches.size() == 0)
			status.setCode(IntConverter.toInt32(endToken));
		else if (fromMatches.size() == 1)
			if (StringHelper.areEqual((String)fromMatches.get_Item(0), endTokens[0]))
				status.setCode(DateTime.MinValue.Clone().getYear());
			else if (StringHelper.areEqual((String)fromMatches.get_Item(0), endTokens[1]))
				status.setCode(DateTime.MaxValue.Clone().getYear());
			else
				status.setCode(status.getRetryCount());
		else throw new ArgumentException(StringDecoder.decode(new byte[]{}), endToken);

		if (status.getRetryCount() > status.getCode())
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		// parse cycle type
		switch (dayCodes.lookup(type))
		{
			case 0:
			case 1:
				status.setLevel(0);
				break;
			case 2:
				status.setLevel(1);
				break;
			case 3:
				status.setLevel(2);
				break;
			case 4:
				status.setLevel(5);
				break;
			case 5:
				status.setLevel(3);
				break;
			case 6:
				status.setLevel(4);
				break;
			default:
				throw new ArgumentException(StringHelper.concat(new String[]{}));
		}

		// parse actual transition
		parseTransition(status, (String)tokens.get_Item(5), (String)tokens.get_Item(6), (String)tokens.get_Item(7));
		return status;
	}

	/**
	 * Parse the given set of tokens as a <code>TransitionTime</code>. Will read out
	 * values into the given <code>TransitionTime</code>.
	 */
	private static void parseTransition(TransitionTime transition, String monthTkn, String dayTkn, String offsetTkn)
	{
		// parse out month component
		transition.setMonth(parseIndex(monthTkn));
		transition.setTimeKind(0);

		// parse out offset component
		if (StringHelper.endsWith(offsetTkn, "")) 
		{
			transition.setTimeKind(1);
			transition.setTimeOfDay((TimeSpan)parseOffset(StringHelper.substring(offsetTkn, 0, offsetTkn.length() - 1)).Clone());
		} 
		else if (StringHelper.endsWith(offsetTkn, "")) 
		{
			transition.setTimeKind(0);
			transition.setTimeOfDay((TimeSpan)parseOffset(StringHelper.substring(offsetTkn, 0, offsetTkn.length() - 1)).Clone());
		} 
		else if (StringHelper.endsWith(offsetTkn, "") ||
				StringHelper.endsWith(offsetTkn, "") ||
				StringHelper.endsWith(offsetTkn, "")) 
		{
			transition.setTimeKind(2);
			transition.setTimeOfDay((TimeSpan)parseOffset(StringHelper.substring(offsetTkn, 0, offsetTkn.length() - 1)).Clone());
		} 
		else 
			transition.setTimeOfDay((TimeSpan)parseOffset(offsetTkn).Clone());
		// parse out complicated rule [dow>=dom]
		int rule = 0;
		int domMatch = 0;

		// try matching a single day token
		List dayMatches = new List();
		for (int i = 0; i < dayTokens.length; ++i)
			if (matchesAbbreviation(dayTkn, dayTokens[i]))
				dayMatches.addItem(dayValues[i]);
		if (dayMatches.size() == 1)
		{
			transition.setDayRule(new DayOfMonthRule(3, ((Integer) dayMatches.get_Item(0)).intValue(), -1));
			return;
		}

		// try matching dow<=dom or dow>=dom
		int place;

		if ((place = StringHelper.indexOf(dayTkn, "<")) != -1)
			rule = 3;
		else if ((place = StringHelper.indexOf(dayTkn, ">")) != -1)
			rule = 2;
		else
			place = 0;

		if (rule != 0)
		{
			place++;
			if (dayTkn.charAt(place++) != '=')
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), dayTkn);

			dayMatches.clear();
			for (int i = 0; i < monthTokens.length; ++i)
			{
				String name = monthTokens[i];
				if (matchesAbbreviation(StringHelper.substring(dayTkn, 0, place - 2), name))
					dayMatches.addItem(dayValues[i]);
			}
			if (dayMatches.size() == 1)
				domMatch = (Integer) dayMatches.get_Item(0);
			else
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), dayTkn);

		}

		// finally parse our day-of-month if available
		transition.setDayRule(new DayOfMonthRule(rule, domMatch, IntConverter.toInt32(StringHelper.substring(dayTkn, place))));
		if (transition.getDayRule().getDayOfMonth() <= 0 || transition.getDayRule().getDayOfMonth() > maxOffsets[transition.getMonth() - 1])
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), dayTkn);

	}

	/**
	 * Parse the given set of <code>tokens</code> as a new <code>ZoneLine</code> and
	 * optional <code>TransitionTime</code> entry appended to the first of the given
	 * <code>ZoneDefinition</code> entries.
	 */
	public static boolean parseLine(List tokens, ZoneDefinition[] lastZone, boolean insideBlock)
	{
		if (!insideBlock && (tokens.size() < 5 || tokens.size() > 9))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		else if (insideBlock && (tokens.size() < 3 || tokens.size() > 7))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		ZoneDefinition appendTo = lastZone[0];

		// check if we need to create a new zone
		int pos = 0;
		if (insideBlock)
			pos = 0;
		else 
		{
			pos = 2;
			appendTo.setName((String)tokens.get_Item(1));
		}

		int offsetAt = 0 + pos;
		int rulesAt = 1 + pos;
		int formatAt = 2 + pos;
		int yearAt = 3 + pos;
		int monthAt = 4 + pos;
		int dayAt = 5 + pos;
		int timeAt = 6 + pos;

		// parse out initial offset
		ZoneLine schedule = new ZoneLine();
		schedule.setOffset((TimeSpan)parseOffset((String)tokens.get_Item(offsetAt)).Clone());
		schedule.setFormat((String)tokens.get_Item(formatAt));
		schedule.setRules((String)tokens.get_Item(rulesAt));

		// parse out optional transition rules
		boolean needHead = false;
		if (tokens.size() > yearAt)
		{
			needHead = true;
			schedule.setUntil(new ZoneUntil());
			schedule.getUntil().setYear(Int32Helper.parse((String)tokens.get_Item(yearAt)));
			parseTransition(schedule.getUntil(), tokens.size() > monthAt ? (String)tokens.get_Item(monthAt) : StringDecoder.decode(new byte[]{}), tokens.size() > dayAt ? (String)tokens.get_Item(dayAt) : "1", tokens.size() > timeAt ? (String)tokens.get_Item(timeAt) : "0");
		}

		appendTo.getEntries().addItem(schedule);
		return needHead;
	}

	/**
	 * Convert the given <code>TransitionTime</code> in the given <code>year</code>
	 * into an equivalent local time, adding the given offsets according to the
	 * transition's time kind.
	 */
	public static DateTime toLocalTime(TransitionTime transition, int year, TimeSpan previousOffset, TimeSpan previousSave)
	{
		DateTime time = (DateTime)transition.getDateTime(year).Clone();

		switch (transition.getTimeKind())
		{
			case 2:
				time.add((TimeSpan)TimeSpan.op_Addition(previousOffset, previousSave).Clone()).CloneTo(time);
				break;
			case 1:
				time.add((TimeSpan)previousSave.Clone()).CloneTo(time);
				break;
			case 0:
				break;
		}

		time = DateTime.specifyKind((DateTime)time.Clone(), 2L);
		return time;
	}

	/**
	 * Convert the given <code>TransitionTime</code> in the given <code>year</code>
	 * into an equivalent UTC time, subtracting the given offsets according to the
	 * transition's time kind.
	 */
	public static DateTime toUtcTime(TransitionTime transition, int year, TimeSpan previousOffset, TimeSpan previousSave)
	{
		DateTime time = (DateTime)transition.getDateTime(year).Clone();

		switch (transition.getTimeKind())
		{
			case 0:
				time.add((TimeSpan)TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(previousSave, previousOffset)).Clone()).CloneTo(time);
				break;
			case 1:
				time.add((TimeSpan)TimeSpan.op_UnaryNegation(previousOffset).Clone()).CloneTo(time);
				break;
			case 2:
				break;
		}

		time = DateTime.specifyKind((DateTime)time.Clone(), 1L);
		return time;
	}

	/**
	 * Convert the given <code>TransitionTime</code> in the given <code>year</code>
	 * into an equivalent time in the given <code>DateTimeKind</code>.
	 * <p>
	 * Will apply the given <code>previousOffset</code> and
	 * <code>previousSave</code> as offsets when generating the time.
	 */
	public static DateTime convertRuleTime(TransitionTime transition, int year, TimeSpan previousOffset, TimeSpan previousSave, long kind)
	{
		if (kind == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		DateTime time = null;
		if (kind == 2)
			time = toLocalTime(transition, year, (TimeSpan)previousOffset.Clone(), (TimeSpan)previousSave.Clone());
		else
			time = toUtcTime(transition, year, (TimeSpan)previousOffset.Clone(), (TimeSpan)previousSave.Clone());

		return time;
	}

	/**
	 * Convert the given <code>DateTime</code> into an equivalent time in the
	 * requested <code>DateTimeKind</code>.
	 */
	public static DateTime convertDateTime(DateTime raw, TimeSpan previousOffset, TimeSpan previousSave, long kind)
	{
		if (kind == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		else if (raw.getKind() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// bail early if already the same
		if (raw.getKind() == kind)
			return raw;

		DateTime time = (DateTime)DateTime.specifyKind((DateTime)raw.Clone(), kind).Clone();
		if (raw.getKind() == 1)
			time.add((TimeSpan)TimeSpan.op_Addition(previousOffset, previousSave).Clone()).CloneTo(time);
		else
			time.subtract((TimeSpan)TimeSpan.op_Addition(previousOffset, previousSave).Clone()).CloneTo(time);

		return time;
	}

}
