package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * This class represents information about the day of a week that can participate in
*a part of a recurrence specification. The ByDay may be for all occurrences of 
*the day of a week or for the Nth occurrence of the day.
 
*/
public class ByDay
{
	private int nthOccurrence;
	
	/**
	 *Gets the Nth occurrence of the day in a week.
	 
	 *<returns>
	 *Nth occurrence. If the value is 0, then this is for 
	*all occurrences of the day in a week.
	 *</returns>
	*/
	public final int getNthOccurrence()
	{
		return this.nthOccurrence;
	}
	
	/**
	 *Sets the Nth occurrence of the day in a week.
	 *@param value int.
	*/
	public final void setNthOccurrence(int value)
	{
		if (value < -53 || value > 53)
		{
			throw new InvalidOperationException(zbfb.a(new byte[]{}));
		}
		this.nthOccurrence = value;
	}

	private int dayOfWeek;
	
	/**
	 *Gets the day of a week.
	 
	 *<returns>
	 *Represents one of the seven days of the week.
	 *</returns>
	*/
	public final int getDayOfWeek()
	{
		return this.dayOfWeek;
	}
	
	/**
	 *Sets the day of a week.
	 
	 *@param value int.
	*/
	public final void setDayOfWeek(int value)
	{
		this.dayOfWeek = value;
	}

	/**
	 * Initializes a new instance of ByDay for the day of the week for all occurrences of the day.
	 
	 *@param dayOfWeek The day of a week.
	*/
	public ByDay(int dayOfWeek)
	{
		this.setNthOccurrence(0);
		this.setDayOfWeek(dayOfWeek);
	}

	/** Initializes a new instance of ByDay.*/

			/// <param name="nthOccurrence">The Nth occurrence.</param>
			/// <param name="dayOfWeek">The day of a week.</param>
	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		this.setNthOccurrence(nthOccurrence);
		this.setDayOfWeek(dayOfWeek);
	}

	/**
	 * Determines whether this is for all occurrences of the day or not.
	 
	 *<returns>
	 *True if this ByDay is for all occurrences 
	 *of the day. False, otherwise.
	 *</returns>
	*/
	public final boolean isAllOccurrences()
	{
		return this.getNthOccurrence() == 0;
	}

	protected boolean equals(ByDay other)
	{
		if (ObjectComparer.referenceEquals(null, other))
			return false;
		if (ObjectComparer.referenceEquals(this, other))
			return true;
		return other.nthOccurrence == this.nthOccurrence && ObjectComparer.areEqual(other.dayOfWeek, this.dayOfWeek);
	}

	/**
	 * Indicates whether the current object is equal to another object of the same type.
	 
	 *@param other An object to compare with this object.
	 *@return Boolean
	*/
	@Override
	public boolean equals(Object other)
	{
		if (ObjectComparer.referenceEquals(null, other))
			return false;
		if (ObjectComparer.referenceEquals(this, other))
			return true;
		if (ObjectComparer.getType(other) != ObjectComparer.getType(this))
			return false;
		return this.equals((ByDay) other);
	}

	/**
	 *Gets hash code.
	 
	 *@return int
	*/
	@Override
	public int hashCode()
	{
		int hashCode = 1;
		return hashCode;
	}
}
