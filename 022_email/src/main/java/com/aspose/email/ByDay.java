/*
 * Holds one day-of-week rule of a recurrence pattern. It pairs a day value with the occurrence of
 * that day that is meant, where 0 stands for every occurrence. Only the occurrence setter checks
 * its range, and equality compares both values.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class ByDay
{
	/// <summary>
	/// This field holds the nth occurrence of a RecurrencePattern event.
	/// </summary>
	private int nthOccurrence;

	/// <summary>
	/// This private field holds the DayOfWeek of a RecurrencePattern event.
	/// </summary>
	private int dayOfWeek;

	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		this.setNthOccurrence(nthOccurrence);
		this.setDayOfWeek(dayOfWeek);
	}

	/**
	 * Leaves nthOccurrence at 0, so the rule covers every occurrence of the day.
	 */
	public ByDay(int dayOfWeek)
	{
		this.setNthOccurrence((int)0);
		this.setDayOfWeek(dayOfWeek);
	}

	public final int getNthOccurrence()
	{
		return this.nthOccurrence;
	}

	public final void setNthOccurrence(int value)
	{
		// Accepts -53 through 53 inclusive. A value of 54 or -54 throws and leaves the previous
		// value in place.
		if (value < -53 || value > 53)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.nthOccurrence = value;
	}

	public final int getDayOfWeek()
	{
		return this.dayOfWeek;
	}

	/**
	 * The day value is stored without any range check, unlike the occurrence.
	 */
	public final void setDayOfWeek(int value)
	{
		this.dayOfWeek = value;
	}

	public final boolean isAllOccurrences()
	{
		return (this.getNthOccurrence() == 0);
	}

	protected boolean equals(ByDay other)
	{
		if (ObjectUtils.referenceEquals((ByDay)null, other))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, other))
		{
			return true;
		}

		return other.nthOccurrence == this.nthOccurrence && ObjectUtils.areEqual(other.dayOfWeek, (int)this.dayOfWeek);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// ByDay.
		if (ObjectUtils.getType(obj) != ObjectUtils.getType(this))
		{
			return false;
		}
		return equals((ByDay)obj);
	}

	@Override
	public int hashCode() {
		return 1;
	}
}
