package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Represents a collection of <see cref="RecurrenceRule"/> objects that correspond to RRULE rules in iCal data.
/// </summary>
public class RecurrenceRuleCollection extends Collection<RecurrenceRule>
{
	// the constructor is defined explicitly to be internal
	RecurrenceRuleCollection()
	{
	}

	/**
	 * Shallow copy: the same RecurrenceRule instances are added, not copies.
	 */
	RecurrenceRuleCollection(RecurrenceRuleCollection value)
	{
		for (RecurrenceRule rulePart : value)
		{
			get_Items().addItem(rulePart);
		}
	}

	/// <summary>
	/// Adds a new <see cref="RecurrenceRule"/> object to the collection.
	/// </summary>
	/// <returns>
	/// The <see cref="RecurrenceRule"/> object added to the end of collection.
	/// </returns>
	public RecurrenceRule add()
	{
		RecurrenceRule newRecurrenceRule = new RecurrenceRule();
		add(newRecurrenceRule);
		return newRecurrenceRule;
	}

	/// <summary>
	/// Adds the specified <see cref="RecurrenceRule"/> object to the collection.
	/// </summary>
	/// <param name="rulePart">A <see cref="RecurrenceRule"/> object that will be added to the end of collection.</param>
	/// <returns>
	/// The index at which the specified <see cref="RecurrenceRule"/> object was added.
	/// </returns>
	public int add(RecurrenceRule rulePart)
	{
		get_Items().addItem(rulePart);
		return get_Items().indexOfItem(rulePart);
	}

	/// <summary>
	/// Gets the <see cref="RecurrenceRule"/> object at the specified index.
	/// </summary>
	/// <param name="index">The zero-based index of the required <see cref="RecurrenceRule"/> object.</param>
	/// <returns>
	/// A <see cref="RecurrenceRule"/> object at the specified index.
	/// </returns>
	public RecurrenceRule get(int index)
	{
		return get_Item(index);
	}

	/// <summary>
	/// Assign the <see cref="RecurrenceRule"/> object at the specified index to the specified <see cref="RecurrenceRule"/> object.
	/// </summary>
	/// <param name="index">The index of the <see cref="RecurrenceRule"/> object to be assigned.</param>
	/// <param name="value">The specified <see cref="RecurrenceRule"/> object to assign to the object with the specified index.</param>
	public void set(int index, RecurrenceRule value)
	{
		set_Item(index, value);
	}

	public boolean equals(RecurrenceRuleCollection other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		if (size() != other.size())
		{
			return false;
		}

		// Works on a copy so that matched rules can be removed without changing other.
		RecurrenceRuleCollection tmpObj = new RecurrenceRuleCollection(other);

		// Compares as an unordered multiset, where each rule must match a distinct rule in other.
		// Example: [A, A] against [A, B] is false, because the second A finds no remaining match.
		for (int i = 0; i < size(); i++)
		{
			boolean eqLocated = false;
			for (int j = 0; j < tmpObj.size(); j++)
			{
				if (get_Item(i).equals(tmpObj.get_Item(j)))
				{
					eqLocated = true;
					tmpObj.removeAt(j);
					break;
				}
			}
			if (!eqLocated)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectHelper.getType(obj) != TypeUtils.getTypeInfo(RecurrenceRuleCollection.class))
		{
			return false;
		}
		return equals((RecurrenceRuleCollection)obj);
	}

	@Override
	public int hashCode()
	{
		// A constant hash means equal collections holding rules in different orders always hash
		// alike.
		return 0;
	}
}
