/*
 * Reads, sizes, writes and renders a record body made of a 16-byte rectangle, a 4-byte flags word,
 * two little-endian floats and a trailing extended block. Each subclass decides through
 * usesExtendedData whether that block is present. read and write walk the same field order, so a
 * change to one must be mirrored in the other. render hands the flags, the point and the extended
 * block to the render state before the base class render runs.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

abstract class AbstractBoundsRecord extends EmfRecord
{
    Rectangle bounds;

    int flags;

    float x;

    float y;

    ExtendedRecordData extendedData;

    AbstractBoundsRecord()
    {
    }

    @Override
    public void read(byte[] data, int offset, int size) throws EmfException,
                                                        IOException
    {
        bounds = BinaryUtil.readRectangle(data, offset);
        offset += 16;

        flags = BinaryUtil.readInt(data, offset);
        offset += 4;

        // The two floats are decoded through a little-endian ByteBuffer view limited to these 8
        // bytes; the view starts at offset, so getFloat reads from there.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8).order(
            ByteOrder.LITTLE_ENDIAN);

        x = buffer.getFloat();
        y = buffer.getFloat();
        offset += 8;

        extendedData = new ExtendedRecordData();
        // The extended block's read returns the number of bytes it consumed, and that count
        // advances offset.
        offset += extendedData.read(data, offset, -8, usesExtendedData());
    }

    @Override
    public int getSize()
    {
        // The fixed part is 28 bytes: 16 for the rectangle, 4 for the flags and 8 for the two
        // floats. The extended block adds its own computed size.
        return 28 + extendedData.computeSize(usesExtendedData(), 28);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        BinaryUtil.writeRectangle(data, offset, bounds);
        offset += 16;

        BinaryUtil.writeInt(data, offset, flags);
        offset += 4;

        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8).order(
            ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(x);
        buffer.putFloat(y);
        offset += 8;

        offset = extendedData.write(data, offset, 28 + 8, usesExtendedData());
        return offset;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int skip)
        throws EmfException
    {
        state.drawExtendedData(extendedData, flags, x,
            y);
        super.render(state, metafile, skip);
    }

    /**
     * Decides whether the trailing extended block is read, sized and written; read, getSize and
     * write all consult it.
     */
    protected abstract boolean usesExtendedData();
}
