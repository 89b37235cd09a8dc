/*
 * Holds a single rectangle in a final field; setRectangle writes into it via copyTo, getRectangle
 * returns that held instance, and the no-argument constructor supplies code 43.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class TransformRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public TransformRecord(EmfRecord data) {
        super(data);
    }

    public TransformRecord() {
        super(43);
    }

    public Rectangle2 getRectangle() {
        return bounds;
    }

    public void setRectangle(Rectangle2 value) {
        value.copyTo(bounds);
    }
}
