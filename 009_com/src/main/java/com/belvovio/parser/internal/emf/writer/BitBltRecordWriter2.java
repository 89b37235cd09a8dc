/*
 * Writes a BitBltRecord as header, bounding rectangle, two 32-bit counts, the counts array and
 * then the points array, in that fixed order.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.arraywriter.ObjectArrayWriter;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.PrimitiveArrayWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.BitBltRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class BitBltRecordWriter2 extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        BitBltRecord bitBltRecord = (BitBltRecord) drawObject;
        new RectLWriter().write(writer, bitBltRecord.getBounds());
        // Count and total count are taken from the record's own fields; neither is recomputed from
        // the lengths of the arrays that follow.
        writer.writeUInt32(bitBltRecord.getCount() & 0xffffffffL);
        writer.writeUInt32(bitBltRecord.getTotalCount() & 0xffffffffL);
        // The per-entry counts go out as longs ahead of the points, matching the order of the two
        // count fields above.
        PrimitiveArrayWriter.writeLongs(writer, bitBltRecord.getCounts());
        ObjectArrayWriter.write(writer, bitBltRecord.getPoints());
        return true;
    }
}
