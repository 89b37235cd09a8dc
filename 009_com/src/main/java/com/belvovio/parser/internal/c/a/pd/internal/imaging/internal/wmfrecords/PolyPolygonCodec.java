/*
 * Static reader and writer for PolyPolygon data laid out as a count, two bound words, the points
 * and a trailing word. read checks that the count is even before reading count / 2 points. write
 * derives both count words from the point array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.PolyPolygon;

public final class PolyPolygonCodec {
    public static void read(PolyPolygon dest, WmfReader reader) {
        // The count covers both coordinates of every point.
        dest.setCount(reader.readInt16());
        // An odd count raises XmpLookupException before any further field is read; for example, 6
        // passes and yields 3 points, while 7 fails.
        if (dest.getCount() % 2 != 0) {
            throw new XmpLookupException("WmfScanObject.Count MUST be a multiple of 2");
        }

        dest.setBoundsLeft(reader.readInt16());
        dest.setBoundsTop(reader.readInt16());
        dest.setPoints(reader.readPoints(dest.getCount() / 2));
        dest.setTrailingCount(reader.readInt16());
    }

    public static void write(PolyPolygon src, WmfWriter writer) {
        // Each point counts twice, so 3 points write a count of 6.
        writer.writeInt16(src.getPoints().length * 2);
        writer.writeInt16(src.getBoundsLeft());
        writer.writeInt16(src.getBoundsTop());
        writer.writeInts(src.getPoints());
        // Save trailing words :
        writer.writeInt16(src.getPoints().length * 2);

    }
}
