/*
 * Reads two full-float points and then an int into a PointRecord that takes the header Shape2's
 * place in the wrapper's first slot.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.PointRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.FloatPoint;
import com.belvovio.parser.internal.io2.Stream;

public class PointRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final PointRecord record = new PointRecord(recordWrapper[0]);
        final BinaryReader reader = new BinaryReader(stream);
        // Stream order is first point, second point, int; no compressed form is checked here.
        record.setFirstPoint(FloatPoint.read(reader).getValue());
        record.setSecondPoint(FloatPoint.read(reader).getValue());
        record.setValue(reader.readInt());
        recordWrapper[0] = record;

        // True lets readRecords keep the record.
        return true;
    }
}
