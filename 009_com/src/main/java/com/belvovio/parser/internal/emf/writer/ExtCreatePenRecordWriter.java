/*
 * Writes a pen-creation record: the shared header, then the pen data serialized entirely by
 * ExtPenWriter, with no other fields of its own.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ExtCreatePenRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.ExtPenWriter;

public class ExtCreatePenRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // The header must come first; the pen data is appended directly after it.
        super.writeHeader(drawObject, writer);
        ExtCreatePenRecord memoryRecord = (ExtCreatePenRecord) drawObject;
        new ExtPenWriter().write(writer, memoryRecord.getPenData());
        return true;
    }
}
