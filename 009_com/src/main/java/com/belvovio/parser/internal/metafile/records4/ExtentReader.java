/*
 * Reads an extent as an unsigned width and height, each masked to a non-negative long, then a
 * signed unit value.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.Extent;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ExtentReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        Extent extent = new Extent();
        extent.setWidth(reader.readUInt32() & 0xFFFFFFFFL);
        extent.setHeight(reader.readUInt32() & 0xFFFFFFFFL);
        extent.setUnit(reader.readInt32());
        return extent;
    }
}
