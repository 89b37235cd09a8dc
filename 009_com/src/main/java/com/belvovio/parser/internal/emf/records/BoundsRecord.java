/*
 * Draw record holding just a final bounds rectangle; the no-argument constructor passes the fixed
 * code 42 to the superclass, and the other builds from an existing record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class BoundsRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    public BoundsRecord(EmfRecord tag) {
        super(tag);
    }

    public BoundsRecord() {
        super(42);
    }
}
