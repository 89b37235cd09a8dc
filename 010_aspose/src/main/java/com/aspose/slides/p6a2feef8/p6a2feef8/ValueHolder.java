/*
 * Wraps a single value that is set in the constructor and cannot be changed afterwards. Equality
 * and hash code follow the wrapped value, and null is handled. Clone and CloneTo throw
 * IllegalStateException, so a holder cannot be copied through the CloneableBase contract.
 */
package com.aspose.slides.p6a2feef8.p6a2feef8;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;

public class ValueHolder<T> extends CloneableBase<T> {
    public ValueHolder(T val) {
        value = val;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void CloneTo(T value) {
        throw new IllegalStateException();
    }

    @Override
    public T Clone() {
        throw new IllegalStateException();
    }

    private T value;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof ValueHolder)) return false;
        ValueHolder v2 = (ValueHolder)obj;
        // Any two ValueHolders compare by their values whatever their type argument, and two null
        // values count as equal; hashCode returns 0 for null to match.
        return value == null? v2.value == null : value.equals(v2.value);
    }

    @Override
    public int hashCode() {
        return value == null? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
