/*
 * Holds a floating-point width and height in a Dimension2D and exposes them as floats. Each setter
 * rewrites the whole pair through setSize. equals compares both values exactly, and hashCode XORs
 * their truncated integer parts. copy, clone, Clone and CloneTo all go through copyTo into a
 * separate instance. toString formats both values with the format culture.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.shared.lib.system.graphics.FloatDimension2D;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.geom.Dimension2D;

/**
 * Floating size wrapper struct.
 */
@Attribute2
public class Bounds extends ValueHolder {
    private Dimension2D size = new FloatDimension2D(0, 0);

    public Bounds() {
    }

    /**
     * Gets value indicating whether the size is empty.
     */
    public boolean isEmpty() {
        // Both values must be exactly zero, so a 0 by 5 size is not empty; -0.0f also counts as
        // zero because == treats it as equal to 0.
        return getWidth() == 0 && getHeight() == 0;
    }

    /**
     * Creates instances of the structure.
     * 
     * @param width
     * @param height
     */
    public Bounds(float width, float height) {
        // The field initializer has already made a zero-sized dimension, so this constructor only
        // overwrites its values.
        this.size.setSize(width, height);
    }

    /**
     * Gets width.
     */
    public float getWidth() {
        return (float) size.getWidth();
    }

    /**
     * Sets width.
     */
    public void setWidth(float value) {
        // setSize replaces both values, so the current height is read back and passed through
        // unchanged.
        this.size.setSize(value, this.size.getHeight());
    }

    /**
     * Gets height.
     */
    public float getHeight() {
        return (float) size.getHeight();
    }

    /**
     * Sets height.
     */
    public void setHeight(float value) {
        this.size.setSize(this.size.getWidth(), value);
    }

    /**
     * Generates the hash code for the structure.
     */
    @Override
    public int hashCode() {
        // Example: 3.7 by 5.2 truncates to 3 and 5, giving 3 ^ 5 = 6; equal sizes always truncate
        // alike, so the hash stays consistent with equals.
        return ((int) getWidth()) ^ ((int) getHeight());
    }

    /**
     * Converts to point.
     */
    public FloatPoint toPointF() {
        // Width becomes the point's x and height becomes its y.
        return new FloatPoint((float) this.size.getWidth(), (float) this.size.getHeight());
    }

    /**
     * Converts to string.
     */
    @Override
    public String toString() {
        // Each value is formatted with the culture returned by CultureInfo.getFormatCulture.
        return StringHelper.formatWithArgs(
            "{{Width={0}, Height={1}}}",
            FloatBits.formatWithCulture(getWidth(), CultureInfo.getFormatCulture()),
            FloatBits.formatWithCulture(getHeight(), CultureInfo.getFormatCulture()));
    }

    /**
     * Virtual constructor for clones generation.
     */
    public void copyTo(Bounds bounds) {
        // Copies through the target's setters, so the target keeps its own dimension object
        // instead of sharing this one.
        bounds.setWidth(getWidth());
        bounds.setHeight(getHeight());
    }

    public Bounds copy() {
        Bounds c = new Bounds();
        copyTo(c);
        return c;
    }

    /**
     * Gets the clone.
     */
    @Override
    public Object clone() {
        return copy();
    }

    private boolean hasSameSize(Bounds obj) {
        // Uses exact float comparison, so 1.0f and 1.0000001f are different sizes.
        return obj.getWidth() == getWidth() && obj.getHeight() == getHeight();
    }

    /**
     * Checks if instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // A subclass instance passes this check and is then compared by size alone.
        if (!(obj instanceof Bounds)) {
            return false;
        }

        return hasSameSize((Bounds) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // The cast throws ClassCastException for a non-Bounds argument before anything is copied.
        copyTo((Bounds) obj);
    }

    /**
     * Empty bounds instance.
     */
    public static Bounds EMPTY = new Bounds();

}
