/*
 * Wraps one color table, read by ColorTableReader, in a ColorHolder record; this method reads
 * nothing else.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorHolder;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorTable;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ColorHolderReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        ColorHolder colorTable = new ColorHolder();
        colorTable.setColorTable((ColorTable)new ColorTableReader().read(reader));
        return colorTable;
    }
}
