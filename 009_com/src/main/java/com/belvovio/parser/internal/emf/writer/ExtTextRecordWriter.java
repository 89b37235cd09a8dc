/*
 * Writes an extended text record: header, bounds, graphics mode, two float scales and a text
 * count, then each text entry through its own EmrTextWriter, which is given the record's start
 * position.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ExtTextRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.geometry.EmrText;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.EmrTextWriter;

public class ExtTextRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // Taken before the header, so it marks where the record begins; this is the position each
        // EmrTextWriter receives.
        long imageRecordPosition = writer.getBaseStream().getPosition();
        super.writeHeader(drawObject, writer);
        ExtTextRecord extTextRecord = (ExtTextRecord) drawObject;
        new RectLWriter().write(writer, extTextRecord.getBounds());
        writer.writeUInt32(extTextRecord.getGraphicsMode() & 0xffffffffL);
        writer.writeSingle(extTextRecord.getXScale());
        writer.writeSingle(extTextRecord.getYScale());
        // The count written comes from getTextCount, while the loop below walks getTexts; the two
        // are not compared.
        writer.writeUInt32(extTextRecord.getTextCount() & 0xffffffffL);

        for (EmrText emrText : extTextRecord.getTexts()) {
            new EmrTextWriter(imageRecordPosition, true).write(writer, emrText);
        }
        return true;
    }
}
