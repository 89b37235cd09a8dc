/*
 * Keeps one rectangle in a final field; setBox writes into that held instance through copyTo, and
 * getBox returns that same instance rather than a new one.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class BrushRecord2 extends ExtendedRecordBase {
    private final Rectangle2 bounds = new Rectangle2();

    public BrushRecord2(EmfRecord data) {
        super(data);
    }

    public Rectangle2 getBox() {
        return bounds;
    }

    public void setBox(Rectangle2 value) {
        value.copyTo(bounds);
    }
}
