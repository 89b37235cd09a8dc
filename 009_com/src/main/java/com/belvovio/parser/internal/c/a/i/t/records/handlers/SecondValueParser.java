/*
 * Reads one 32-bit integer as the ordinal of an Ordinal built from the incoming record and returns
 * it through slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Ordinal;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class SecondValueParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Ordinal record = new Ordinal(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // The value is stored unchecked, so negative or very large values pass through as they
            // are.
            record.setOrdinal(reader.readInt32());
        }

        recordRef[0] = record;
        return true;
    }
}
