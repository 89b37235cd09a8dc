/*
 * Reads pen settings in fixed order: width, height and angle as floats, a visibility value, style,
 * flags and join, start and end offsets, then start and end color pairs.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorPair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ExtendedPen;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ExtendedPenReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        ExtendedPen extendedPen = new ExtendedPen();
        extendedPen.setWidth(reader.readSingle());
        extendedPen.setHeight(reader.readSingle());
        extendedPen.setAngle(reader.readSingle());
        // Only a positive value marks the pen visible.
        extendedPen.setVisible(reader.readInt32() > 0);
        extendedPen.setStyle(reader.readUInt32() & 0xFFFFFFFFL);
        extendedPen.setFlags(reader.readUInt32() & 0xFFFFFFFFL);
        // The join is cast to int without masking, so a stored value above 2147483647 becomes
        // negative.
        extendedPen.setJoin((int)reader.readUInt32());
        extendedPen.setStartOffset(reader.readSingle());
        extendedPen.setEndOffset(reader.readSingle());
        extendedPen.setStartColors((ColorPair)new ColorPairReader().read(reader));
        extendedPen.setEndColors((ColorPair)new ColorPairReader().read(reader));
        return extendedPen;
    }
}
