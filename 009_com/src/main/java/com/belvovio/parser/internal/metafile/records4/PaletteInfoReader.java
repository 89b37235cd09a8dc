/*
 * Reads six floats into a palette info record: the four M values from M11 to M22, then Dx and Dy,
 * in that fixed order.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.PaletteInfo;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class PaletteInfoReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        PaletteInfo paletteInfo = new PaletteInfo();
        paletteInfo.setM11(reader.readSingle());
        paletteInfo.setM12(reader.readSingle());
        paletteInfo.setM21(reader.readSingle());
        paletteInfo.setM22(reader.readSingle());
        paletteInfo.setDx(reader.readSingle());
        paletteInfo.setDy(reader.readSingle());
        return paletteInfo;
    }
}
