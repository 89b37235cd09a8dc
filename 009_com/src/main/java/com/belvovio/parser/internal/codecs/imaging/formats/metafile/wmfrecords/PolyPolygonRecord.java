/*
 * Polygon set record, type code 1336, that reads a table of point counts, one per polygon,
 * followed by all the points. It hands the resulting arrays to the painter in one call.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Point;
import java.io.IOException;

public final class PolyPolygonRecord extends Record {
    Point[][] polygons;

    public PolyPolygonRecord() {
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        short pc = ByteReader.readInt16(src, offset);
        offset += 2;
        // The count table must fit in the array before any of it is read.
        if (pc < 0 || (long) offset + 2L * pc > src.length) {
            throw new ImageCodecException("Error reading PolyPolygonRecord.");
        }
        long pointsEnd = (long) offset + 2L * pc;
        this.polygons = new Point[pc][];
        int points = 0;

        int i;
        short npoints;
        for (i = 0; i < pc; ++i) {
            npoints = ByteReader.readInt16(src, offset);
            offset += 2;
            // Each step checks the running total. For example, with counts 3 and 4 after a table
            // ending at byte 6, the points need 6 + 4 × 7 = 34 bytes.
            if (npoints < 0 || pointsEnd + 4L * ((long) points + npoints) > src.length) {
                throw new ImageCodecException("Error reading PolyPolygonRecord.");
            }
            this.polygons[i] = new Point[npoints];
            points += npoints;
        }

        // After the first loop, offset equals pointsEnd, so the points are read in table order
        // straight after the counts. npoints is reused as the inner index.
        for (i = 0; i < this.polygons.length; ++i) {
            for (npoints = 0; npoints < this.polygons[i].length; ++npoints) {
                this.polygons[i][npoints] = ByteReader.readPoint(src, offset);
                offset += 4;
            }
        }

    }

    @Override
    public int getType() {
        return 1336;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        p.polyPolygon(this.polygons);
        super.render(p, ctx, recordSize);
    }
}
