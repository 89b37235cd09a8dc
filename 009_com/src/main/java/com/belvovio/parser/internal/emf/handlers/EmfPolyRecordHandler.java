/*
 * Handles records with a rectangle followed by one 32-bit integer, stored as an IntValueRecord.
 * Read and write process the two parts in the same order, so the payload round-trips.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.IntValueRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.common.imaging.toolkit.primitives.RectCodec;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPolyRecordHandler extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
        IntValueRecord rectangleRecord = new IntValueRecord(outRecord[0]);
        // The rectangle comes first in the stream, so it must be read before the integer; swapping
        // the calls would mix up both fields.
        rectangleRecord.setBounds(RectCodec.readRect(reader));
        rectangleRecord.setValue(reader.readInt32());
        outRecord[0] = rectangleRecord;

        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
        IntValueRecord rectangleRecord = TypeHelper.castTo(record, IntValueRecord.class);
        // Bounds first, then the value, mirroring the order in read.
        RectCodec.write(writer, rectangleRecord.getBounds());
        writer.writeInt32(rectangleRecord.getValue());
    }
}
