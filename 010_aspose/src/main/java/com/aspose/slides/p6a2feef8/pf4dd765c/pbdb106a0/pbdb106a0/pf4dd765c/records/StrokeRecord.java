/*
 * Holds a stroke definition (slot index, width, cap code and color) as a fixed 20-byte payload.
 * visit() turns width and cap into a Stroke through StrokeStyle, pairs it with the color and
 * selects the result into the render state under the index. remap() renumbers that index through a
 * table.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

final class StrokeRecord extends EmfRecord
{
    int id;
    int width;
    int cap;
    Color color;

    @Override
    public void remap(int[] table)
    {
        id = remapId(table, id);
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) throws EmfException, IOException
    {
        id     = BinaryUtil.readInt(data, offset);
        offset += 4;
        width  = BinaryUtil.readInt(data, offset);
        offset += 4;
        cap    = BinaryUtil.readInt(data, offset);
        // also skips a 4-byte field that write() emits as 0
        offset += 8;
        color  = BinaryUtil.readColor(data, offset);
        offset += 4;
    }

    @Override
    public int getRecordType()
    {
        return 38;
    }

    @Override
    public int getLength()
    {
        // Four 4-byte ints (id, width, cap and a zero field) plus a 4-byte color, matching what
        // write() emits and read() consumes.
        return 20;
    }

    @Override
    public int write(byte[] data, int offset)
    {
        BinaryUtil.writeInt(data, offset, id);
        offset += 4;
        BinaryUtil.writeInt(data, offset, width);
        offset += 4;
        BinaryUtil.writeInt(data, offset, cap);
        offset += 4;
        BinaryUtil.writeInt(data, offset, 0);
        offset += 4;
        BinaryUtil.writeColor(data, offset, color);
        offset += 4;
        return offset;
    }

    @Override
    public void visit(EmfRenderState dc, EmfMetafile metafile, int tag) throws EmfException
    {
        Stroke stroke = StrokeStyle.createStroke(width, cap);
        StrokeStyle strokeStyle = new StrokeStyle(stroke, color);
        dc.selectObject(id, strokeStyle);
        super.visit(dc, metafile, tag);
    }
}
