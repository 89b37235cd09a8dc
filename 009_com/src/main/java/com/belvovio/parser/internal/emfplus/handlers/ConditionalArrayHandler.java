/*
 * Handles a record made of an id, a point count and a point array, exposed as an
 * EmfPlusFillPolygonRecord. read builds the typed record around the generic one in emfRecord[0]
 * and stores it back there. write emits the fields in the same order. The record's compressed flag
 * picks PointCodec when set and PointFCodec otherwise on both paths, so a record read and written
 * again keeps its point layout.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.lib.imaging.fileformats.emf.emfplus.records.EmfPlusFillPolygonRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.PointCodec;
import com.belvovio.parser.internal.emfplus.codec.PointFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ConditionalArrayHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusFillPolygonRecord fillPolygonRecord = new EmfPlusFillPolygonRecord(emfRecord[0]);
        // The id precedes the count in the stream; reading them in another order would shift every
        // later field by four bytes.
        fillPolygonRecord.setId(reader.readInt32());
        // A negative count, or one larger than the record's data size, throws before any point is
        // read; a count of 0 passes and leads to a read of zero points.
        int pointCount = checkCount(reader.readInt32(), fillPolygonRecord.getDataSize());
        if (fillPolygonRecord.isCompressed()) {
            fillPolygonRecord.setPoints(PointCodec.readPointArray(pointCount, reader));
        } else {
            fillPolygonRecord.setPoints(PointFCodec.readPointFArray(pointCount, reader));
        }
        emfRecord[0] = fillPolygonRecord;
        return true;
    }

    /**
     * Allows 0 through dataSize inclusive, throwing IllegalArgumentException outside that range
     * and otherwise returning the count as given.
     */
    private static int checkCount(int count, int dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusFillPolygonRecord fillPolygonRecord = TypeHelper.CastTo(emfRecord, EmfPlusFillPolygonRecord.class);
        writer.writeInt32(fillPolygonRecord.getId());
        // Writes the current number of points as the count, so the count and the array that
        // follows cannot disagree.
        writer.writeInt32(fillPolygonRecord.getPoints().length);
        if (fillPolygonRecord.isCompressed()) {
            PointCodec.writePointArray(fillPolygonRecord.getPoints(), writer);
        } else {
            PointFCodec.writePointFArray(fillPolygonRecord.getPoints(), writer);
        }
    }
}
