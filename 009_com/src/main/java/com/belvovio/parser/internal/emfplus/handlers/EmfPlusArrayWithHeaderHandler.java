/*
 * Reads and writes a payload made of a single-precision header value, an int32 point count and
 * then the points, into an EmfPlusFloatPointsRecord. Flags 11 and 14 on the record pick the point
 * codec on both sides, with flag 11 checked first. The header value must come before the count in
 * both methods, because the stream layout is fixed.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusFloatPointsRecord;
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

public class EmfPlusArrayWithHeaderHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusFloatPointsRecord pointsRecord = new EmfPlusFloatPointsRecord(outputRecord[0]);
        // The float header precedes the count, so it has to be consumed first or the count would
        // be taken from the wrong bytes.
        pointsRecord.setValue(reader.readSingle());
        // Rejects a negative count, or one above the record's data size, before the codec
        // allocates or reads any points.
        int count = checkCount(reader.readInt32(), outputRecord[0].getDataSize());
        // If both flags are set, flag 11 takes priority. Write uses the same order, so a record
        // written and read back keeps its encoding.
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
     * Returns count unchanged when 0 <= count <= dataSize. For example, a dataSize of 24 lets 24
     * through and throws on 25.
     */
    private static int checkCount(int count, long dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Point count exceeds record data size");
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusFloatPointsRecord pointsRecord = TypeHelper.CastTo(inputRecord, EmfPlusFloatPointsRecord.class);
        writer.writeSingle(pointsRecord.getValue());
        // The count is derived from the array length rather than stored separately, so it always
        // matches the points written after it.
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
