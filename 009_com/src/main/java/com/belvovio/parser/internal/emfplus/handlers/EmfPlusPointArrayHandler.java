/*
 * Reads and writes an EmfPlusSetClipRecord payload: an id, a count, a float rectangle stored as
 * the clip region, then an int32 point count and the points. Flags 11 and 14 pick the point codec,
 * and flag 11 is tested first on both sides. The clip region uses RectFCodec whatever the flags
 * are. Only the trailing point count is validated against the record's data size.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.CompressedPointFCodec;
import com.belvovio.parser.internal.emfplus.codec.PointCodec;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusPointArrayHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusSetClipRecord setClipRecord = new EmfPlusSetClipRecord(outputRecord[0]);
        setClipRecord.setId(reader.readInt32());
        // This count field is stored as read and is separate from the point count further on. It
        // does not size any array.
        setClipRecord.setCount(reader.readInt32());
        // Always read with RectFCodec; the flags only affect how the points are read.
        setClipRecord.setClipRegion(RectFCodec.readRectF(reader));
        // The point count is read after the rectangle and is rejected if it is negative or above
        // the data size.
        int count = checkCount(reader.readInt32(), outputRecord[0].getDataSize());
        // If both flags are set, the flag 11 codec is used.
        if (setClipRecord.isFlag11Set()) {
            setClipRecord.setPoints(CompressedPointFCodec.readCompressedPointFArray(count, reader));
        } else if (setClipRecord.isFlag14Set()) {
            setClipRecord.setPoints(PointCodec.readPointArray(count, reader));
        } else {
            setClipRecord.setPoints(PointFCodec.readPointFArray(count, reader));
        }
        outputRecord[0] = setClipRecord;
        return true;
    }

    /**
     * Passes 0 through dataSize. For example, a dataSize of 60 accepts 60 and throws on 61.
     */
    private static int checkCount(int count, long dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Point count exceeds record data size");
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusSetClipRecord setClipRecord = TypeHelper.CastTo(inputRecord, EmfPlusSetClipRecord.class);
        writer.writeInt32(setClipRecord.getId());
        writer.writeInt32(setClipRecord.getCount());
        RectFCodec.writeRectF(setClipRecord.getClipRegion(), writer);
        // Written from the array length, so it matches the points that follow even when the
        // earlier count field differs.
        writer.writeInt32(setClipRecord.getPoints().length);
        if (setClipRecord.isFlag11Set()) {
            CompressedPointFCodec.writeCompressedPointFArray(setClipRecord.getPoints(), writer);
        } else if (setClipRecord.isFlag14Set()) {
            PointCodec.writePointArray(setClipRecord.getPoints(), writer);
        } else {
            PointFCodec.writePointFArray(setClipRecord.getPoints(), writer);
        }
    }
}
