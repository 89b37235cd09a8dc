package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Stores a nullable value.
 *
 * @param <T> Holder type.
 */
public class ValueHolder<T>
{
    private T value;
    /**
     * Tells "set to null" apart from "never set". Once setValue has run this stays true, since
     * nothing here clears it.
     */
    private boolean hasValue = false;

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public final T getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value The value.
     */
    public final void setValue(T value) {
        this.value = value;
        hasValue = true;
    }

    /**
     * Gets a value indicating whether value is set.
     *
     * @return True if value is set, otherwise false.
     */
    public final boolean hasValue() {
        return hasValue;
    }

    /**
     * Gets a value holder value, whether it is set or not.
     *
     * @param holder The value holder.
     * @return Returns the value holder value, whether it is set or not.
     */
    public static <T> T unwrap(ValueHolder<T> holder) {
        // Ignores hasValue, so an unset holder yields null just like one set to null. A null
        // holder throws NullPointerException.
        return holder.value;
    }

    @Override
    public String toString() {
        // A null value maps to the empty string rather than "null".
        if (this.value == null)
            return StringHelper.empty;
        else
            return this.value.toString();
    }
}
