package com.aspose.email;

import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Represents the days of the week an event occurs.
*/

public class ByDay
{
	/** 
	 Represents the nth occurrence of a day w/in a MONTHLY
	 or YEARLY RRULE. For example, -1TU indicates last Tuesday
	 w/in the month or year.
	*/
	private int nthOccurrence;

	/** 
	 Represents the days of the week an event occurs.
	*/
	private int dayOfWeek;
	/** 
	 Initializes a new instance of the  class.
	 
	 @param dayOfWeek Represents the days of the week an event occurs.
	*/
	public ByDay(int dayOfWeek)
	{
		this.setNthOccurrence(0);
		this.setDayOfWeek(dayOfWeek);
	}
	/** 
	 Initializes a new instance of the  class.
	 
	 @param nthOccurrence Represents the nth occurrence of a day w/in a MONTHLY
	 or YEARLY RRULE. For example, -1TU indicates last Tuesday
	 w/in the month or year.
	 @param dayOfWeek Represents the days of the week an event occurs.
	*/
	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		this.setNthOccurrence(nthOccurrence);
		this.setDayOfWeek(dayOfWeek);
	}
	/** 
	 Represents the nth occurrence of a day w/in a MONTHLY
	 or YEARLY RRULE. For example, -1TU indicates last Tuesday
	 w/in the month or year.
	*/
	public final int getNthOccurrence()
	{
		return this.nthOccurrence;
	}
	/** 
	 Sets the nth occurrence.
	 
	 @param value The value.
	*/
	public final void setNthOccurrence(int value)
	{
		if (value >= -53 && value <= 53)
		{
			this.nthOccurrence = value;
		}
		else
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
	}
	/** 
	 Represents the days of the week an event occurs.
	*/
	public final int getDayOfWeek()
	{
		return this.dayOfWeek;
	}
	public final void setDayOfWeek(int value)
	{
		this.dayOfWeek = value;
	}
	/** 
	 Gets a value indicating whether all occurrences are selected, e.g., "every week on Monday"
	*/
	public final boolean isAllOccurrences()
	{
		if (this.getNthOccurrence() == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/** 
	 Determines whether the specified  is equal to this instance.
	 
	 @param other The  to compare with this instance.
	 @return true if the specified  is equal to this instance; otherwise, false.
	*/
	protected boolean equals(ByDay other)
	{
		if (ObjectExtensions.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, other))
		{
			return true;
		}
		return other.nthOccurrence == this.nthOccurrence && ObjectExtensions.objectEquals(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
	}
	/** 
	 Determines whether the specified  is equal to this instance.
	 
	 @param obj The  to compare with this instance.
	 @return true if the specified  is equal to this instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return equals((ByDay)obj);
	}
	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		return 1;
	}
}
