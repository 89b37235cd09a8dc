/*
 * A list of ByDay selectors with convenience adders, day lookups and order-insensitive equality.
 * containsEquivalent relies on ByDayCalculator.normalizeOccurrence to compare occurrence numbers
 * that count differently but name the same day. Two collections are equal when they hold the same
 * selectors with the same counts, in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.reflection.TypeCast;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ByDayCollection
        extends Collection<ByDay> {
    ByDayCollection() {
    }

    /**
     * Lets the copy constructor treat null as an empty source.
     */
    private ByDayCollection orEmpty(final ByDayCollection value) {
        return value == null ? new ByDayCollection() : value;
    }

    /**
     * Copies the references, not the ByDay objects, so edits to a shared selector show in both
     * collections. A null source yields an empty collection.
     */
    ByDayCollection(final ByDayCollection value) {
        for (ByDay byDay : (ByDayCollection) orEmpty(value)) {
            get_Items().addItem(byDay);
        }
    }

    /**
     * Returns whatever indexOfItem reports for the item just appended.
     */
    public final int add(final ByDay item) {
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    /**
     * Adds a selector with occurrence 0, meaning every occurrence of that day.
     */
    public final int add(final int dayOfWeek) {
        final ByDay item = new ByDay(0, dayOfWeek);
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    public final int add(final int nthOccurrence, final int dayOfWeek) {
        final ByDay item = new ByDay(nthOccurrence, dayOfWeek);
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    public ByDay get(int index) {
        return get_Item(index);
    }

    public void set(int index, ByDay value) {
        set_Item(index, value);
    }

    /**
     * Only entries for the same day can match. An entry with occurrence 0 matches any item on that
     * day. Otherwise both occurrences are normalized with normalizeBy and must be equal. The
     * item's own occurrence 0 gets no special case here.
     */
    final boolean containsEquivalent(final ByDay item, final int normalizeBy) {
        for (int i = 0; i < size(); i++) {
            final ByDay value = get_Items().get_Item(i);

            if (value.getDayOfWeek() == item.getDayOfWeek()) {
                if (value.isAllOccurrences()) {
                    return true;
                }

                if (ByDayCalculator.normalizeOccurrence(value.getNthOccurrence(), normalizeBy) == ByDayCalculator.normalizeOccurrence(item.getNthOccurrence(), normalizeBy)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Ignores occurrence numbers; any entry for the day counts.
     */
    public final boolean contains(final int dayOfWeek) {
        for (int i = 0; i < size(); i++) {
            final ByDay value = get_Items().get_Item(i);

            if (value.getDayOfWeek() == dayOfWeek) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches each element against a copy of other and removes every match, so duplicates must
     * pair up. Example: [Mon, Mon] against [Mon, Tue]: the first Mon consumes the copy's Mon, the
     * second finds only Tue, and the result is false.
     */
    public boolean equals(ByDayCollection other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        if (size() != other.size()) {
            return false;
        }

        ByDayCollection clone = new ByDayCollection(other);
        for (int i = 0; i < size(); i++) {
            boolean equal = false;
            for (int j = 0; j < clone.size(); j++) {
                if (get_Item(i).equals(clone.get_Item(j))) {
                    equal = true;
                    clone.removeAt(j);
                    break;
                }
            }

            if (!equal) {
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

        // Requires exactly ByDayCollection, so a subclass instance is never equal.
        if (ObjectComparer.getType(obj) != TypeCast.typeOf(ByDayCollection.class)) {
            return false;
        }

        return this.equals((ByDayCollection) obj);
    }

    /**
     * Always yields 0 (31 * 0), which stays consistent with the order-insensitive equals.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result;
        return result;
    }
}
