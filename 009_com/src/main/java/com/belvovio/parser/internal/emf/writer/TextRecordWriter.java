/*
 * Writes a text record as the shared header followed by the text encoded by StringWriter, and
 * nothing else.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.TextRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class TextRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // A non-TextRecord argument throws ClassCastException before any body bytes, though the
        // header has already been written.
        TextRecord text = (TextRecord) baseRecord;
        new StringWriter().write(stream, text.getText());
        return true;
    }
}
