/*
 * Reads one color as four single bytes, in red, green, blue, alpha order.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ColorTable;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class ColorTableReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        ColorTable record = new ColorTable();
        // Stream order is fixed: the bytes 10 20 30 255 give red 10, green 20, blue 30 and alpha
        // 255.
        record.setRed(reader.readByte());
        record.setGreen(reader.readByte());
        record.setBlue(reader.readByte());
        record.setAlpha(reader.readByte());
        return record;
    }
}
