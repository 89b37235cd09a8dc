package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.exceptions.InvalidOperationException;

///<summary>
/// Represents the day-of-week and optional occurrence component 
/// to use for BYDAY recurrence rules.
///</summary>
/// <remarks>
/// NthOccurrence can be positive or negative, or zero.
/// <list type="bullet">
///		<item>If NthOccurrence>0, then it specifies an occurrence within a set of recurrence rule occurrences starting from the first occurrence.</item>
///		<item>If NthOccurrence<0, then it denotes a relative position from the last occurrence of a set of recurrence rule occurrences.</item>
///		<item>If NthOccurrence=0, then it matches all occurrences of DayOfWeek within the set of recurrence rule occurrences.</item>
///	</list>
/// </remarks>
public class ByDay
{
	private int nthOccurrence;
	private int dayOfWeek;

	///<summary>
	/// Initializes a new instance of the ByDay class with the day-of-week value of this instance.
	///</summary>
	///<param name="dayOfWeek">The day-of-week value.</param>
	public ByDay(int dayOfWeek)
	{
		setNthOccurrence(0);
		setDayOfWeek(dayOfWeek);
	}

	///<summary>
	/// Initializes a new instance of the ByDay class with the specific occurrence of this instance.
	///</summary>
	/// <param name="nthOccurrence">The occurrence of the day-of-week value.</param>
	/// <param name="dayOfWeek">The day-of-week value.</param>
	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		setNthOccurrence(nthOccurrence);
		setDayOfWeek(dayOfWeek);
	}

	///<summary>
	/// The occurrence of the day-of-week within a set of recurrence rule occurrences.
	///</summary>
	public final int getNthOccurrence()
	{
		return nthOccurrence;
	}

	public final void setNthOccurrence(int value)
	{
		if (value < -53 || value > 53)
		{
			throw new InvalidOperationException(XorStringDecoder.decode(new byte[] { }));
		}
		nthOccurrence = value;
	}

	///<summary>
	/// The day-of-week value of this instance.
	///</summary>
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	///<summary>
	/// Gets a value indicating whether this instance represents all occurrences.
	///</summary>
	///<value>true if NthOccurrence is zero; otherwise, false.</value>
	public final boolean isAllOccurrences()
	{
		return getNthOccurrence() == 0;
	}

	protected boolean equals(ByDay other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		return other.nthOccurrence == nthOccurrence && ObjectComparer.areEqual((int)other.dayOfWeek, dayOfWeek);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
		{
			return false;
		}
		return equals((ByDay)obj);
	}

	@Override
	public int hashCode()
	{
		return 1;
	}
}
