/*
 * Reads red, green and blue as three signed 32-bit values, in that order, into a palette entry.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.PaletteEntry;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class PaletteEntryReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        PaletteEntry paletteEntry = new PaletteEntry();
        paletteEntry.setRed(reader.readInt32());
        paletteEntry.setGreen(reader.readInt32());
        paletteEntry.setBlue(reader.readInt32());
        return paletteEntry;
    }
}
