/*
 * Models a record that places an optional bitmap inside a frame. It stores a bounding rectangle, a
 * frame built from a point and a size, a slot index, an origin, an affine transform, a color and
 * flags, followed by offset/size pairs for the DIB and its extra bits. read() parses the 92 fixed
 * bytes, and only when the DIB offset is nonzero does it range-check both spans and load them into
 * a BmpImage. write() emits the same layout and places the bitmap right after it, and visit()
 * draws the bitmap into the frame when one was loaded.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Arrays;

final class ShapeRecord extends EmfRecord
{
    Rectangle bounds;
    int id;
    Point origin;
    AffineTransform transform;
    Color color;
    BmpImage child;
    int flags;

    Rectangle frame;

    @Override
    public void read(byte[] data, int offset, int recordSize) throws EmfException, IOException
    {
        // stored offsets are relative to the record start, 8 bytes before the payload
        final int recordOffset = offset - 8;

        bounds = BinaryUtil.readRectangle(data, offset);
        offset += 16;

        Point location = BinaryUtil.readPoint(data, offset);
        offset += 8;

        Dimension size = BinaryUtil.readDimension(data, offset);
        offset += 8;

        // The frame is assembled from separate location and size fields, and write() splits it
        // back into the same two 8-byte fields.
        frame = new Rectangle(location, size);

        id = BinaryUtil.readInt(data, offset);
        offset += 4;

        origin = BinaryUtil.readPoint(data, offset);
        offset += 8;

        transform = BinaryUtil.readTransform(data, offset);
        offset += 24;

        color = BinaryUtil.readColor(data, offset);
        offset += 4;

        flags = BinaryUtil.readInt(data, offset);
        offset += 4;

        int imageDataOffset    = BinaryUtil.readInt(data, offset);
        offset += 4;

        int imageDataSize      = BinaryUtil.readInt(data, offset);
        offset += 4;

        int imageExtraOffset   = BinaryUtil.readInt(data, offset);
        offset += 4;

        int imageExtraSize     = BinaryUtil.readInt(data, offset);
        offset += 4;

        int imageDataOffset2   = recordOffset + imageDataOffset;
        // A zero DIB offset marks a record without a bitmap and leaves child null, which
        // getLength, write and visit all test for.
        if (imageDataOffset != 0)
        {
            checkRange(data, imageDataOffset2, imageDataSize);
            // The extra span is checked as well; with a size of 0 it passes as long as its start
            // lies within 0..data.length.
            checkRange(data, recordOffset + imageExtraOffset, imageExtraSize);
            child = new BmpImage();
            child.loadDib(
                data,
                imageDataOffset2,
                imageDataSize,
                recordOffset + imageExtraOffset,
                imageExtraSize);
        }
    }

    private static void checkRange(byte[] data, int start, int length) throws IOException
    {
        // The long widening keeps start + length from overflowing into a negative value that would
        // pass the bound.
        if (start < 0 || length < 0 || (long) start + length > data.length)
        {
            throw new IOException("Image data lies outside the record data");
        }
    }

    @Override
    public int getRecordType()
    {
        return 76;
    }

    @Override
    public int getLength()
    {
        // 92 = 16 bounds + 8 location + 8 size + 4 id + 8 origin + 24 transform + 4 color + 4
        // flags + 16 for the two offset/size pairs.
        return 92 + (child != null ? child.getLength() : 0);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        // stored offsets are relative to the record start, 8 bytes before the payload
        final int recordOffset = offset - 8;

        BinaryUtil.writeRectangle(data, offset, bounds);
        offset += 16;

        BinaryUtil.writePoint(data, offset, frame.getLocation());
        offset += 8;

        BinaryUtil.writeDimension(data, offset, frame.getSize());
        offset += 8;

        BinaryUtil.writeInt(data, offset, id);
        offset += 4;

        BinaryUtil.writePoint(data, offset, origin);
        offset += 8;

        BinaryUtil.writeTransform(data, offset, transform);
        offset += 24;

        BinaryUtil.writeColor(data, offset, color);
        offset += 4;

        BinaryUtil.writeInt(data, offset, flags);
        offset += 4;

        if (child == null)
        {
            Arrays.fill(data, offset, offset + 16, (byte)0);
            offset += 16;
        }
        else
        {
            // 100 is the 8-byte record header plus the 92 fixed bytes, so the DIB sits immediately
            // after them and the extra bits follow at 100 + imageDataSize.
            int imageDataOffset = 100;
            int imageDataSize   = child.getPayloadSize();
            int imageExtraOffset= imageDataOffset + imageDataSize;
            int imageExtraSize  = child.getExtraSize();

            BinaryUtil.writeInt(data, offset, imageDataOffset);
            offset += 4;

            BinaryUtil.writeInt(data, offset, imageDataSize);
            offset += 4;

            BinaryUtil.writeInt(data, offset, imageExtraOffset);
            offset += 4;

            BinaryUtil.writeInt(data, offset, imageExtraSize);
            offset += 4;

            offset = child.writeTo(data, offset);
        }

        return offset;
    }

    @Override
    public void visit(EmfRenderState state, EmfMetafile metafile, int tag) throws EmfException
    {
        // Without a bitmap nothing is drawn, but the base visit still runs.
        if (child != null)
        {
            state.drawBitmap(id, child.image, frame, null);
        }
        super.visit(state, metafile, tag);
    }
}
