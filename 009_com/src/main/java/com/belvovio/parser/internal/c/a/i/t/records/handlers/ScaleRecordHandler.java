/*
 * Copies the whole record payload as raw bytes into a ScaleRecord that replaces the header Shape2
 * in the wrapper.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.ScaleRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ScaleRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final ScaleRecord record = new ScaleRecord(recordWrapper[0]);
        BinaryReader reader = new BinaryReader(stream);
        // getDepth() is the payload size from the header; readRecords checks that it lies between
        // 0 and the data left before calling here.
        record.setData(reader.readBytes(record.getDepth()));
        recordWrapper[0] = record;

        return true;
    }
}
