/*
 * Holds a region as a bounding rectangle plus a list of rectangles, filled either from a 16-bit
 * scan layout or from a 32-bit flat list. Each parse clears the list and writes into the existing
 * bounds object, so a record can be parsed again. The record also carries a level, with a fixed
 * maximum of 4.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class RegionRecord implements MetafileRecord {
    private int maxLevel;
    private RectangleF bounds = RectangleF.Empty.copy();
    private List<RectangleF> rects = new List<RectangleF>();

    public void parseRects(RecordReader rdr) {
        // Skips two 16-bit words, then a 32-bit word, then one more 16-bit word, before the scan
        // count.
        rdr.readInt16();
        rdr.readInt16();
        rdr.readInt32();
        rdr.readInt16();
        short rectCount = rdr.readInt16();
        rdr.readInt16();

        rdr.readRectReversed().copyTo(bounds);
        rects.clear();

        for (int i = 0; i < rectCount; i++) {
            // A scan starts with a count of x values. Halving it gives left-right pairs, so a
            // count of 4 yields two rectangles that share this scan's top and bottom.
            int rectCountInRow = (rdr.readUInt16() & 0xFFFF) / 2;
            int y = rdr.readUInt16() & 0xFFFF;
            int y2 = rdr.readUInt16() & 0xFFFF;

            for (int j = 0; j < rectCountInRow; j++) {
                int x = rdr.readUInt16() & 0xFFFF;
                int x2 = rdr.readUInt16() & 0xFFFF;
                rects.addItem(new RectangleF(x, y, x2 - x, y2 - y));
            }

            // A trailing word closes each scan and is discarded.
            rdr.readUInt16();
        }
    }

    public void parseRectList(MetafileRecordReader rdr) {
        rdr.readInt32();
        rdr.readInt32();

        int rectCount = rdr.readInt32();

        rdr.readInt32();

        rdr.readRect().copyTo(bounds);
        rects.clear();

        for (int i = 0; i < rectCount; i++)
            rects.addItem(rdr.readRect().copy());
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getLevel() {
        return maxLevel;
    }

    @Override
    public void setLevel(int value) {
        maxLevel = value;
    }

    RectangleF getBounds() {
        // Returns the live instance, so changing it changes this record.
        return bounds;
    }

    public void applyBounds(RectangleF bounds) {
        bounds.copyTo(this.bounds);
    }

    List<RectangleF> getRects() {
        return rects;
    }

}
