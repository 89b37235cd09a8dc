/*
 * Record that defines a pen at an object index from a style, a mode, line settings, a list of int
 * values and an optional bitmap. read parses the fixed fields, the line settings and the counted
 * values, then loads the bitmap from offsets measured from the record start. write lays out the
 * same parts and places the bitmap after the values. render builds a StrokeStyle from the fields
 * and sets it as the pen under objectIndex.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.io.IOException;

final class GdiBitmapRecord extends EmfRecord
{
    int objectIndex;
    LineSettings lineSettings;
    int style, mode;
    int[] values;
    BmpImage bitmap;

    public GdiBitmapRecord()
    {
    }

    /**
     * A record built this way carries no bitmap, so getSize adds nothing for it and write leaves
     * the bitmap offsets at zero.
     */
    public GdiBitmapRecord(StyleKey styleKey, int objectIndex)
    {
        this.objectIndex = objectIndex;

        this.lineSettings = styleKey.config;
        this.bitmap = null;

        this.style = styleKey.style;
        this.mode = styleKey.mode;
        this.values = styleKey.values;
    }

    @Override
    public void remapIndices(int[] table)
    {
        // Only objectIndex is remapped.
        objectIndex = remapIndex(table, objectIndex);
    }

    @Override
    public void read(byte[] data, int recOff, int size) throws EmfException, IOException
    {
        // offsets in the record are relative to its 8-byte header
        int recordStart = recOff - 8;

        objectIndex = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        int bmiOffset = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        int paletteOffset = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        int bits = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        int bitSize = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        style = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        mode = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        lineSettings = new LineSettings();
        recOff += lineSettings.readFrom(data, recOff);

        int nvalues = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        // Bounds the count by the bytes left in the buffer, so a negative or oversized count fails
        // before the array is allocated; with 20 bytes left the largest count allowed is 5.
        if (nvalues < 0 || nvalues > (data.length - recOff) / 4)
        {
            throw new IOException("Invalid value count: " + nvalues);
        }

        values = new int[nvalues];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = BinaryUtil.readInt(data, recOff);
            recOff += 4;
        }

        // A zero or negative bitmap offset means the record has no bitmap, and bitmap stays null.
        if (bmiOffset > 0)
        {
            bitmap = new BmpImage();
            bitmap.loadDib(data, recordStart + bmiOffset, paletteOffset, recordStart + bits, bitSize);
        }
    }

    @Override
    public int getType()
    {
        return 95;
    }

    @Override
    public int getSize()
    {
        // 32 covers eight 4-byte fields: index, four bitmap offset and size fields, style, mode
        // and the value count.
        int size = 32;
        size += (lineSettings != null ? lineSettings.getSize() : 0);
        size += 4 * (values != null ? values.length : 0);
        size += (bitmap != null ? bitmap.getLength() : 0);
        return size;
    }

    @Override
    public int write(byte[] data, int recOff)
    {
        int recordStart = recOff - 8;

        BinaryUtil.writeInt(data, recOff, objectIndex);
        recOff += 4;

        int bmiOffset = 0;
        int paletteOffset = 0;
        int bitsSize = 0;
        int paletteSize = 0;
        if (bitmap != null)
        {
            // The offset is measured from the record start: with 12 bytes of line settings and 2
            // values it is 32 + 12 + 8 + 8 = 60, the last 8 being the record header.
            bmiOffset = 32 + (lineSettings != null ? lineSettings.getSize() : 0);
            bmiOffset += 4 * (values != null ? values.length : 0);
            bmiOffset += 8;
            bitsSize = bitmap.getPayloadSize();
            // Palette data is placed right after the bitmap payload.
            paletteOffset = bmiOffset + bitsSize;
            paletteSize = bitmap.getExtraSize();
        }

        BinaryUtil.writeInt(data, recOff, bmiOffset);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, bitsSize);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, paletteOffset);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, paletteSize);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, style);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, mode);
        recOff += 4;

        recOff = lineSettings.writeTo(data, recOff);

        if (values != null)
        {
            BinaryUtil.writeInt(data, recOff, values.length);
            recOff += 4;

            for (int i = 0; i < values.length; i++)
            {
                BinaryUtil.writeInt(data, recOff, values[i]);
                recOff += 4;
            }

            if (bmiOffset > 0)
            {
                // The bitmap is written at its position from the record start, and the offset it
                // returns becomes the returned offset.
                recOff = bitmap.writeTo(data, recordStart + bmiOffset);
            }
        }
        else
        {
            // With no values a zero count is still written, so the count field keeps its place in
            // the layout.
            BinaryUtil.writeInt(data, recOff, 0);
            recOff += 4;
        }

        return recOff;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int off) throws EmfException
    {
        // A new StrokeStyle is built on each render from the current fields.
        StrokeStyle strokeStyle = new StrokeStyle(style, mode, lineSettings, values, bitmap);
        state.setPen(objectIndex, strokeStyle);
        super.render(state, metafile, off);
    }
}
