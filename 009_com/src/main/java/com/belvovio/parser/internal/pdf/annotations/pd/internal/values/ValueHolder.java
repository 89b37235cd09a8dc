package com.belvovio.parser.internal.pdf.annotations.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.formatting.ValueFormatter;

/**
 * Abstract base class that holds a typed value.
 */
public abstract class ValueHolder<T> implements ValueDescriptor {
    /**
     * No null check is made. A null value makes hashCode throw NullPointerException.
     */
    private T value;

    /**
     * Initializes a new instance of the ValueHolder class.
     */
    protected ValueHolder(T value) {

        this.setValue(value);
    }

    public T getValue() {
        return this.value;
    }

    private void setValue(T value) {
        this.value = value;
    }

    /**
     * Returns LongValue interface.
     */
    @Override
    public LongValue asLong() {
        // Each view returns null here. A subclass overrides only the view matching its own type.
        return null;
    }

    /**
     * Returns IntArrayValue interface.
     */
    @Override
    public IntArrayValue asIntArray() {
        return null;
    }

    /**
     * Returns StringValue interface.
     */
    @Override
    public StringValue asString() {
        return null;
    }

    /**
     * Returns a textual representation of this instance.
     */
    @Override
    public String toString() {
        ValueFormatter formatter = new ValueFormatter();
        return formatter.format(this);
    }

    /**
     * Returns the hash code for this instance.
     */
    @Override
    public int hashCode() {
        // Uses the hash of the held value, so it changes if that value is mutated.
        return getValue().hashCode();
    }
}
