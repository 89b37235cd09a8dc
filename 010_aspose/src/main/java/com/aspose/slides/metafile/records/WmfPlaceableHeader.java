/*
 * Reads the placeable metafile header field by field from a binary reader and checks it with an
 * XOR checksum before returning, so a header that fails the check throws during read. The corner
 * values then give the picture size through isValid and getBounds, and getInch returns the stored
 * units-per-inch value.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;

/**
 * Represents the information in the Aldus placeable metafile header.
 */
public class WmfPlaceableHeader
{
    private long checksumBase;
    private short key;
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short inch;
    private long reserved;
    private short checksum;

    /**
     * Read data of the placeable header.
     *
     * @param reader Binary reader of metafile stream.
     */
    public void read(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader)
    {
        checksumBase = reader.readUInt32();
        key = reader.readInt16();
        left = reader.readInt16();
        top = reader.readInt16();
        right = reader.readInt16();
        bottom = reader.readInt16();
        inch = reader.readInt16();
        reserved = reader.readUInt32();
        checksum = reader.readInt16();
        validateChecksum();
    }

    private void validateChecksum()
    {
        short slashCheksum = 0;

        // The 32-bit fields are split into low and high 16-bit halves, and every 16-bit word
        // before the checksum is XORed together.
        slashCheksum ^= ((short)(int)(checksumBase & 0xffffffffL & 0x0000ffffL));
        slashCheksum ^= ((short)(int)((checksumBase & 0xffffffffL & 0xffff0000L) >> 16));
        slashCheksum ^= key;
        slashCheksum ^= left;
        slashCheksum ^= top;
        slashCheksum ^= right;
        slashCheksum ^= bottom;
        slashCheksum ^= inch;
        slashCheksum ^= ((short)(int)(reserved & 0xffffffffL & 0x0000ffffL));
        slashCheksum ^= ((short)(int)((reserved & 0xffffffffL & 0xffff0000L) >> 16));

        if (slashCheksum != checksum)
            throw new ApplicationException("Metafile checksum is invalid.");
    }

    public boolean isValid()
    {
        // Both width and height must be positive; equal or reversed corners make the header
        // invalid.
        return (right - left) > 0 && (bottom - top) > 0;
    }

    public com.aspose.slides.internal.system.drawing.RectangleF getBounds()
    {
        // The rectangle always starts at 0,0: left 10 and right 110 give a width of 100.
        return new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, right - left, bottom - top);
    }

    public int getInch()
    {
        return inch;
    }
}
