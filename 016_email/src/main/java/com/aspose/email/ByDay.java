package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtil;

public class ByDay
{
	private int nthOccurrence;
	private int dayOfWeek;

	/** Creates new ByDay object. */
	public ByDay(int dayOfWeek)
	{
		// Zero marks every occurrence; see isAllOccurrences.
		setNthOccurrence(0);
		setDayOfWeek(dayOfWeek);
	}

	/** Creates new ByDay object. */
	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		setNthOccurrence(nthOccurrence);
		setDayOfWeek(dayOfWeek);
	}

	/** Gets Nth occurrence within the specified time interval. */
	public int getNthOccurrence()
	{
		return nthOccurrence;
	}

	/** Sets Nth occurrence within the specified time interval. */
	public void setNthOccurrence(int value)
	{
		// The accepted range is -53 to 53 inclusive. Anything else throws
		// java.lang.IllegalStateException, not an argument exception.
		if (!(value >= -53 && value <= 53))
			throw new IllegalStateException("Value of property NthOccurrence should be in a range from -53 up to 53.");

		nthOccurrence = value;
	}

	/** Gets the day to be filtered.  */
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/** Sets the day to be filtered.  */
	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/** Gets the indicator specifying whether the value of NthOccurrence is equal 0. */
	public boolean isAllOccurrences()
	{
		return this.getNthOccurrence() == 0;
	}

	/** Indicates whether the current object is equal to another object of the same type. */
	public boolean equals(ByDay other)
	{
		if (ObjectUtil.referenceEquals(null, other))
			return false;
		if (ObjectUtil.referenceEquals(this, other))
			return true;
		return other.nthOccurrence == this.nthOccurrence && ObjectUtil.equals(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
	}

	/** Determines whether the specified Object is equal to the current Object. */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
			return false;
		if (ObjectUtil.referenceEquals(this, obj))
			return true;
		// Requires the exact class, so an instance of a subclass never compares equal.
		if (ObjectUtil.getType(obj) != ByDay.class)
			return false;
		return equals((ByDay)obj);
	}

	/** Serves as a hash function for a particular type. */
	@Override
	public int hashCode()
	{
		// Example: nthOccurrence 2 and dayOfWeek 3 give (2 * 397) ^ 3 = 794 ^ 3 = 793.
		return ((nthOccurrence * 397) ^ dayOfWeek);
	}
}
