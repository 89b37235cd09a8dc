/*
 * Base for records that hold a counted list of points. Each point is read as four bytes after a
 * 16-bit unsigned count.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecord extends Record {
    protected Point[] points;

    protected PointArrayRecord() {
    }

    protected PointArrayRecord(Point[] points) {
        this.points = points;
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        int count = ByteReader.readUInt16(src, offset);
        offset += 2;
        // The check uses long arithmetic against the whole array. For example, at offset 10, three
        // points need bytes up to 22, so the array must be at least 22 long.
        if (count < 0 || (long) offset + 4L * count > src.length) {
            throw new ImageCodecException("Error reading PointArrayRecord.");
        }
        this.points = new Point[count];

        for (int i = 0; i < count; ++i) {
            this.points[i] = ByteReader.readPoint(src, offset);
            offset += 4;
        }

    }
}
