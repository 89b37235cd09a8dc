/*
 * Decodes and encodes a record body made of a bounding rectangle followed by two points, stored on
 * a CombinedTransformRecord. Read and write use the same field order, so the bounds, start and end
 * values round-trip in sequence.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.CombinedTransformRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class CombinedTransformRecordCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        CombinedTransformRecord record = new CombinedTransformRecord(records[0]);
        record.copyBoundsTo(RectangleIo.readRectangle(reader));
        record.copyStartMatrixTo(PointCodec.readPoint(reader));
        record.copyEndMatrixTo(PointCodec.readPoint(reader));
        // The typed record built from the header takes the place of the generic one in the
        // caller's array.
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        // A plain cast is used here, so a source of any other record type raises
        // ClassCastException before anything is written.
        CombinedTransformRecord record = (CombinedTransformRecord) source;
        RectangleIo.writeRectangle(writer, record.getBounds());
        PointCodec.writePoint(writer, record.getStartMatrix());
        PointCodec.writePoint(writer, record.getEndMatrix());
    }
}
