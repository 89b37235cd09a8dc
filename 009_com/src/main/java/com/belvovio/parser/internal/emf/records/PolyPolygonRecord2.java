/*
 * Pairs a bounds rectangle with a two-level Point2 array; the no-argument constructor passes the
 * fixed code 90 to the superclass instead of a source record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class PolyPolygonRecord2 extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private Point2[][] polygons;

    public PolyPolygonRecord2(EmfRecord data) {
        super(data);
    }

    public PolyPolygonRecord2() {
        super(90);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public Point2[][] getPolygons() {
        return polygons;
    }

    /**
     * Both the outer array and each inner point array are stored by reference, not copied.
     */
    public void setPolygons(Point2[][] polygons) {
        this.polygons = polygons;
    }
}
