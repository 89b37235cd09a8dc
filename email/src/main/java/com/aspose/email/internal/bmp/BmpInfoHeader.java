/*
 * Holds the fields of a BMP info header and moves them to and from image streams in one fixed
 * field order. colorCount is derived when reading and is never written.
 */
package com.aspose.email.internal.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * BMP bitmap info header.
 */
class BmpInfoHeader {

    public int headerSize = 40;
    public int width = 0;
    public int height = 0;
    public short planes = 1;
    public short bitCount = 0;
    public int colorCount = 0;
    public int compression = 0;
    public int imageSize = 0;
    public int xPixelsPerMeter = 0;
    public int yPixelsPerMeter = 0;
    public int colorsUsed = 0;
    public int colorsImportant = 0;

    public BmpInfoHeader() {
    }

    /**
     * The size field comes first in the stream, so it is read here and passed to read for the
     * remaining fields.
     */
    public BmpInfoHeader(ImageInputStream s) throws IOException {
        headerSize = s.readInt();
        read(s, headerSize);
    }

    protected void read(ImageInputStream s, int headerSize) throws IOException {
        this.headerSize = headerSize;
        // A negative height, which BMP uses for top-down rows, is stored as a positive size.
        width = Math.abs(s.readInt());
        height = Math.abs(s.readInt());
        planes = s.readShort();
        bitCount = s.readShort();
        // Derived rather than read, for example a bitCount of 8 gives 256.
        colorCount = (int) Math.pow(2, bitCount);
        compression = s.readInt();
        imageSize = s.readInt();
        xPixelsPerMeter = s.readInt();
        yPixelsPerMeter = s.readInt();
        colorsUsed = s.readInt();
        colorsImportant = s.readInt();
    }

    /**
     * Writes three ints, two shorts and six ints, 40 bytes in all, which matches the default
     * headerSize.
     */
    public void write(ImageOutputStream s) throws IOException {
        s.writeInt(headerSize);
        s.writeInt(width);
        s.writeInt(height);
        s.writeShort(planes);
        s.writeShort(bitCount);
        s.writeInt(compression);
        s.writeInt(imageSize);
        s.writeInt(xPixelsPerMeter);
        s.writeInt(yPixelsPerMeter);
        s.writeInt(colorsUsed);
        s.writeInt(colorsImportant);
    }
}
