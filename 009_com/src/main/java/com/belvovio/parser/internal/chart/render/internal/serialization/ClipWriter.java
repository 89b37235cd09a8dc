/*
 * Writes a clip record body, which is just the clip rectangle in float rectangle form. No flag is
 * consulted, so the encoding never changes.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.ClipRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.RectFWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ClipWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        // A record of any other type fails this cast with ClassCastException.
        ClipRecord clipRecord = (ClipRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        (new RectFWriter()).write(clipRecord.getClipRect(), binaryWriter);
    }
}
