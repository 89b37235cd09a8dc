package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.helpers.TypeConverter;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of rules for scheduling of specific days
 */
public class ByDayCollection extends Collection<ByDay> {
    // internal ctor
    ByDayCollection() {
    }

    // Private function helps to avoid nulls
    private ByDayCollection copyOrEmpty(ByDayCollection other) {
        return ((other == null) ? new ByDayCollection() : other);
    }

    /**
     * Initializes an instance of the ByDayCollection class. Creates a copy of an
     * existing ByDayCollection value.
     * 
     * @param values collection to be copied.
     */
    ByDayCollection(ByDayCollection values) {
        for (ByDay v : copyOrEmpty(values)) {
            get_Items().addItem((v));
        }
    }

    /**
     * Adds the specified day to the collection.
     * 
     * @param item The rule to add to the collection.
     * @return Index where the item is added in the collection
     */

    public final int add(ByDay item) {
        get_Items().addItem((item));
        return get_Items().indexOfItem((item));
    }

    /**
     * Adds the specified day by weekday index to the collection.
     * 
     * @param dayOfWeek The rule to add to the collection.
     * @return Index where the item is added in the collection
     */
    public final int add(int dayOfWeek) {
        ByDay item = new ByDay(0, (dayOfWeek));
        get_Items().addItem((item));
        return get_Items().indexOfItem((item));
    }

    /**
     * Adds the specified day by weekday index to the collection.
     * 
     * @param nthOccurrence The occurrence of the day specified to use.
     * @param dayOfWeek     The day of the week.
     * @return Index where the item is added in the collection
     */
    public final int add(int nthOccurrence, int dayOfWeek) {
        ByDay item = new ByDay(nthOccurrence, (dayOfWeek));
        get_Items().addItem((item));
        return get_Items().indexOfItem((item));
    }

    /**
     * Gets the specified day of the collection.
     * 
     * @param pos Requested position.
     * @return Requested day.
     */
    public ByDay get(int pos) {
        return get_Item(pos);
    }

    /**
     * Sets the specified day of the collection.
     * 
     * @param pos Position in collection.
     * @param value New value.
     */
    public void set(int pos, ByDay value) {
        set_Item(pos, value);
    }

    // Check if collection contains rule for selected date resolved to the same moment
    final boolean containsMatch(ByDay item, int year) {
        for (int i = 0; i < this.size(); i++) {
            ByDay check = get_Items().get_Item(i);

            if (check.getDayOfWeek() == item.getDayOfWeek() && (check.isAllOccurrences() || RecurrenceDateHelper.resolveOccurrence(check.getNthOccurrence(), year) == RecurrenceDateHelper.resolveOccurrence(item.getNthOccurrence(), year))) {
                return true;
            }
        }
        return false;
	}

	/**
	 * Checks if day exists in collection
	 * 
	 * @param dayOfWeek day of week
	 * @return True if day exists in collection
	 */
	public final boolean contains(int dayOfWeek) {
		for (int i = 0; i < this.size(); i++) {
			if (get_Items().get_Item(i).getDayOfWeek() == dayOfWeek) {
				return true;
			}
		}

		return false;
	}

	public boolean equals(ByDayCollection other) {
		// Check similarity to null
		if (NullSafeEquality.referenceEquals(null, other)) {
			return false;
		}
		// Check similarity to reference
		if (NullSafeEquality.referenceEquals(this, other)) {
			return true;
		}

		if (this.size() != other.size()) {
			return false;
		}

		boolean found;
		ByDayCollection otherCopy = new ByDayCollection(other);

		for (int i = 0; i < this.size(); i++) {
			found = false;

			for (int j = 0; j < otherCopy.size(); j++) {
				if (this.get_Item(i).equals(otherCopy.get_Item(j))) {
					found = true;
					otherCopy.removeAt(j);
					break;
				}
			}

			if (!found) {
				return false;
			}
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Check similarity to null
		if (NullSafeEquality.referenceEquals(null, obj)) {
			return false;
		}
		// Check similarity to reference
		if (NullSafeEquality.referenceEquals(this, obj)) {
			return true;
		}
		// Check types 
		if (NullSafeEquality.getType(obj) != TypeConverter.typeOf(ByDayCollection.class)) {
			return false;
		}
		return this.equals((ByDayCollection)obj);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		return hash;
	}
}
