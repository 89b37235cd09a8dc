package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * A <c>Nullable</c> object is a null reference (<c>Nothing</c> in Visual Basic)
 * or an initialized object.
 */
@Attribute2
public class Nullable<T> extends ValueHolder {
    /**
     * Returns the value of the current {@see Nullable} object if it has been assigned a valid underlying value.
     * If the <code>HasValue</code> property is <b>false</b> then an exception is thrown.
     */
    public final T getValue() {
        // An instance built with the no-argument constructor has no value, so reading it throws
        // rather than returning null.
        if (!hasValue) {
            throw new InvalidOperationException2("Nullable object must have a value.");
        }
        return value;
    }

    /**
     * Whether or not this {@see Nullable} has a value.
     */
    public final boolean hasValue() {
        return hasValue;
    }

    private T value;
    private boolean hasValue;

    public Nullable() {
    }

    public Nullable(final T value) {
        // Null is rejected here; an empty instance must come from the no-argument constructor.
        if (value == null) {
            throw new InvalidOperationException2("Nullable object must have a value.");
        }
        this.value = value;
        hasValue = true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // Null and an empty Nullable both count as blank, so any two empty instances are equal and
        // an empty one equals null.
        boolean isBlank = obj == null ||
                (obj instanceof Nullable<?> &&
                        !((Nullable<?>) obj).hasValue());
        if (!hasValue) {
            return isBlank;
        } else if (isBlank) {
            return false;
        } else if (obj instanceof Nullable<?>) {
            return value.equals(((Nullable<?>) obj).value);
        } else {
            // A filled instance also equals a plain object that equals its value.
            return value.equals(obj);
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // All empty instances hash to 0, matching equals treating them as equal.
        if (!hasValue) {
            return 0;
        } else {
            return value.hashCode();
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        if (!hasValue) {
            return "";
        } else {
            return value.toString();
        }
    }

    public void copyTo(final Nullable<T> destination) {
        // Copies the flag and the value reference; the held object is shared, not duplicated.
        destination.hasValue = this.hasValue;
        destination.value = this.value;
    }

    public Nullable<T> copy() {
        final Nullable<T> destination = new Nullable<T>();
        copyTo(destination);
        return destination;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object destination) {
        // Unchecked cast: a destination that is not a Nullable throws ClassCastException.
        copyTo((Nullable<T>) destination);
    }
}
