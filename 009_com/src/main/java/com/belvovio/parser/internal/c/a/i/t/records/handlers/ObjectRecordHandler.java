/*
 * Reads a payload of a single int through PrimitiveReader into an ObjectRecord, which then takes
 * the header Shape2's place in the wrapper.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.emf.plus.parse.PrimitiveReader;
import com.belvovio.parser.internal.io2.Stream;

public class ObjectRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final ObjectRecord record = new ObjectRecord(recordWrapper[0]);
        record.setValue(PrimitiveReader.readInt(new BinaryReader(stream)));
        recordWrapper[0] = record;

        // Always true, so readRecords keeps every record this handler reads.
        return true;
    }
}
