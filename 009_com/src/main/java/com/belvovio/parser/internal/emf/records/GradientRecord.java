/*
 * Draw record with a final bounds rectangle and a two-level Point2 table; the no-argument
 * constructor passes the fixed code 91 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class GradientRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();

    public final Rectangle2 getBounds() {
        return this.bounds;
    }

    public final void writeTo(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    /**
     * Rows may differ in length, since Java arrays of arrays can be jagged; no shape is enforced
     * here.
     */
    private Point2[][] table;

    public final Point2[][] getTable() {
        return this.table;
    }

    public final void setTable( Point2[][] value) {
        this.table = value;
    }

    public GradientRecord(EmfRecord tag) {
        super(tag);
    }

    public GradientRecord() {
        super(91);
    }
}
