/*
 * Reads a bitmap header record in fixed field order: a common header, data size, color mode,
 * flags, dimensions, compression, resolutions, gamma, contrast and color counts, then a list
 * content section. The reads follow the stream layout, so moving any line shifts every later
 * field.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.headers.HeaderReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapHeader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ListContent;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.types.ValueConverter;

public class BitmapHeaderReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        BitmapHeader bitmapHeader = new BitmapHeader();
        bitmapHeader.setHeader(HeaderReader.read(reader));
        bitmapHeader.setDataSize(reader.readUInt32() & 0xFFFFFFFFL);
        bitmapHeader.setColorMode(ValueConverter.convert(reader.readInt32()));
        // Flags arrive as a signed int and are widened through the mask, so -1 becomes 4294967295
        // rather than a negative long.
        bitmapHeader.setFlags(reader.readInt32() & 0xFFFFFFFFL);
        bitmapHeader.setHeight(reader.readUInt32() & 0xFFFFFFFFL);
        bitmapHeader.setWidth(reader.readUInt32() & 0xFFFFFFFFL);
        bitmapHeader.setCompression(ValueConverter.convert(reader.readInt32()));
        bitmapHeader.setHorizontalResolution(reader.readSingle());
        bitmapHeader.setPlanes(reader.readInt32());
        bitmapHeader.setVerticalResolution(reader.readSingle());
        bitmapHeader.setGamma(reader.readSingle());
        bitmapHeader.setContrast(reader.readSingle());
        bitmapHeader.setImportantColors(reader.readInt32());
        bitmapHeader.setColorsUsed(reader.readInt32());
        bitmapHeader.setBitCount(reader.readInt32());
        // The header object is passed to ListContentReader, which sizes its entry and palette
        // arrays from it; this read must come last.
        bitmapHeader.setContent((ListContent)new ListContentReader(bitmapHeader).read(reader));
        return bitmapHeader;
    }
}
