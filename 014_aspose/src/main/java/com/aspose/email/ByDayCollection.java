/*
 * Holds the ByDay rules of a recurrence and answers membership and equality questions about them.
 * The copy constructor shares the ByDay instances of its source and treats a null source as empty.
 * containsMatching and contains search by day of week, and equals compares contents without regard
 * to order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ByDayCollection extends Collection<ByDay>
{
	ByDayCollection()
	{
	}
	
	private ByDayCollection nonNull(ByDayCollection rrules)
	{
		if (rrules == null)
		{
			return new ByDayCollection();
		}
		return rrules;
	}
	
	ByDayCollection(ByDayCollection rrules)
	{
		for (ByDay rrule : nonNull(rrules))
		{
			this.get_Items().addItem(rrule);
		}
	}
	
	/**
	 * The returned index comes from searching the list after appending, not from its size, so if
	 * indexOfItem compares by equals, an equal ByDay earlier in the list is reported instead of
	 * the new one.
	 */
	public final int add(ByDay rrule)
	{
		this.get_Items().addItem(rrule);
		return this.get_Items().indexOfItem(rrule);
	}
	
	public final int add(int dayOfWeek)
	{
		// Occurrence 0 marks the rule as covering every occurrence of that day.
		ByDay rrule = new ByDay(0, dayOfWeek);
		this.get_Items().addItem(rrule);
		return this.get_Items().indexOfItem(rrule);
	}
	
	public final int add(int nthOccurrence, int dayOfWeek)
	{
		ByDay rrule = new ByDay(nthOccurrence, dayOfWeek);
		this.get_Items().addItem(rrule);
		return this.get_Items().indexOfItem(rrule);
	}
	
	public ByDay get(int index)
	{
		return get_Item(index);
	}
	
	public void set(int index, ByDay value)
	{
		set_Item(index, value);
	}
	
	final boolean containsMatching(ByDay rrule, int normalizer)
	{
		for (int i = 0; i < this.size(); i++)
		{
			ByDay existing = (ByDay) this.get_Items().get_Item(i);
			if (existing.getDayOfWeek() == rrule.getDayOfWeek())
			{
				// A stored rule for all occurrences matches any rule for the same day; otherwise
				// both occurrences are passed through ByDayCalculator.normalizeOccurrence with the
				// given normalizer before they are compared.
				if (existing.isAllOccurrences() || ByDayCalculator.normalizeOccurrence(existing.getNthOccurrence(), normalizer) == ByDayCalculator.normalizeOccurrence(rrule.getNthOccurrence(), normalizer))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public final boolean contains(int dayOfWeek)
	{
		for (int i = 0; i < this.size(); i++)
		{
			ByDay existing = (ByDay) this.get_Items().get_Item(i);
			if (existing.getDayOfWeek() == dayOfWeek)
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean equals(ByDayCollection collection)
	{
		if (ArrayComparer.referenceEquals(null, collection))
		{
			return false;
		}
		
		if (ArrayComparer.referenceEquals(this, collection))
		{
			return true;
		}
		
		if (this.size() != collection.size())
		{
			return false;
		}
		
		// Each match removes one element from a copy of the other collection, so duplicates must
		// match in number: {Mon, Mon, Tue} against {Mon, Tue, Tue} fails when the second Mon finds
		// no Mon left.
		ByDayCollection list = new ByDayCollection(collection);
		for (int i = 0; i < this.size(); i++)
		{
			boolean found = false;
			for (int x = 0; x < list.size(); x++)
			{
				if (this.get_Item(i).equals(list.get_Item(x)))
				{
					found = true;
					list.removeAt(x);
					break;
				}
			}
			if (!found)
			{
				return false;
			}
		}
		return true;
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
		
		if (ArrayComparer.getType(obj) != TypeHelper.typeOf(ByDayCollection.class))
		{
			return false;
		}
		
		return equals((ByDayCollection) obj);
	}
	
	@Override
	public int hashCode()
	{
		// A constant hash keeps equal collections hashing alike whatever their order.
		return 0;
	}
}
