/*
 * Reads and writes a WmfGridRecord that holds several lists of points. On read, a 32-bit polygon
 * count comes first, then that many 32-bit point counts, then each polygon's points in turn, and
 * these counts size the grid arrays. On write, the counts are recomputed from the grid arrays
 * rather than taken from the stored count and indices. A null grid is rejected with
 * ArgumentException2, as is a record of the wrong type.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.external.graphics.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PolyPolygonRecordCodec extends RecordCodec {
    @Override
    public void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord) {
        WmfGridRecord castTo = TypeHelper.castTo(wmfRecord, WmfGridRecord.class);
        // A null cast means the record is not a WmfGridRecord. The message then names both this
        // codec's type and the record's type.
        if (castTo == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The count must be stored first, because readInts and the grid allocation below both take
        // their sizes from getCount.
        castTo.setCount(inputReader.readInt());
        castTo.setIndices(inputReader.readInts((long) castTo.getCount()));
        // Only the outer array is created here. Each row stays null until the loop assigns it the
        // points read for that polygon.
        castTo.setGrid(new Point2[castTo.getCount()][]);
        for (int i = 0; i < castTo.getGrid().length; i++) {
            // For example, a count of 2 with indices [3, 4] gives a row of 3 points and then a row
            // of 4. That reads 7 points after 3 header ints.
            castTo.getGrid()[i] = inputReader.readPoints(castTo.getIndices()[i]);
        }
    }

    @Override
    public void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter) {
        WmfGridRecord wmfGridRecord = TypeHelper.castTo(wmfRecord, WmfGridRecord.class);
        if (wmfGridRecord == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(wmfRecord).getName()}));
        } else if (wmfGridRecord.getGrid() != null) {
            // polygon count, then each polygon's point count, then the points themselves
            wmfRecordWriter.write(wmfGridRecord.getGrid().length);
            for (int i = 0; i < wmfGridRecord.getGrid().length; i++) {
                // Each row's actual length is written as its point count, so the header always
                // agrees with the points that follow, even if getCount or getIndices hold other
                // values.
                wmfRecordWriter.write(wmfGridRecord.getGrid()[i].length);
            }
            for (int i2 = 0; i2 < wmfGridRecord.getGrid().length; i2++) {
                wmfRecordWriter.writePoints(wmfGridRecord.getGrid()[i2]);
            }
        } else {
            // A null grid gives no polygon count to write, so the method throws here and writes
            // nothing.
            throw new ArgumentException2("wmfPolyPolygon APoints can not be null");
        }
    }
}
