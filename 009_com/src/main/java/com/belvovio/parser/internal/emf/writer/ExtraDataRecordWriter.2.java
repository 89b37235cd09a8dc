/*
 * Writes a record whose body is only its extra data: the shared header first, then whatever
 * ExtraDataWriter emits for getExtraData.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ExtraDataRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.ExtraDataWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class ExtraDataRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        // A wrong record type fails this cast with ClassCastException after the header bytes are
        // already in the stream.
        ExtraDataRecord extraDataRecord = (ExtraDataRecord) drawObject;
        new ExtraDataWriter().write(writer, extraDataRecord.getExtraData());
        return true;
    }
}
