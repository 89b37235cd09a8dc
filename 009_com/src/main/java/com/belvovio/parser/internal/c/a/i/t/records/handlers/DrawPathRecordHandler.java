/*
 * Reads a path-drawing payload, an int count followed by that many points, into a DrawPathRecord
 * that replaces the header Shape2 in the wrapper's first slot. Unlike the image handler, no float
 * comes before the count.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.DrawPathRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.CompressedPointArray;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.FloatPointArray;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.RelativePointArray;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class DrawPathRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final DrawPathRecord record = new DrawPathRecord(recordWrapper[0]);
        final BinaryReader reader = new BinaryReader(stream);
        // The count has to be stored first, because each point-array reader is given getCount() as
        // its point total; for example, count 3 in compressed form reads three compressed points.
        record.setCount(reader.readInt());

        // Relative wins over compressed when both flags are set.
        if (record.isRelative()) {
            record.setPoints(NetArray.wrap(RelativePointArray.read(record.getCount(), reader)));
        } else if (record.isCompressed()) {
            record.setPoints(NetArray.wrap(CompressedPointArray.read(record.getCount(), reader)));
        } else {
            record.setPoints(NetArray.wrap(FloatPointArray.read(record.getCount(), reader)));
        }

        recordWrapper[0] = record;

        return true;
    }
}
