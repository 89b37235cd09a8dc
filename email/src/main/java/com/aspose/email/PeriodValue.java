/*
 * Parses and writes a period in start/end or start/duration form. Exactly one of end and duration
 * is set after parsing, and toString writes back whichever one it is.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 A period of time: a start and either an end or a duration, written as start/end or start/duration.
*/
class PeriodValue
{
	private final DateTimeWithZone start;
	private DateTimeWithZone end;
	private Duration2 duration;

	public PeriodValue(String value)
	{
		Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
		int slash = value.indexOf('/');
		// The first slash splits the text, and any later slash stays in the second part; a slash
		// at the start or at the end leaves one side empty and is rejected.
		if (slash < 1 || slash == value.length() - 1)
			throw new FormatException(StringDecoder.decode(new byte[]{}));
		start = new DateTimeWithZone(value.substring(0, slash), (ClientSession)null);
		String rest = value.substring(slash + 1);
		char first = rest.charAt(0);
		// A leading P, + or - marks a duration, as in start/PT1H; anything else is parsed as the
		// end date-time.
		if (first == 'P' || first == '+' || first == '-')
			duration = new Duration2(rest);
		else
			end = new DateTimeWithZone(rest, (ClientSession)null);
	}

	public DateTimeWithZone getStart()
	{
		return start;
	}

	public DateTimeWithZone getEnd()
	{
		return end;
	}

	public Duration2 getDuration()
	{
		return duration;
	}

	@Override
	public String toString()
	{
		return start.toString() + '/' + (duration != null ? duration.toString() : end.toString());
	}
}
