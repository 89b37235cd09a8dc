/*
 * Reads and writes an EmfPlusIntFloatPointsRecord payload: a float value, an int32 byte total, an
 * int32 count and an int32 point count, then the points. Flag 14 chooses PointCodec over
 * PointFCodec, and there is no flag 11 path. Read passes the byte total and the point count to the
 * range readers. Write emits 0 in the byte-total slot and writes the whole array.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusIntFloatPointsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.PointCodec;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusTwoArrayHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusIntFloatPointsRecord pointsRecord = new EmfPlusIntFloatPointsRecord(outputRecord[0]);
        pointsRecord.setValue(reader.readSingle());
        // Checked against the data size in the same way as a count. The value is not kept on the
        // record; it is only passed to the range reader below.
        int totalPointBytes = checkCount(reader.readInt32(), outputRecord[0].getDataSize());
        // Stored without validation; it does not size anything during read.
        pointsRecord.setCount(reader.readInt32());
        // The point count sits after the count field, so these three int32 reads must stay in this
        // order.
        int pointCount = checkCount(reader.readInt32(), outputRecord[0].getDataSize());
        if (pointsRecord.isFlag14Set()) {
            // Both range readers receive the byte total and the point count, in that order.
            pointsRecord.setPoints(PointCodec.readPointRange(totalPointBytes, pointCount, reader));
        } else {
            pointsRecord.setPoints(PointFCodec.readPointFRange(totalPointBytes, pointCount, reader));
        }
        outputRecord[0] = pointsRecord;

        return true;
    }

    /**
     * Accepts 0 through dataSize. For a dataSize of 32, a value of 32 passes, while 33 or -1
     * throws.
     */
    private static int checkCount(int count, long dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Point count exceeds record data size");
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusIntFloatPointsRecord pointsRecord = TypeHelper.CastTo(inputRecord, EmfPlusIntFloatPointsRecord.class);
        writer.writeSingle(pointsRecord.getValue());
        writer.writeInt32(0);
        writer.writeInt32(pointsRecord.getCount());
        // The point count written is the length of the stored points array.
        writer.writeInt32(pointsRecord.getPoints().length);
        if (pointsRecord.isFlag14Set()) {
            PointCodec.writePointArrayChecked(pointsRecord.getPoints(), 0, writer);
        } else {
            PointFCodec.writePointFArray(pointsRecord.getPoints(), writer);
        }
    }
}
