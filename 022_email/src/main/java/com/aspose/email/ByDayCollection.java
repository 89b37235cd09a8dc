/*
 * Ordered collection of ByDay rules with helpers to add a rule by its values, test for a day, and
 * match a rule against the set for a given month. Equality treats the collection as a multiset:
 * order is ignored, but each element can be matched only once.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ByDayCollection extends Collection<ByDay>
{
	ByDayCollection()
	{
	}

	/**
	 * Lets the copy constructor treat a null source as an empty one instead of failing.
	 */
	private ByDayCollection orEmpty(ByDayCollection value)
	{
		return (value == null)
			? new ByDayCollection()
			: value;
	}

	ByDayCollection(ByDayCollection source)
	{
		// Adds the same ByDay references as the source, so both collections share the rule
		// objects.
		for (ByDay item : orEmpty(source))
		{
			get_Items().addItem(item);
		}
	}

	public final int add(ByDay item)
	{
		get_Items().addItem(item);
		return get_Items().indexOfItem(item);
	}

	public final int add(int dayOfWeek)
	{
		ByDay item = new ByDay(dayOfWeek);

		get_Items().addItem(item);
		return get_Items().indexOfItem(item);
	}

	public final int add(int nthOccurrence, int dayOfWeek)
	{
		ByDay item = new ByDay(nthOccurrence, dayOfWeek);

		get_Items().addItem(item);
		return get_Items().indexOfItem(item);
	}

	/// <summary>
	/// Entry point for indexed properties
	/// </summary>
	public ByDay get(int aIndex)
	{
		return get_Item(aIndex);
	}

	public void set(int aIndex, ByDay value)
	{
		set_Item(aIndex, value);
	}

	/**
	 * A stored rule matches when its day equals the day of other and it either covers all
	 * occurrences or both occurrence numbers resolve to the same index for monthOfYear. A stored
	 * (0, Monday) therefore matches (3, Monday), but a 0 in other gets no such wildcard treatment.
	 */
	final boolean containsMatch(ByDay other, int monthOfYear)
	{
		for (int i = 0; i < this.size(); i++)
		{
			ByDay current = get_Items().get_Item(i);

			if (current.getDayOfWeek() == other.getDayOfWeek() &&
				(current.isAllOccurrences() ||
				(RecurrenceDateCalculator.resolveNegativeIndex(current.getNthOccurrence(), monthOfYear) ==
				RecurrenceDateCalculator.resolveNegativeIndex(other.getNthOccurrence(), monthOfYear))))
			{
				return true;
			}
		}

		return false;
	}

	public final boolean contains(int dayOfWeek)
	{
		for (int i = 0; i < this.size(); i++)
		{
			ByDay current = get_Items().get_Item(i);

			if (current.getDayOfWeek() == dayOfWeek)
			{
				return true;
			}
		}

		return false;
	}

	public boolean equals(ByDayCollection other)
	{
		if (ObjectUtils.referenceEquals((ByDayCollection)null, other))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, other))
		{
			return true;
		}
		if (this.size() != other.size())
		{
			return false;
		}

		// Works on a copy so each matched element can be removed and used only once. For example,
		// {A, A, B} against {A, B, B} fails because the second A finds no A left.
		ByDayCollection temp = new ByDayCollection(other);

		for (int i = 0; i < this.size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < temp.size(); j++)
			{
				if (this.get_Item(i).equals(temp.get_Item(j)))
				{
					found = true;
					temp.removeAt(j);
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
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		// Compares against exactly ByDayCollection, so instances of a subclass compare equal only
		// to themselves by reference.
		if (ObjectUtils.getType(obj) != TypeCaster.typeOf(ByDayCollection.class))
		{
			return false;
		}
		return equals((ByDayCollection)obj);
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
