package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtil;

import java.util.ArrayList;

/** Represents a recurrence rule list. */
public class RecurrenceRuleCollection extends ArrayList<RecurrenceRule>
{
	RecurrenceRuleCollection()
	{
	}

	/**
	 * The new collection holds the same rule objects, not copies.
	 */
	RecurrenceRuleCollection(RecurrenceRuleCollection collection)
	{
		for (RecurrenceRule rule : collection)
			super.add(rule);
	}

    /** Appends a new rule.
     *
     * @return Created rule as com.aspose.email.RecurrenceRule
     */
	public RecurrenceRule add()
	{
		RecurrenceRule result = new RecurrenceRule();
		add(result);
		return result;
	}

    @Override
	public boolean add(RecurrenceRule value)
	{
		return super.add(value);
	}

	@Override
	public RecurrenceRule get(int i)
	{
		return super.get(i);
	}

	@Override
	public RecurrenceRule set(int i, RecurrenceRule value)
	{
		return super.set(i, value);
	}

	/**
	 * Compares as multisets, ignoring order and matching each rule at most once. For example, {A,
	 * B} against {A, A} is false, because the second A finds no unmatched partner.
	 */
	public boolean equals(RecurrenceRuleCollection other)
	{
		if (ObjectUtil.referenceEquals(null, other))
			return false;
		if (ObjectUtil.referenceEquals(this, other))
			return true;
		if (this.size() != other.size())
			return false;
		RecurrenceRuleCollection $otherCopy = new RecurrenceRuleCollection(other); // to remove mentioned rules and prevent
																			// OldRuleA equals NewRuleA and NewRuleB equals
																			// OldRuleA - return false.
		for (int thisIndex = 0; thisIndex < this.size(); thisIndex++)
		{
			boolean ruleExists = false;
			for (int otherIndex = 0; otherIndex < $otherCopy.size(); otherIndex++)
				if (this.get(thisIndex).equals($otherCopy.get(otherIndex)))
				{
					ruleExists = true;
					$otherCopy.remove(otherIndex);
					break;
				}
			if (!ruleExists)
				return false;
		}

		return true;
	}

	@Override
	public boolean equals(Object other)
	{
		if (ObjectUtil.referenceEquals(null, other))
			return false;
		if (ObjectUtil.referenceEquals(this, other))
			return true;
		// Requires the exact class, so subclasses never compare equal.
		if (ObjectUtil.getType(other) != RecurrenceRuleCollection.class)
			return false;
		return equals((RecurrenceRuleCollection)other);
	}


    @Override
	/**
	 * Serves as a hash function for a particular type.
	 * 
	 * @return A hash code for the current {@link RecurrenceRuleCollection}.
	 */
	public int hashCode()
	{
		// A constant keeps collections that are equal in a different order hashing alike. It puts
		// every collection in one bucket.
		return 0;
	}
}
