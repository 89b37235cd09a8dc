/*
 * Mutable holder for one annotation's grid row and column, duration, offset, label, fill matrix
 * and locked flag, each set through its own setter with no validation, so unset fields stay at
 * Java's 0, null or false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.diagnostics.ObjectDumper;

public class Annotation {
    private int row;
    private int column;
    private long duration;
    private long offset;
    private String label;
    private Matrix fill;
    private boolean locked;

    public final void setRow(int value) {
        row = value;
    }

    public final int getColumn() {
        return column;
    }

    public final void setColumn(int value) {
        column = value;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long value) {
        duration = value;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    /**
     * Keeps the caller's Matrix reference itself, so later changes to that matrix object show
     * through this annotation.
     */
    public final void setFill(Matrix value) {
        fill = value;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean value) {
        locked = value;
    }

    @Override
    public String toString() {
        // The text form comes from ObjectDumper.dump applied to this instance, not from a
        // hand-written format.
        return ObjectDumper.dump(this);
    }
}
