/*
 * Mutable key/value pair held in each SortedList slot, cloned whenever slots are copied or
 * enumerated and compared field by field.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.system.Struct;

public class SortedList$Slot extends Struct<SortedList$Slot> {
    Object key;
    Object value;

    public SortedList$Slot() {
    }

    /**
     * Copies references only, so the copy shares its key and value objects.
     */
    public void CloneTo(SortedList$Slot destination) {
        destination.key = key;
        destination.value = value;
    }

    /**
     * Makes a copy of this slot.
     *
     * @return SortedList$Slot
     */
    public SortedList$Slot Clone() {
        SortedList$Slot other = new SortedList$Slot();
        CloneTo(other);
        return other;
    }

    public Object clone()
    {
        return Clone();
    }

    private boolean matches(SortedList$Slot other) {
        return ObjectEquality.equal(other.key, key) &&
                       ObjectEquality.equal(other.value, value);
    }

    public boolean equals(Object obj) {
        // With assertions enabled for SortedList, a null argument raises AssertionError instead of
        // returning false.
        if (SortedList.class.desiredAssertionStatus()) {
            if (((obj == null)))
                throw new AssertionError();
        }

        if (ObjectEquality.referenceEquals(null, obj))
            return false;
        if (ObjectEquality.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof SortedList$Slot))
            return false;

        return matches((SortedList$Slot) obj);
    }

    public static boolean equals(SortedList$Slot a, SortedList$Slot b) {
        // A null a throws NullPointerException.
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // A key hash of 2 and a value hash of 5 give 2 * 31 + 5 = 67; a null field counts as 0.
        return ((key != null) ? key.hashCode() : 0) * 31 + ((value != null) ? value.hashCode() : 0);
    }
}
