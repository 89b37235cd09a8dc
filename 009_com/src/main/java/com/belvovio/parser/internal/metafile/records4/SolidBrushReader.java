/*
 * Reads a solid brush: a 32-bit color, then a full pen record read by PenReader, which starts with
 * its own payload.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Pen;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.SolidBrush;

public class SolidBrushReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        SolidBrush record = new SolidBrush();
        record.setColor(reader.readInt32());
        // Must come after the color, since the pen's bytes follow it directly.
        record.setPen((Pen)new PenReader().read(reader));
        return record;
    }
}
