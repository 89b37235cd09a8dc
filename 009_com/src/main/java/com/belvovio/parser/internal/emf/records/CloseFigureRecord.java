/*
 * Draw record that carries only a final bounds rectangle; getBounds returns that live instance,
 * and writeTo hands it to the argument's copyTo.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class CloseFigureRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    public CloseFigureRecord(EmfRecord tag) {
        super(tag);
    }

    public CloseFigureRecord() {
        super(62);
    }
}
