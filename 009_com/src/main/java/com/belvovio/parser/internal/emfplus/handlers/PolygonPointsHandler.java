/*
 * Reads and writes a point-array record as an EmfPlusPathRecord: a 32-bit point count followed by
 * the points. Three point layouts exist, and the flags choose among them in a fixed order: flag 11
 * selects CompressedPointFCodec, otherwise flag 14 selects PointCodec, otherwise PointFCodec. read
 * and write test the flags in the same order, so a record with both flags set always uses the
 * compressed layout.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPathRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.CompressedPointFCodec;
import com.belvovio.parser.internal.emfplus.codec.PointCodec;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PolygonPointsHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusPathRecord pathRecord = new EmfPlusPathRecord(emfRecord[0]);
        // The count is checked against the data size before any point is read, so a count of 200
        // in a record whose data size is 64 throws instead of reading past the record.
        int pointCount = checkCount(reader.readInt32(), pathRecord.getDataSize());
        // Flag 14 is consulted only when flag 11 is clear.
        if (pathRecord.isFlag11Set()) //Check Flag for compression exist or not
            pathRecord.setPoints(CompressedPointFCodec.readCompressedPointFArray(pointCount, reader));
        else if (pathRecord.isFlag14Set())
            pathRecord.setPoints(PointCodec.readPointArray(pointCount, reader));
        else
            pathRecord.setPoints(PointFCodec.readPointFArray(pointCount, reader));
        emfRecord[0] = pathRecord;
        return true;
    }

    /**
     * Accepts 0 through dataSize inclusive, throwing IllegalArgumentException otherwise, and
     * returns the count unchanged.
     */
    private static int checkCount(int count, int dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusPathRecord pathRecord = TypeHelper.CastTo(emfRecord, EmfPlusPathRecord.class);
        // The count is the current array length, so the count on disk always equals the number of
        // points written after it.
        writer.writeInt32(pathRecord.getPoints().length);
        if (pathRecord.isFlag11Set()) {
            CompressedPointFCodec.writeCompressedPointFArray(pathRecord.getPoints(), writer);
        } else if (pathRecord.isFlag14Set()) {
            PointCodec.writePointArray(pathRecord.getPoints(), writer);
        } else {
            PointFCodec.writePointFArray(pathRecord.getPoints(), writer);
        }
    }
}
