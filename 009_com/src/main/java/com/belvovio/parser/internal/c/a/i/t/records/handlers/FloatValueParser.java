/*
 * Reads a single float into a Scale built from the incoming record and passes it back through slot
 * 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Scale;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class FloatValueParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Scale record = new Scale(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // The value is stored as read, with no range check.
            record.setScale(reader.readSingle());
        }

        recordRef[0] = record;
        return true;
    }
}
