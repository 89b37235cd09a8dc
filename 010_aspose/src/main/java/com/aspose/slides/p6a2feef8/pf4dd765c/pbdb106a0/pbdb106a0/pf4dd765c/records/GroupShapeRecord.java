/*
 * Reads, sizes, writes and renders a record that carries a destination rectangle, a frame, a flags
 * value, a clip rectangle, a transform, a colour and an embedded BmpImage. The positions of the
 * bitmap header and pixels are stored as offsets counted from the record start, which lies 8 bytes
 * before the body offset passed to read and write. render draws the image through the render state
 * using the flags, frame and clip, then defers to the base class render.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

final class GroupShapeRecord extends EmfRecord
{
    Rectangle bounds;

    Rectangle frame;

    int flags;

    Rectangle clipBounds;

    AffineTransform transform;

    Color color;

    int reserved;

    BmpImage image;

    GroupShapeRecord()
    {
    }

    /**
     * Builds a record for an image drawn into frame. bounds refers to the same Rectangle object as
     * frame, the transform is the identity and the colour is black.
     */
    GroupShapeRecord(BmpImage image, Rectangle clipBounds, Rectangle frame)
    {
        this.image = image;
        this.frame = frame;
        this.bounds = frame;
        this.clipBounds = clipBounds;
        this.transform = new AffineTransform();
        this.flags = 0xcc0020;
        this.color = Color.BLACK;
    }

    @Override
    public void read(byte[] data, int offset, int size) throws EmfException,
                                                        IOException
    {
        // Offsets inside the body are counted from the record start, which is 8 bytes before the
        // body offset passed in.
        int start = offset - 8;

        bounds = BinaryUtil.readRectangle(data, offset);
        offset += 16;

        // Body layout: rectangle 16, frame position 8, frame size 8, flags 4, clip position 8,
        // transform 24, colour 4, reserved 4, four bitmap offset/size ints 16 and clip size 8, for
        // 100 bytes in all.
        Point framePos = BinaryUtil.readPoint(data, offset);
        offset += 8;
        Dimension frameSize = BinaryUtil.readDimension(data, offset);
        offset += 8;
        frame = new Rectangle(framePos, frameSize);

        flags = BinaryUtil.readInt(data, offset);
        offset += 4;

        // The clip position and clip size sit far apart in the layout, so clipBounds is assembled
        // only after the bitmap fields have been read.
        Point clipPos = BinaryUtil.readPoint(data, offset);
        offset += 8;
        transform = BinaryUtil.readTransform(data, offset);
        offset += 24;

        color = BinaryUtil.readColor(data, offset);
        offset += 4;
        reserved = BinaryUtil.readInt(data, offset);
        offset += 4;

        int bmiOffset = BinaryUtil.readInt(data, offset);
        offset += 4;
        int bmiSize = BinaryUtil.readInt(data, offset);
        offset += 4;
        int pixelsOffset = BinaryUtil.readInt(data, offset);
        offset += 4;
        int pixelsSize = BinaryUtil.readInt(data, offset);
        offset += 4;

        Dimension clipSize = BinaryUtil.readDimension(data, offset);
        offset += 8;
        clipBounds = new Rectangle(clipPos, clipSize);

        // With the record start at 0, a bmiOffset of 108 puts the bitmap header at byte 108, just
        // past the 8-byte prefix and the 100-byte body.
        int imageOffset = start + bmiOffset;
        image = new BmpImage();
        image.loadDib(data, imageOffset, bmiSize, start + pixelsOffset,
            pixelsSize);
    }

    @Override
    public int getType()
    {
        return 77;
    }

    @Override
    public int getSize()
    {
        // 100 fixed body bytes plus the bitmap length; the bitmap adds nothing when image is null.
        return 100 + (image != null ? image.getLength() : 0);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        int start = offset - 8;

        BinaryUtil.writeRectangle(data, offset, bounds);
        offset += 16;

        BinaryUtil.writePoint(data, offset, frame.getLocation());
        offset += 8;
        BinaryUtil.writeDimension(data, offset, frame.getSize());
        offset += 8;

        BinaryUtil.writeInt(data, offset, flags);
        offset += 4;

        BinaryUtil.writePoint(data, offset, clipBounds.getLocation());
        offset += 8;
        BinaryUtil.writeTransform(data, offset, transform);
        offset += 24;

        BinaryUtil.writeColor(data, offset, color);
        offset += 4;
        BinaryUtil.writeInt(data, offset, reserved);
        offset += 4;

        int bmiOffset = 0, bmiSize = 0, pixelsOffset = 0, pixelsSize = 0;
        if (image != null)
        {
            // 108 = 8 + 100, so the bitmap header starts right after the fixed part and the pixels
            // directly after the header; a 40-byte header, for example, puts the pixels at 148.
            bmiOffset = 108;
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

        BinaryUtil.writeDimension(data, offset, clipBounds.getSize());
        offset += 8;

        // The bitmap bytes are appended right after the fixed fields, which is where the offsets
        // written above point.
        offset = image.writeTo(data, offset);

        return offset;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int skip)
        throws EmfException
    {
        // The decoded picture held in image.image is drawn with the stored flags, frame and clip
        // rectangle.
        state.drawImage(flags, image.image, frame,
            clipBounds);
        super.render(state, metafile, skip);
    }
}
