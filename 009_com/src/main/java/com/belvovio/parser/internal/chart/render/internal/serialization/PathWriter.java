/*
 * Writes a bounds record body as a single rectangle. It uses the compact encoding when the
 * record's compact flag is set and the float encoding otherwise.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.BoundsRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.CompactRectWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.RectFWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class PathWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        BoundsRecord boundsRecord = (BoundsRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // This writer checks isCompact() rather than isCompressed(). Since the bounds are the only
        // data written, this flag alone sets the body's layout.
        if (boundsRecord.isCompact()) {
            (new CompactRectWriter()).write(boundsRecord.getBounds(), binaryWriter);
        } else {
            (new RectFWriter()).write(boundsRecord.getBounds(), binaryWriter);
        }
    }
}
