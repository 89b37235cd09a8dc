/*
 * Reads and writes an EmfPlusImageRecord payload: four int32 fields, a short array of indices, a
 * point array and an optional block handled by SixFieldCodec. The length field sets the index
 * count. It also sets the point count, unless bit mask 0x04 of the offset field is set. The
 * optional trailing block is present only when the count field equals 1. Write emits the same
 * fields in the same order and writes the stored index and point arrays as they are.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusImageRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.emfplus.codec.SixFieldCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;

public class EmfPlusObjectHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusImageRecord imageRecord = new EmfPlusImageRecord(outputRecord[0]);
        imageRecord.setImageId(reader.readInt32());
        imageRecord.setOffset(reader.readInt32());
        imageRecord.setCount(reader.readInt32());
        // Length is checked against the data size before it sizes the short array. A negative or
        // oversized value throws.
        imageRecord.setLength(checkCount(reader.readInt32(), outputRecord[0].getDataSize()));
        imageRecord.setIndices(BinaryArrayIo.readShortArray(imageRecord.getLength(), reader));
        // a single point is stored when bit 4 is set, otherwise one per index
        int pointsToRead = 1;
        // Worked example: an offset of 0x06 has 0x04 set, so one point is read. An offset of 0x02
        // has it clear, so length points are read; for example, 5 indices give 5 points.
        if ((imageRecord.getOffset() & 0x04) != 0x04) {
            pointsToRead = imageRecord.getLength();
        }
        imageRecord.setPoints(PointFCodec.readPointFArray(pointsToRead, reader));
        // Only a count of exactly 1 adds the block. Values of 0, 2 or any negative number leave
        // the image unset.
        if (imageRecord.getCount() == 1) {
            imageRecord.setImage(SixFieldCodec.readSix(reader));
        }
        outputRecord[0] = imageRecord;
        return true;
    }

    /**
     * Returns count when 0 <= count <= dataSize and otherwise throws IllegalArgumentException.
     */
    private static int checkCount(int count, long dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Point count exceeds record data size");
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusImageRecord imageRecord = TypeHelper.CastTo(inputRecord, EmfPlusImageRecord.class);
        writer.writeInt32(imageRecord.getImageId());
        writer.writeInt32(imageRecord.getOffset());
        writer.writeInt32(imageRecord.getCount());
        // The stored length is written rather than the indices array length, so the two must agree
        // for the record to read back correctly.
        writer.writeInt32(imageRecord.getLength());
        BinaryArrayIo.writeShortArray(imageRecord.getIndices(), writer);
        PointFCodec.writePointFArray(imageRecord.getPoints(), writer);
        // This is the same condition that read tests, so the optional block is written exactly
        // when read would expect it.
        if (imageRecord.getCount() == 1) {
            SixFieldCodec.writeSix(imageRecord.getImage(), writer);
        }
    }
}
