/*
 * Reads the optional entry list and palette that follow a bitmap header, sized by counts taken
 * from that header. Each part is skipped when its count is zero or negative.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.arrays.ArrayReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.errors.ImageFormatException;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapHeader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ListContent;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Pair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ListContentReader extends RecordReader
{
    private final BitmapHeader bitmapHeader;

    public ListContentReader(BitmapHeader bitmapHeader)
    {
        this.bitmapHeader = bitmapHeader;
    }

    public Record read(BinaryRecordReader reader)
    {
        ListContent listContent = new ListContent();

        if (bitmapHeader.getEntryCount() > 0)
            listContent.setEntries(ArrayReader.readArray(bitmapHeader.getEntryCount(), reader));

        if (bitmapHeader.getPaletteLength() > 0)
        {
            // Counts the bytes between the current position and the stream end, so an oversized
            // palette count fails before any allocation.
            long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
            // Assumes eight bytes per entry. The long cast keeps the product from overflowing int.
            // For example, 100 entries need 800 bytes, so with 500 left it throws.
            if ((long)bitmapHeader.getPaletteLength() * 8L > remaining)
                throw new ImageFormatException("Palette length exceeds the available data.");

            Pair[] palette = new Pair[bitmapHeader.getPaletteLength()];
            for (int i = 0; i < palette.length; i++)
                palette[i] = (Pair)new PairReader().read(reader);

            listContent.setPalette(palette);
        }

        return listContent;
    }
}
