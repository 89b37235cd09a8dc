/*
 * Reads and writes a record made of a point, a color and a 32-bit integer through a PenRecord;
 * read replaces storage[0] with it.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.bundled.vendor.imaging.formats.emf.emf.records.PenRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;

public class PenRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        PenRecord penRecord = new PenRecord(storage[0]);
        // The point goes to applyTo, while write takes the point back from getTransform.
        penRecord.applyTo(PointCodec.readPoint(binaryReader));
        // The color is stored through setWidth and the trailing integer through setHeight; write
        // reads the same getters back.
        penRecord.setWidth(ColorIo.readColor(binaryReader));
        penRecord.setHeight(binaryReader.readInt32());

        storage[0] = penRecord;
        return true;

    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        PenRecord penRecord = TypeHelper.cast(record, PenRecord.class);
        // The write order of point, color and integer must match the read order for the record to
        // round-trip.
        PointCodec.writePoint(binaryWriter, penRecord.getTransform());
        ColorIo.writeColor(binaryWriter, penRecord.getWidth());
        binaryWriter.writeInt32(penRecord.getHeight());
    }
}
