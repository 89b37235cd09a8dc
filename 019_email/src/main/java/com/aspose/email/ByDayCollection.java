package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

/** Represents a collection of {@link ByDay} objects. */

public class ByDayCollection extends Collection<ByDay>
{
	ByDayCollection()
	{

	}

	private ByDayCollection orEmpty(ByDayCollection byDayCollection)
	{
		return byDayCollection == null ? new ByDayCollection() : byDayCollection;
	}

	ByDayCollection(ByDayCollection byDayCollection)
	{
		for (ByDay item : orEmpty(byDayCollection))
		{
			get_Items().addItem(item);
		}
	}

	/** Adds an item to the collection at the end.
	 * @param item The {@link ByDay} to add to the collection.*/
	public final int add(ByDay item)
	{
		get_Items().addItem(item);
		return get_Items().indexOfItem(item);
	}

	/** Adds an item to the collection at the end.
	 * @param dayOfWeek A value describing the day-of-week to add to the collection.*/
	public final int add(int dayOfWeek)
	{
		ByDay byDay = new ByDay(0, dayOfWeek);
		get_Items().addItem(byDay);
		return get_Items().indexOfItem(byDay);
	}

	/** Adds a new {@link ByDay} to the collection.
	* @param nthOccurrence Specifies the occurrence within a set of 
	* recurrence rule occurrences.
	*	<list type="bullet">
	*	*<item>If <b>nthOccurrence&gt;0</b> then it specifies an occurrence 
	*		within a set of recurrence rule occurrences starting 
	*		from the first occurrence.</item>
	*	*<item>If <b>nthOccurrence&lt;0</b> then it 
	*		denotes a relative position from the last occurrence  
	*		of a set of recurrence rule occurrences.</item>
	*	*<item>If <b>nthOccurrence=0</b> then it matches all occurrences 
	*		of <b>dayOfWeek</b> within the set of recurrence rule occurrences.</item>
	*/
	/** @param dayOfWeek Specifies the day-of-week value to add.*/
	public final int add(int nthOccurrence, int dayOfWeek)
	{
		ByDay byDay = new ByDay(nthOccurrence, dayOfWeek);
		get_Items().addItem(byDay);
		return get_Items().indexOfItem(byDay);
	}

	/** Returns the {@link ByDay} at the specified index of the collection.
	* @param index Zero-based index of the {@link ByDay} contained in the collection.
	*/
	public ByDay get(int index)
	 {
		 return get_Item(index);
	 }

	/** Sets the {@link ByDay} at the specified index of the collection.
	 * @param index Zero-based index of the {@link ByDay} contained in the collection.
	 * @param value The {@link ByDay} to set collection with.
	 */
	 public void set(int index,ByDay value)
	{
		 set_Item(index, value);
	}

	final boolean containsMatch(ByDay byDay, int period)
	{
		for (int i = 0; i < size(); i++)
		{
			ByDay testByDay = get_Items().get_Item(i);
			if (testByDay.getDayOfWeek() == byDay.getDayOfWeek())
			{
				if (testByDay.isAllOccurrences() || RecurrenceHelper.resolveNthIndex(testByDay.getNthOccurrence(), period) == RecurrenceHelper.resolveNthIndex(byDay.getNthOccurrence(), period))
				{
					return true;
				}
			}
		}

		return false;
	}

	/** Determines if the specified day-of-week value is contained within the collection.
	* @param dayOfWeek The day-of-week to test with.
	*/
	public final boolean contains(int dayOfWeek)
	{
		for (int i = 0; i < size(); i++)
		{
			if (get_Items().get_Item(i).getDayOfWeek() == dayOfWeek)
			{
				return true;
			}
		}
		return false;
	}

	public boolean equals(ByDayCollection other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		if (this.size() != other.size())
		{
			return false;
		}

		ByDayCollection otherClone = new ByDayCollection(other);
		for (int i = 0; i < this.size(); i++)
		{
			boolean match = false;
			for (int j = 0; j < otherClone.size(); j++)
			{
				if (this.get_Item(i).equals(otherClone.get_Item(j)))
				{
					match = true;
					otherClone.removeAt(j);
					break;
				}
			}
			if (!match)
			{
				return false;
			}
		}

		return true;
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

		if (ObjectComparer.getType(obj) != TypeHelper.getType(ByDayCollection.class))
		{
			return false;
		}

		return equals((ByDayCollection)obj);
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
