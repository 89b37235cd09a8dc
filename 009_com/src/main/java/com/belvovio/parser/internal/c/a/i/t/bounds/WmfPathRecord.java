/*
 * Holds a region as one bounding rectangle plus a list of rectangles, filled either from a 16-bit
 * scan-based layout or from a 32-bit layout that lists the rectangles directly. As a
 * MetafileRecord it reports object type 4, and its index is stored in and read back from kind.
 * WmfRecordPlayer creates it for region records, then looks it up by index to paint it or to build
 * a clip region from getPoints.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.RectangleF;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.ItemList;

class WmfPathRecord implements MetafileRecord {
    private int kind;
    /**
     * The field is final and the readers copy a new rectangle into it with copyTo, so anyone
     * holding the object from getTransform sees the update.
     */
    private final RectangleF transform = RectangleF.EMPTY.copy();
    private final ItemList<RectangleF> points = new ItemList<>();

    void readRegionRecord(WmfRecordReader reader) {
        // The leading fields are read only to move past them; only the scan count is kept.
        reader.readShort();
        reader.readShort();
        reader.readInt();
        reader.readShort();
        short scanCount = reader.readShort();
        reader.readShort();
        reader.readReversedRectangle().copyTo(this.transform);
        // The list is cleared, so reading again replaces the rectangles instead of adding to them.
        this.points.clear();
        // each scan holds a row of horizontal spans sharing top and bottom
        for (int scan = 0; scan < scanCount; scan++) {
            // The first word of a scan counts coordinate words; each span is a left and right
            // pair, so a count of 4 gives 2 spans.
            int spanCount = reader.readUnsignedShort() / 2;
            int top = reader.readUnsignedShort();
            float bottom = reader.readUnsignedShort();
            for (int i = 0; i < spanCount; i++) {
                int left = reader.readUnsignedShort();
                float right = reader.readUnsignedShort();
                // A span from left 10 to right 30 in a scan from top 5 to bottom 8 becomes a
                // rectangle at (10, 5) with width 20 and height 3.
                this.points.addItem(new RectangleF(left, top, right - left, bottom - top));
            }
            // A trailing word ends each scan and is read only to move past it.
            reader.readUnsignedShort();
        }
    }

    void readPolygonRecord(WmfIntReader reader) {
        reader.readInt();
        reader.readInt();
        // Only the third integer is used, as the number of rectangles; a count of zero or less
        // adds none.
        int count = reader.readInt();
        reader.readInt();
        reader.readRectangle().copyTo(this.transform);
        this.points.clear();
        for (int i = 0; i < count; i++) {
            this.points.addItem(reader.readRectangle());
        }
    }

    @Override
    public int getObjectType() {
        return 4;
    }

    @Override
    public int getIndex() {
        return this.kind;
    }

    @Override
    public void setIndex(int index) {
        this.kind = index;
    }

    RectangleF getTransform() {
        return this.transform;
    }

    ItemList<RectangleF> getPoints() {
        return this.points;
    }
}
