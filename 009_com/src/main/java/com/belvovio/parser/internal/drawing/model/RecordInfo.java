/*
 * Plain mutable holder of one record's kind, item count, start and end positions, label, transform
 * and visibility flag; the setters store values without checks.
 */
package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;
import com.belvovio.parser.internal.graphics.Matrix;

public class RecordInfo {
    private int kind;
    private int count;
    /**
     * Start and end are long, so positions above Integer.MAX_VALUE fit.
     */
    private long start;
    private long end;
    private String label;
    private Matrix transform;
    /**
     * Defaults to false, so isVisible returns false until setVisible(true) is called.
     */
    private boolean visible;

    public final void setKind(int value) {
        this.kind = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final long getStart() {
        return this.start;
    }

    public final void setStart(long value) {
        this.start = value;
    }

    public final void setEnd(long value) {
        this.end = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final void setTransform(Matrix value) {
        this.transform = value;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Returns string representation of the instance.
     * @return String representation.
     */
    @Override
    public String toString() {
        // Delegates to ObjectFormatter.describeFields with this instance, so the text depends on
        // that helper rather than on the getters here.
        return ObjectFormatter.describeFields(this);
    }
}
