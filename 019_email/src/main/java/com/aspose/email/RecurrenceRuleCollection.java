/*
 * Holds recurrence rules as a list and compares two collections by content regardless of order.
 * New rules can be appended directly or created empty and appended, and the package-level copy
 * constructor lets equals work on a scratch copy without touching either operand.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

public class RecurrenceRuleCollection extends Collection<RecurrenceRule> {
	RecurrenceRuleCollection() {
	}

	RecurrenceRuleCollection(RecurrenceRuleCollection value) {
		for (RecurrenceRule rule : value) {
			get_Items().addItem(rule);
		}
	}

	public final RecurrenceRule add() {
		RecurrenceRule rule = new RecurrenceRule();
		add(rule);
		return rule;
	}

	/**
	 * Appends the rule and then asks the list for its position, so the returned index comes from
	 * indexOfItem rather than from the size before the append.
	 */
	public final int add(RecurrenceRule rule) {
		get_Items().addItem(rule);
		return get_Items().indexOfItem(rule);
	}

	public RecurrenceRule get(int index) {
		return get_Item(index);
	}

	public void set(int index, RecurrenceRule value) {
		set_Item(index, value);
	}

	public boolean equals(RecurrenceRuleCollection obj) {
		if (ObjectComparer.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj)) {
			return true;
		}

		if (this.size() != obj.size()) {
			return false;
		}

		// Order-independent comparison: each matched rule is removed from a copy.
		RecurrenceRuleCollection rules = new RecurrenceRuleCollection(obj);
		for (int i = 0; i < this.size(); i++) {
			boolean isEqual = false;
			for (int j = 0; j < rules.size(); j++) {
				if (this.get_Item(i).equals(rules.get_Item(j))) {
					isEqual = true;
					rules.removeAt(j);
					break;
				}
			}

			if (!isEqual) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectComparer.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj)) {
			return true;
		}

		// Requires the exact runtime type, so an instance of a subclass never equals a plain
		// collection.
		if (ObjectComparer.getType(obj) != TypeHelper.typeOf(RecurrenceRuleCollection.class)) {
			return false;
		}

		return equals((RecurrenceRuleCollection) obj);
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal collections in the same bucket whatever their order, which
		// an order-independent equals needs.
		return 0;
	}

}
