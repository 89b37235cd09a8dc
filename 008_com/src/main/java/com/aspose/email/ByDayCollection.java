package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
	 * Represents a collection of ByDay objects.
	
			*This class represents information about the days of weeks that can participate in
*a part of a recurrence specification. The days may be for all occurrences of 
*the day of the week or for the Nth occurrence of a day in a week.

 
*/
public class ByDayCollection extends Collection<ByDay>
{
	ByDayCollection()
	{
	}

	private static ByDayCollection orEmpty(ByDayCollection collection)
	{
		return collection == null ? new ByDayCollection() : collection;
	}

	ByDayCollection(ByDayCollection collection)
	{
		for(ByDay item : ByDayCollection.orEmpty(collection))
			this.get_Items().addItem(item);
	}

	/**
	 *Adds a ByDay.
	 
	 *@param day A ByDay.
	 *@return int
	*/
	public final int add(ByDay day)
	{
		this.get_Items().addItem(day);
		return this.get_Items().indexOfItem(day);
	}

	/**
	 *Adds all occurrences of a day in a week.
	 
	 *@param dayOfWeek The day of the week.
	 *@return int
	*/
	public final int add(int dayOfWeek)
	{
		ByDay day = new ByDay(0, dayOfWeek);
		this.get_Items().addItem(day);
		return this.get_Items().indexOfItem(day);
	}

	/**
	 *Adds the Nth occurrence of a day in a week.
	 
	 *@param nthOccurrence The Nth occurrence of the day in a month.
	 *@param dayOfWeek The day of the month.
	 *@return int
	*/
	public final int add(int nthOccurrence, int dayOfWeek)
	{
		ByDay day = new ByDay(nthOccurrence, dayOfWeek);
		this.get_Items().addItem(day);
		return this.get_Items().indexOfItem(day);
	}

	/**
	 *Get or set ByDay.
		 
		 *@param index integer ByDay index.
		 *@return ByDay
	*/
	public ByDay get(int index)
	{
		return this.get_Item(index);
	}
	
	public void set(int index, ByDay value)
	{
		this.set_Item(index, value);
	}

	final boolean containsEquivalent(ByDay day, int year)
	{
		// Determine if there is an equivalent rule
		for (int j = 0; j < this.size(); j++)
		{
			ByDay checkDay = this.get_Items().get_Item(j);
			if (checkDay.getDayOfWeek() != day.getDayOfWeek())
				continue;

			if (checkDay.isAllOccurrences() || RecurrenceDateUtils.resolveOccurrence(checkDay.getNthOccurrence(),
					year) == RecurrenceDateUtils.resolveOccurrence(day.getNthOccurrence(), year))
				return true;
		}
		return false;
	}

	/**
	 *Determines whether the collection contains a ByDay that has a specified day of the week.
	 
	 *@param dayOfWeek The day of the week.
	 *@return Boolean
	*/
	public final boolean contains(int dayOfWeek)
	{
		for (int index = 0; index < this.size(); ++index)
		{
			if (this.get_Items().get_Item(index).getDayOfWeek() == dayOfWeek)
				return true;
		}

		return false;
	}

	public boolean equals(ByDayCollection other)
	{
		if (ObjectComparer.referenceEquals(null, other))
			return false;
		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}
		else
		{
			if (this.size() != other.size())
				return false;
			
			ByDayCollection otherList = new ByDayCollection(other); 
			for (int i = 0; i < this.size(); i++)
			{
				boolean found = false;
				for (int j = 0; j < otherList.size(); j++)
				{
					if (this.get_Item(i).equals(otherList.get_Item(j)))
					{
						found = true;
						otherList.removeAt(j);
						break;
					}
				}
				if (found == false)
					return false;
			}
			return true;
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;
		if (ObjectComparer.getType(obj) != ResponseCodeFormatter.typeOf(ByDayCollection.class))
			return false;
		return this.equals((ByDayCollection) obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = 0;

			
		return hashCode;
	}

		
}
