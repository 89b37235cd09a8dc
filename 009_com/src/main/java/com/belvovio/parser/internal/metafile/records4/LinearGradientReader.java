/*
 * Reads a linear gradient in a fixed order: unsigned offset and length, width, start and end
 * colors, count, height, angle, a start point and an end point, then a stop list. The points go
 * through ColorPairReader, so each is stored Y first. The stop list reader is sized from the
 * record's getSize().
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GradientStopList;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.LinearGradient;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PointRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class LinearGradientReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        LinearGradient record = new LinearGradient();
        // Both masks turn the signed 32-bit reads into unsigned longs.
        record.setOffset(reader.readInt32() & 0xffffffffL);
        record.setLength(reader.readInt32() & 0xffffffffL);
        record.setWidth(reader.readSingle());
        record.setStartColor(reader.readInt32());
        record.setEndColor(reader.readInt32());
        record.setCount((int)reader.readInt32());
        record.setHeight(reader.readSingle());
        record.setAngle(reader.readSingle());
        record.setStartPoint((PointRecord)new ColorPairReader().read(reader));
        record.setEndPoint((PointRecord)new ColorPairReader().read(reader));
        // This is the last step, because the stop list occupies the bytes after the two points.
        record.setStops((GradientStopList)new GradientStopsReader(record.getSize()).read(reader));
        return record;
    }
}
