/*
 * Reads two floats into the first and second fields of a PairRecord and swaps it into the
 * wrapper's first slot in place of the header Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.PairRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class PairRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final PairRecord record = new PairRecord(recordWrapper[0]);
        final BinaryReader reader = new BinaryReader(stream);
        // Order matters: the first float in the stream goes to setFirst.
        record.setFirst(reader.readFloat());
        record.setSecond(reader.readFloat());
        recordWrapper[0] = record;

        return true;
    }
}
