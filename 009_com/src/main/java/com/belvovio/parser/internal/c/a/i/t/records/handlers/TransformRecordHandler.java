/*
 * Reads one int into a TransformRecord that replaces the header Shape2 in the wrapper's first
 * slot, and always reports the record as kept.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.TransformRecord;
import com.belvovio.parser.internal.io2.Stream;

public class TransformRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final TransformRecord record = new TransformRecord(recordWrapper[0]);
        // Nothing else is read; readRecords skips any bytes past this int.
        record.setValue(new BinaryReader(stream).readInt());
        recordWrapper[0] = record;

        return true;
    }
}
