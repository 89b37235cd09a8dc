/*
 * Reads and writes a record holding a counted array of rectangles: a 32-bit count, then that many
 * elements in RectCodec layout when flag 14 is set or RectFCodec layout otherwise. read replaces
 * the generic record in emfRecord[0] with the typed EmfPlusMatrixArrayRecord. write rebuilds the
 * count from the current array length, so the header always matches the elements that follow it.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusMatrixArrayRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ArrayDataHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusMatrixArrayRecord matrixRecord = new EmfPlusMatrixArrayRecord(emfRecord[0]);
        // The count is bounded by the record's data size before the array is read, so a count of
        // 1000000 in a record whose data size is 48 throws instead of driving a huge read.
        int count = checkCount(reader.readInt32(), matrixRecord.getDataSize());
        if (matrixRecord.isFlag14Set()) {
            matrixRecord.setMatrices(RectCodec.readRectArray(count, reader));
        } else {
            matrixRecord.setMatrices(RectFCodec.readRectFArray(count, reader));
        }
        emfRecord[0] = matrixRecord;
        return true;
    }

    /**
     * Accepts counts from 0 up to dataSize inclusive, throws IllegalArgumentException for anything
     * else, and returns the value unchanged so it can be used inline.
     */
    private static int checkCount(int count, int dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusMatrixArrayRecord matrixRecord = TypeHelper.CastTo(emfRecord, EmfPlusMatrixArrayRecord.class);
        // The count is taken from the array length rather than a value kept from reading, so
        // replacing the matrices keeps the written count consistent.
        writer.writeInt32(matrixRecord.getMatrices().length);
        if (matrixRecord.isFlag14Set()) {
            RectCodec.writeRectArray(matrixRecord.getMatrices(), writer);
        } else {
            RectFCodec.writeRectFArray(matrixRecord.getMatrices(), writer);
        }
    }
}
