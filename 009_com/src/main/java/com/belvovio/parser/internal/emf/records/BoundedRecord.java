/*
 * Bounds-only record built on ExtendedRecordBase: the rectangle is final and shared by reference
 * through getBounds, so edits to the returned object change the record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class BoundedRecord extends ExtendedRecordBase {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    public BoundedRecord(EmfRecord tag) {
        super(tag);
    }

    public BoundedRecord() {
        super(29);
    }
}
