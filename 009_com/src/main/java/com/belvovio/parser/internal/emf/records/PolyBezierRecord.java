/*
 * Draw record holding a final bounds rectangle, an array of Point2 entries and a byte array; both
 * arrays are stored and returned by reference, so neither getter copies.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class PolyBezierRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    private Point2[] entries;

    public final Point2[] getEntries() {
        return this.entries;
    }

    public final void setEntries( Point2[] value) {
        this.entries = value;
    }

    private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    public final void setData( byte[] value) {
        this.data = value;
    }

    /**
     * This is the only constructor, so this record is always built from an existing one.
     */
    public PolyBezierRecord(EmfRecord tag) {
        super(tag);
    }
}
