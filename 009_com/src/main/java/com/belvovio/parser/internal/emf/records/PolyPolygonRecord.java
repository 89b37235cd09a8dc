/*
 * Draw record with a final bounds rectangle, a Point2 entries array and a byte array, both stored
 * by reference; the no-argument constructor passes the fixed code 56 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class PolyPolygonRecord extends EmfDrawRecord {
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

    /**
     * No length is tied to entries here; the two arrays are set independently and may be null.
     */
    private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    public final void setData( byte[] value) {
        this.data = value;
    }

    public PolyPolygonRecord(EmfRecord tag) {
        super(tag);
    }

    public PolyPolygonRecord() {
        super(56);
    }
}
