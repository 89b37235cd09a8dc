/*
 * Static helpers that read and write a scan object into a WmfPolyPolygon: a count, top and left
 * shorts, a run of points, and a trailing short. The count must be even because it is halved to
 * get the number of points; an odd count aborts with UnsupportedFormatException before anything
 * else is read.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyPolygon;

public final class WmfScanObjectSerializer {
    public static void readScanObject(WmfPolyPolygon polyPolygon, InputReader reader) {
        polyPolygon.setCount(reader.readShort());
        // Example: a count of 6 reads 3 points, while a count of 5 throws here.
        if (polyPolygon.getCount() % 2 != 0) {
            throw new UnsupportedFormatException("WmfScanObject.Count MUST be a multiple of 2");
        }
        polyPolygon.setTop(reader.readShort());
        polyPolygon.setLeft(reader.readShort());
        // Count holds two values per point.
        polyPolygon.setPoints(reader.readPoints(polyPolygon.getCount() / 2));
        polyPolygon.setPolygonCount(reader.readShort());
    }

    public static void writeScanObject(WmfPolyPolygon polyPolygon, WmfRecordWriter writer) {
        // The count written is twice the point count, the inverse of the halving in
        // readScanObject; 3 points give 6.
        writer.writeShort(polyPolygon.getPoints().length * 2);
        writer.writeShort(polyPolygon.getTop());
        writer.writeShort(polyPolygon.getLeft());
        writer.writePoints(polyPolygon.getPoints());
        writer.writeShort(polyPolygon.getPoints().length * 2);
    }
}
