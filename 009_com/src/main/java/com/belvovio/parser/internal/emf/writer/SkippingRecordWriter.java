/*
 * Writes a header and data size, then a description, after which the stream is moved to a position
 * derived from the record size.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.SkippingRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.DescriptionWriter;

public class SkippingRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        SkippingRecord skippingRecord = (SkippingRecord) drawObject;
        writer.writeUInt32(skippingRecord.getDataSize() & 0xffffffffL);
        int unusedValue = 320;
        int descriptionSize = skippingRecord.getSize() - 12; // excludes the 12 leading bytes
        // Position just before the description; the later seek is measured from here, not from
        // where the description ends.
        long skippingRecordPosition = writer.getBaseStream().getPosition();
        new DescriptionWriter().write(writer, skippingRecord.getDescription());
        // Example: getSize 40 gives descriptionSize 28, so the stream goes to 28 bytes past the
        // saved position, however many bytes DescriptionWriter wrote.
        writer.getBaseStream().seek(skippingRecordPosition + descriptionSize, 0);
        return true;
    }
}
