/*
 * Reads and writes a record payload made of an int32 point count followed by that many points, and
 * wraps the incoming generic record as an EmfPlusPointsRecord. The record's flag 11 and flag 14
 * choose among three point codecs. Read and write test the flags in the same order, so a record
 * written and read back keeps its encoding. The count is checked against the record's data size
 * before any points are read.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPointsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.CompressedPointFCodec;
import com.belvovio.parser.internal.emfplus.codec.PointCodec;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusArrayHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        // The array is an out-parameter: the generic record in slot 0 is wrapped here, and the
        // typed record replaces it at the end.
        EmfPlusPointsRecord pointsRecord = new EmfPlusPointsRecord(outputRecord[0]);
        // The count comes first in the stream and must be read before the points. checkCount
        // throws rather than let a negative or oversized value reach the codecs.
        int count = checkCount(reader.readInt32(), outputRecord[0].getDataSize());
        // Flag 11 is tested first, so if both flags are set the CompressedPointFCodec path is
        // taken over PointCodec.
        if (pointsRecord.isFlag11Set()) {
            pointsRecord.setPoints(CompressedPointFCodec.readCompressedPointFArray(count, reader));
        } else if (pointsRecord.isFlag14Set()) {
            pointsRecord.setPoints(PointCodec.readPointArray(count, reader));
        } else {
            pointsRecord.setPoints(PointFCodec.readPointFArray(count, reader));
        }
        outputRecord[0] = pointsRecord;
        return true;
    }

    /**
     * Accepts 0 through dataSize inclusive. For example, with a data size of 40 a count of 40
     * passes, while 41 or -1 throws IllegalArgumentException, so any accepted count is at most the
     * payload's byte length.
     */
    private static int checkCount(int count, long dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Point count exceeds record data size");
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusPointsRecord pointsRecord = TypeHelper.CastTo(inputRecord, EmfPlusPointsRecord.class);
        // The count written is the array length, so it always matches the number of points the
        // codec writes next.
        writer.writeInt32(pointsRecord.getPoints().length);
        if (pointsRecord.isFlag11Set()) {
            CompressedPointFCodec.writeCompressedPointFArray(pointsRecord.getPoints(), writer);
        } else if (pointsRecord.isFlag14Set()) {
            PointCodec.writePointArray(pointsRecord.getPoints(), writer);
        } else {
            PointFCodec.writePointFArray(pointsRecord.getPoints(), writer);
        }
    }
}
