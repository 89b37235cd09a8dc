/*
 * Reads and writes a curve record as an EmfPlusDrawCurveRecord: a 32-bit count, a float tension, a
 * 32-bit point count and then the points. The point layout is chosen in a fixed flag order: flag
 * 11 selects CompressedPointFCodec, otherwise flag 14 selects PointCodec, otherwise PointFCodec.
 * read returns the typed record through emfRecord[0], and write emits the fields in the order read
 * consumes them.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawCurveRecord;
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

public class ShapeDataHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusDrawCurveRecord curveDrawRecord = new EmfPlusDrawCurveRecord(emfRecord[0]);
        // This first count is kept as read and is separate from the point count two fields later;
        // only the point count is checked and used to size the array.
        curveDrawRecord.setCount(reader.readInt32());
        curveDrawRecord.setTension(reader.readSingle());
        // The point count must lie between 0 and the data size; a count of 50 in a record whose
        // data size is 40 throws before any point is read.
        int pointCount = checkCount(reader.readInt32(), curveDrawRecord.getDataSize());
        // Flag 14 matters only when flag 11 is clear; with both set, the compressed layout is
        // used.
        if (curveDrawRecord.isFlag11Set()) //Check Flag for compression exist or not
            curveDrawRecord.setPoints(CompressedPointFCodec.readCompressedPointFArray(pointCount, reader));
        else if (curveDrawRecord.isFlag14Set())
            curveDrawRecord.setPoints(PointCodec.readPointArray(pointCount, reader));
        else
            curveDrawRecord.setPoints(PointFCodec.readPointFArray(pointCount, reader));
        emfRecord[0] = curveDrawRecord;
        return true;
    }

    /**
     * Allows 0 through dataSize inclusive, throwing IllegalArgumentException otherwise, and
     * returns the count unchanged for inline use.
     */
    private static int checkCount(int count, int dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusDrawCurveRecord curveDrawRecord = TypeHelper.CastTo(emfRecord, EmfPlusDrawCurveRecord.class);
        // The first count is written back as stored, while the point count below comes from the
        // array, so the two are not tied to each other.
        writer.writeInt32(curveDrawRecord.getCount());
        writer.writeSingle(curveDrawRecord.getTension());
        writer.writeInt32(curveDrawRecord.getPoints().length);
        // The flag order matches read, so a record is written in the point layout it was read in.
        if (curveDrawRecord.isFlag11Set()) {
            CompressedPointFCodec.writeCompressedPointFArray(curveDrawRecord.getPoints(), writer);
        } else if (curveDrawRecord.isFlag14Set()) {
            PointCodec.writePointArray(curveDrawRecord.getPoints(), writer);
        } else {
            PointFCodec.writePointFArray(curveDrawRecord.getPoints(), writer);
        }
    }
}
