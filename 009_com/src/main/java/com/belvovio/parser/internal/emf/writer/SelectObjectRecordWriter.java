/*
 * Writes a select-object record as the shared header followed by one unsigned 32-bit object index.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.SelectObjectRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class SelectObjectRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        SelectObjectRecord selectObjectRecord = (SelectObjectRecord) drawObject;
        // The index is the record's only field; a negative int such as -1 is written as
        // 4294967295.
        writer.writeUInt32(selectObjectRecord.getObjectIndex() & 0xffffffffL);
        return true;
    }
}
