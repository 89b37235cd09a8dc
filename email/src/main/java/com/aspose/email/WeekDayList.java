package com.aspose.email;

/**
 * Represent a ArrayList of WeekDay recurrence pattern
 */
class WeekDayList extends java.util.ArrayList
{
	/**
	 * Creates an empty ArrayList of WeekDay objects.
	 */
	public WeekDayList()
	{
		super();
	}

	/**
	 * Creates a new ArrayList of WeekDay objects parsing a string parameter where the string representation is
	 * like 'SU,MO,WE,FR' or 'SU, MO, WE, FR'.
	 * 
	 * @param value A string containing a list of comma-separated WeekDay values
	 */
	public WeekDayList(String value)
	{
		// removeSpaces is always true here, so every space inside a token is stripped and both
		// 'SU,MO' and 'SU, MO' parse the same way.
		boolean removeSpaces = true;

		java.util.StringTokenizer itr = new java.util.StringTokenizer(value, ",");
		while (itr.hasMoreTokens())
		{
			if (removeSpaces)
			{
				//spaces are removed from each token before parsing
				addWeekDay(new WeekDay(itr.nextToken().replace(" ", "")));
			}
			else
			{
				addWeekDay(new WeekDay(itr.nextToken()));
			}
		}
	}

	/** Appends the specified element weekDay to the end of this list.
	 @param weekDay WeekDay The element to be appended to this list.
	 @return boolean true if successfully.*/
	public boolean addWeekDay(WeekDay weekDay)
	{
		return super.add(weekDay);
	}

	/** Appends the specified element weekDay to the end of this list.
	 @param weekDay Object The element to be appended to this list.
	 @return boolean true if successfully.*/
	@Override
	public boolean add(Object weekDay)
	{
		// The cast makes adding anything other than a WeekDay throw ClassCastException before the
		// list changes.
		return super.add((WeekDay)weekDay);
	}

	/**
	 * Produces a comma-separated string with the WeekDays list values.
	 * 
	 * @return The output string
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Object item : this)
		{
			sb.append(item).append(',');
		}

		// Only a non-empty list leaves a trailing comma, e.g. "SU,MO," becomes "SU,MO". An empty
		// list returns "".
		if (sb.length() > 0)
		{
			//get rid of last comma
			return sb.substring(0, 0 + (sb.length() - 1));
		}
		return sb.toString();
	}
}
