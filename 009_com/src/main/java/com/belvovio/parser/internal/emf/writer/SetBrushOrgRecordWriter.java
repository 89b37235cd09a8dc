/*
 * Writes a brush-origin record: the shared header, then a single value as an unsigned 32-bit
 * integer.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.SetBrushOrgRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class SetBrushOrgRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        SetBrushOrgRecord setBrushOrgDrawObject = (SetBrushOrgRecord) drawObject;
        // getValue is the only body field; masking keeps its four bytes unchanged in the output.
        writer.writeUInt32(setBrushOrgDrawObject.getValue() & 0xffffffffL);
        return true;
    }
}
