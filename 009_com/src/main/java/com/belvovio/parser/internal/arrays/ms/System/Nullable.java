/*
 * Optional wrapper that holds a value or holds nothing. A flag records whether a value is present.
 * getValue throws when the wrapper is empty, while getDefault, equals, hashCode and toString each
 * give an empty wrapper its own result. copy, clone and Clone all build a new wrapper through
 * copyTo.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

public class Nullable<T> extends ValueBase {

    /**
     * Non-null whenever hasValueFlag is true, because the value constructor rejects null and
     * copyTo moves both fields together.
     */
    private T value;
    private boolean hasValueFlag;

    public final T getValue() {
        if (!hasValueFlag) {
            throw new InvalidOperationException("Nullable object must have a value.");
        }
        return value;
    }

    public final boolean hasValue() {
        return hasValueFlag;
    }

    /**
     * Creates an empty wrapper, with hasValueFlag false and value null.
     */
    public Nullable() {
    }

    public Nullable(T val) {
        if (val == null) {
            throw new InvalidOperationException("Nullable object must have a value.");
        }

        this.value = val;
        this.hasValueFlag = true;
    }

    /**
     * When the wrapper is empty, returns TypeCast.defaultValue for the given type, cast unchecked
     * to T.
     */
    public final T getDefault(Class<?> type) {
        return hasValue() ? value : (T) TypeCast.defaultValue(type);
    }

    @Override
    public boolean equals(Object val) {
        // Treats null and an empty Nullable alike. Two empty wrappers are equal, and an empty
        // wrapper also equals null.
        boolean valIsWrapperWithoutValue = val == null || (val instanceof Nullable && !((Nullable<?>) val).hasValue());

        if (!hasValueFlag) {
            return valIsWrapperWithoutValue;
        } else if (valIsWrapperWithoutValue) {
            return false;
        }

        // Another wrapper is compared by its unwrapped value, and any other object is compared
        // directly. So new Nullable<>(5).equals(5) is true.
        return val instanceof Nullable
                ? this.value.equals(((Nullable<?>) val).value)
                : this.value.equals(val);
    }

    @Override
    public int hashCode() {
        // Returns 0 when empty and otherwise the value's hash code, which matches equals comparing
        // by value.
        if (!hasValueFlag) {
            return 0;
        }

        return this.value.hashCode();
    }

    @Override
    public String toString() {
        if (!hasValueFlag) {
            return "";
        }

        return this.value.toString();
    }

    /**
     * Overwrites both fields of target. The value reference is assigned, not copied, so both
     * wrappers share the same T instance.
     */
    public void copyTo(Nullable<T> target) {
        target.hasValueFlag = hasValueFlag;
        target.value = value;
    }

    public Nullable<T> copy() {
        Nullable<T> result = new Nullable<T>();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
