package com.aspose.slides.p6a2feef8.p6a2feef8;

/**
 * Base of the value-like classes (points, sizes, rectangles, ...) that are copied rather than
 * shared: Clone and clone give a copy, CloneTo copies this value into another instance. A
 * subclass whose fields are not all values overrides them.
 */
public abstract class ChartObjectBase implements Cloneable {
    /** Copies this value into dest, which must be of the same class. */
    public void CloneTo(Object dest) {
        throw new UnsupportedOperationException(getClass().getName() + " does not copy into another instance");
    }

    public Object Clone() {
        return clone();
    }

    /** A field-by-field copy. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
