/*
 * Draw record with a final bounds rectangle and a two-level Point2 table; the no-argument
 * constructor passes the fixed code 8 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class PolylineRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    /**
     * Null until setTable runs; getTable hands back the same array, so edits to it change the
     * record.
     */
    private Point2[][] table;

    public final Point2[][] getTable() {
        return this.table;
    }

    public final void setTable( Point2[][] value) {
        this.table = value;
    }

    public PolylineRecord(EmfRecord tag) {
        super(tag);
    }

    public PolylineRecord() {
        super(8);
    }
}
