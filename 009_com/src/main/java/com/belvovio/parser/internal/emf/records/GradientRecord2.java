/*
 * Holds a rectangle and a Size2 in final fields; the setters write into them with copyTo, and the
 * getters return those held objects, so a caller editing a returned object edits this record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;

public final class GradientRecord2 extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private final Size2 fillPath = new Size2();

    public GradientRecord2(EmfRecord data) {
        super(data);
    }

    public GradientRecord2() {
        super(44);
    }

    public Rectangle2 getRectangle() {
        return bounds;
    }

    public void setRectangle(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public Size2 getFillPath() {
        return fillPath;
    }

    public void setFillPath(Size2 value) {
        value.copyTo(fillPath);
    }
}
