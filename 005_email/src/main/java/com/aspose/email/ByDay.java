/*
 * One day selector for a recurrence rule, pairing a day-of-week value with an occurrence number in
 * which 0 means every occurrence of that day. Equality compares both fields and requires the exact
 * same runtime type.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class ByDay {
    private int nthOccurrence;

    public final int getNthOccurrence() {
        return nthOccurrence;
    }

    /**
     * Accepts -53 to 53 inclusive; for example, 54 throws InvalidOperationException and leaves the
     * old value in place.
     */
    public final void setNthOccurrence(int value) {
        if (value < -53 || value > 53) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        nthOccurrence = value;
    }

    private int dayOfWeek;

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * The day value is stored unchecked.
     */
    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    public final boolean isAllOccurrences() {
        return getNthOccurrence() == 0;
    }

    public ByDay(int dayOfWeek) {
        setNthOccurrence(0);
        setDayOfWeek(dayOfWeek);
    }

    public ByDay(int nthOccurrence, int dayOfWeek) {
        setNthOccurrence(nthOccurrence);
        setDayOfWeek(dayOfWeek);
    }

    /**
     * Two selectors are equal only when both the occurrence and the day match, so (1, d) and (0,
     * d) differ.
     */
    protected boolean equals(ByDay other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return other.nthOccurrence == nthOccurrence && ObjectComparer.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(dayOfWeek));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        // A subclass instance never equals a ByDay, even with the same fields.
        if (ObjectComparer.getType(obj) != ObjectComparer.getType(this)) {
            return false;
        }

        return this.equals((ByDay) obj);
    }

    @Override
    public int hashCode() {
        // Every instance hashes the same, which stays consistent with equals in hash-based
        // collections.
        return 1;
    }
}
