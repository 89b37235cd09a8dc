package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/** Recurrence rule collection. */

public class RecurrenceRuleCollection extends Collection
{
	
	RecurrenceRuleCollection()
	{
	}

	RecurrenceRuleCollection(RecurrenceRuleCollection col)
	{
		for (RecurrenceRule rule : (Iterable<RecurrenceRule>) col )
		{
			this.get_Items().addItem(rule);
		}		
	}

	
/**
 * Adds a new RecurrenceRule object to the collection.
 * * RecurrenceRuleCollection recurrenceRuleCollection = new RecurrenceRuleCollection();
 * 
 * RecurrenceRule rec = recurrenceRuleCollection.add();
 */
	public final RecurrenceRule add()
	{
		RecurrenceRule rule = new RecurrenceRule();
		add(rule);
		return rule;
	}

	/**
	 * Adds a new RecurrenceRule object to the collection.
	 *  
	 * @param item The rule to add.
	 * @return Index where the rule was added.
	 */
	public final int add(RecurrenceRule item)
	{
		this.get_Items().addItem(item);
		return this.get_Items().indexOfItem(item);
	}
	
	public RecurrenceRule get(int index)
	{
		return (RecurrenceRule)this.get_Item(index);
	}
	/**
	 * Sets a recurrence rule at the specified index.
	 * @param index Index.
	 * @param value RecurrenceRule.
	 */
	public void set(int index, RecurrenceRule value)
	{
		this.set_Item(index, value);
	}
	/**
	 * Determines whether the specified object is equal to the current object.
	 * @param other other object 
	 * @return If the specified collection is equal to the current collection
	 */
	
	public boolean equals(RecurrenceRuleCollection other)
	{
		// Check whether the compared object is null.
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, other))
			return false;

		// Check whether the compared object references the same data.
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, other))
			return true;
		if (this.size() != other.size())
			return false;
		//Check everything
		RecurrenceRuleCollection c = new RecurrenceRuleCollection(other);
		for (int i = 0; i < this.size(); i++)
		{
			boolean isEqual = false;
			for (int j = 0; j < c.size(); j++)
			{
				if (((RecurrenceRule)this.get_Item(i)).equals((RecurrenceRule)c.get_Item(j)))
				{
					isEqual = true;
					c.removeAt(j);
					break;
				}
			}
			if (!isEqual) return false;
		}
		return true;
	}
	
	/**
	 * Determines whether the specified object is equal to the current object.
	 * @param obj Object
	 *  @return If the specified object is equal to the current object
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Check whether the compared object is null.
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
			return false;

		// Check whether the compared object references the same data.
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
			return true;

		// Check whether the compared object is RecurrenceRuleCollection type.
		if (com.aspose.email.internal.b.ReferenceComparer.getType(obj) != com.aspose.email.internal.hu.TypeCast.typeOf(RecurrenceRuleCollection.class))
			return false;

		return equals((RecurrenceRuleCollection)obj);
	}
	
	@Override
	public int hashCode()
	{
		return 0;
	}
}
