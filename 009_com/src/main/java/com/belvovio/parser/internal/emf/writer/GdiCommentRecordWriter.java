/*
 * Writes a comment record made of the shared header and one unsigned 32-bit value.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.GdiCommentRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class GdiCommentRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        GdiCommentRecord gdiCommentDrawObject = (GdiCommentRecord) drawObject;
        // Masking keeps the int's bit pattern: a value of -2 goes out as 4294967294, the same four
        // bytes.
        writer.writeUInt32(gdiCommentDrawObject.getValue() & 0xffffffffL);
        return true;
    }
}
