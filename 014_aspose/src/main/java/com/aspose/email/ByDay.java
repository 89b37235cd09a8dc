package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
* Represents the day of week and its relative occurrence with in a month or a year 
*/
public class ByDay
{
	private int nthOccurrence;
	private int dayOfWeek;
	
	/** 
	* Initializes instance of ByDay with specified day
	* 
	* @param dayOfWeek 
	*/
	public ByDay(int dayOfWeek)
	{
		setNthOccurrence(0);
		setDayOfWeek(dayOfWeek);
	}
	
	/** Initializes instance of ByDay with specified day
	* @param nthOccurrence 
	* @param dayOfWeek 
	*/
	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		setNthOccurrence(nthOccurrence);
		setDayOfWeek(dayOfWeek);
	}
	
	/** 
	* Gets the Numeric position of the occurrence of the week day.
	* The value must be from -53 to 53; zero means all occurrences.
	*/
	public final int getNthOccurrence()
	{
		return this.nthOccurrence;
	}
	
	/** 
	* Sets the Numeric position of the occurrence of the week day.
	* The value must be from -53 to 53; zero means all occurrences.
	*/
	public final void setNthOccurrence(int value)
	{
		if (value < -53 || value > 53)
		{
			throw new InvalidOperationException(ResourceKey.decode(new byte[]{}));
		}
		else
		{
			this.nthOccurrence = value;
		}
	}
	
	/** 
	* Gets Numeric value of the day of the week.
	*/
	public final int getDayOfWeek()
	{
		return this.dayOfWeek;
	}
	
	/** 
	* {@link #getDayOfWeek()} 
	*/
	public final void setDayOfWeek(int value)
	{
		this.dayOfWeek = value;
	}
	
	public final boolean isAllOccurrences()
	{
		return this.getNthOccurrence() == 0;
	}
	
	/** 
	* Returns a value indicating whether two instances of ByDay are equal
	* by {@link #getNthOccurrence()} and {@link #getDayOfWeek()}.
	* 
	* @param other The other.
	* @return true if both instances are equals.
	*/
	protected boolean equals(ByDay other)
	{
		if (ArrayComparer.referenceEquals(null, other))
		{
			return false;
		}
		
		if (ArrayComparer.referenceEquals(this, other))
		{
			return true;
		}
		
		return other.nthOccurrence == this.nthOccurrence && ArrayComparer.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}
		
		if (ArrayComparer.getType(obj) != ArrayComparer.getType(this))
		{
			return false;
		}
		
		return equals((ByDay) obj);
	}
	
	@Override
	public int hashCode()
	{
		return 1;
	}
}
