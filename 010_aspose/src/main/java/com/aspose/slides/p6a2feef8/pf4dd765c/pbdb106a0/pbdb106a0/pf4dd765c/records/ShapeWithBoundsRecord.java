/*
 * Reads, sizes, writes and renders a record that carries a rectangle, a frame, a clip rectangle, a
 * reserved word, a flags value and an embedded BmpImage. Its body is 72 bytes. The bitmap header
 * and pixels follow the body and are located by offsets counted from the record start, 8 bytes
 * before the body offset. render passes the flags, the decoded image, the frame and the clip to
 * the render state and then calls the base class render.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

final class ShapeWithBoundsRecord extends EmfRecord
{
    Rectangle bounds;

    Rectangle frame;

    Rectangle clipBounds;

    int reserved;

    int flags;

    BmpImage image;

    ShapeWithBoundsRecord()
    {
    }

    /**
     * frame and bounds refer to the same Rectangle object, and flags gets a fixed default value.
     */
    ShapeWithBoundsRecord(BmpImage image, Rectangle clipBounds, Rectangle bounds)
    {
        this.image = image;
        this.bounds = bounds;
        this.flags = 0xcc0020;
        this.clipBounds = clipBounds;
        this.frame = bounds;
    }

    @Override
    public void read(byte[] data, int offset, int size) throws EmfException,
                                                        IOException
    {
        int start = offset - 8;

        bounds = BinaryUtil.readRectangle(data, offset);
        offset += 16;

        // Layout: rectangle 16, frame position 8, clip position 8, clip size 8, four bitmap
        // offset/size ints 16, reserved 4, flags 4 and frame size 8, for 72 bytes. The frame
        // position and size are separated, so frame is built last.
        Point framePos = BinaryUtil.readPoint(data, offset);
        offset += 8;
        Point clipPos = BinaryUtil.readPoint(data, offset);
        offset += 8;
        Dimension clipSize = BinaryUtil.readDimension(data, offset);
        offset += 8;
        clipBounds = new Rectangle(clipPos, clipSize);

        int bmiOffset = BinaryUtil.readInt(data, offset);
        offset += 4;
        int bmiSize = BinaryUtil.readInt(data, offset);
        offset += 4;
        int pixelsOffset = BinaryUtil.readInt(data, offset);
        offset += 4;
        int pixelsSize = BinaryUtil.readInt(data, offset);
        offset += 4;

        reserved = BinaryUtil.readInt(data, offset);
        offset += 4;
        flags = BinaryUtil.readInt(data, offset);
        offset += 4;

        Dimension frameSize = BinaryUtil.readDimension(data, offset);
        offset += 8;
        frame = new Rectangle(framePos, frameSize);

        // The record start is offset - 8, so a bmiOffset of 80 means the header begins right after
        // the 8-byte prefix and the 72-byte body.
        int imageOffset = start + bmiOffset;
        image = new BmpImage();
        image.loadDib(data, imageOffset, bmiSize, start + pixelsOffset,
            pixelsSize);
    }

    @Override
    public int getType()
    {
        return 81;
    }

    @Override
    public int getSize()
    {
        // 72 fixed body bytes plus the bitmap length; the bitmap adds nothing when image is null.
        return 72 + (image != null ? image.getLength() : 0);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        int start = offset - 8;

        BinaryUtil.writeRectangle(data, offset, bounds);
        offset += 16;

        BinaryUtil.writePoint(data, offset, frame.getLocation());
        offset += 8;
        BinaryUtil.writePoint(data, offset, clipBounds.getLocation());
        offset += 8;
        BinaryUtil.writeDimension(data, offset, clipBounds.getSize());
        offset += 8;

        int bmiOffset = 0, bmiSize = 0, pixelsOffset = 0, pixelsSize = 0;
        if (image != null)
        {
            // 80 = 8 + 72, and the pixels follow the header directly; a 40-byte header, for
            // example, gives a pixelsOffset of 120.
            bmiOffset = 80;
            bmiSize = image.getPayloadSize();
            pixelsOffset = bmiOffset + bmiSize;
            pixelsSize = image.getExtraSize();
        }

        BinaryUtil.writeInt(data, offset, bmiOffset);
        offset += 4;
        BinaryUtil.writeInt(data, offset, bmiSize);
        offset += 4;
        BinaryUtil.writeInt(data, offset, pixelsOffset);
        offset += 4;
        BinaryUtil.writeInt(data, offset, pixelsSize);
        offset += 4;

        BinaryUtil.writeInt(data, offset, reserved);
        offset += 4;
        BinaryUtil.writeInt(data, offset, flags);
        offset += 4;

        BinaryUtil.writeDimension(data, offset, frame.getSize());
        offset += 8;

        // The bitmap bytes go right after the fixed fields, which is where the offsets written
        // above point.
        offset = image.writeTo(data, offset);

        return offset;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int skip)
        throws EmfException
    {
        state.drawImage(flags, image.image, frame,
            clipBounds);
        super.render(state, metafile, skip);
    }
}
