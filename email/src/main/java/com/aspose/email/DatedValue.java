package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A calendar date or time value: the moment, written with the value's own pattern
 * (the date part, the local or the UTC time part, as the subclass chooses).
 */
class DatedValue
{
	private final DateTime moment = new DateTime();
	private final String pattern;

	DatedValue(DateTime moment, String pattern)
	{
		moment.CloneTo(this.moment);
		this.pattern = pattern;
	}

	/**
	 * Gets the moment of the value.
	 */
	public final DateTime getDate()
	{
		return moment;
	}

	/**
	 * True when both values are null, or both stand for the same text.
	 */
	static boolean equal(Object first, Object second)
	{
		if (first == second)
		{
			return true;
		}
		if (first == null || second == null)
		{
			return false;
		}
		return first.equals(second) || first.toString().equals(second.toString());
	}

	@Override
	public String toString()
	{
		return moment.toString(pattern);
	}
}
