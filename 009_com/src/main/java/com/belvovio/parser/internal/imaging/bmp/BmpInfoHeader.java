/*
 * Holds the fixed fields of a bitmap info header and writes them back in field order. The fields
 * are parsed from a byte buffer whose length decides how many are read. The no-argument
 * constructor gives a 40-byte, 32-bit, one-plane header, and the parsing constructor leaves unread
 * fields at zero. readColorMasks is a separate step for compression 3 or 6: it reads the masks
 * that follow the header from a stream and advances the caller's data offset by the bytes it read.
 */
package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.common.platform.impl.binaryio.DataWriter;
import com.belvovio.parser.internal.c.a.i.t.bitmap2.BitmapFileHeader;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class BmpInfoHeader extends BmpHeaderBase {
    private long compression;
    private long imageSize;
    private int xPixelsPerMeter;
    private int yPixelsPerMeter;
    private long colorsUsed;
    private long colorsImportant;

    /**
     * Null until readColorMasks reads masks for compression 3 or 6.
     */
    private int[] colorMasks;

    /**
     * Every field not set here stays zero.
     */
    BmpInfoHeader() {
        this.setHeaderSize(40);
        this.setBitsPerPixel(32);
        this.setPlanes(1);
    }


    // Parses a 12-byte header or a header of at least 16 bytes.
    BmpInfoHeader(byte[] buffer) {
        // A 12-byte buffer holds 16-bit width and height at offsets 4 and 6, not 32-bit values.
        if (buffer.length == 12) {
            this.setHeaderSize(ByteConverter.getUInt32(buffer, 0));
            this.setWidth(ByteConverter.getInt16(buffer, 4));
            this.setHeight(ByteConverter.getInt16(buffer, 6));
            this.setPlanes(ByteConverter.getUInt16(buffer, 8));
            this.setBitsPerPixel(ByteConverter.getUInt16(buffer, 10));
            return;
        } else if (buffer.length <= 12 || buffer.length < 16) {
            return;
        }

        //Read header size
        this.setHeaderSize(ByteConverter.getUInt32(buffer, 0));

        // Read metadata
        this.setWidth(ByteConverter.getInt32(buffer, 4));
        this.setHeight(ByteConverter.getInt32(buffer, 8));
        this.setPlanes(ByteConverter.getUInt16(buffer, 12));
        this.setBitsPerPixel(ByteConverter.getUInt16(buffer, 14));

        // Read additional informational data
        if (buffer.length >= 40) {
            this.compression = ByteConverter.getUInt32(buffer, 16);
            this.imageSize = ByteConverter.getUInt32(buffer, 20);
            this.xPixelsPerMeter = ByteConverter.getInt32(buffer, 24);
            this.yPixelsPerMeter = ByteConverter.getInt32(buffer, 28);
            this.colorsUsed = ByteConverter.getUInt32(buffer, 32);
            this.colorsImportant = ByteConverter.getUInt32(buffer, 36);
        }
    }

    public static BmpInfoHeader createDefault() {
        return new BmpInfoHeader();
    }

    public static BmpInfoHeader parse(byte[] buffer) {
        return new BmpInfoHeader(buffer);
    }

    public long getCompression() {
        return compression;
    }

    public void setCompression(long value) {
        this.compression = value;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long value) {
        this.imageSize = value;
    }

    public int getXPixelsPerMeter() {
        return xPixelsPerMeter;
    }

    public void setXPixelsPerMeter(int value) {
        this.xPixelsPerMeter = value;
    }

    public int getYPixelsPerMeter() {
        return yPixelsPerMeter;
    }

    public void setYPixelsPerMeter(int value) {
        this.yPixelsPerMeter = value;
    }

    public long getColorsUsed() {
        return colorsUsed;
    }

    public void setColorsUsed(long value) {
        this.colorsUsed = value;
    }

    public long getColorsImportant() {
        return colorsImportant;
    }

    public void setColorsImportant(long value) {
        this.colorsImportant = value;
    }

    public int[] getColorMasks() {
        return colorMasks;
    }

    /**
     * Writes fields in the order the parsing constructor reads them, from header size to
     * colorsImportant.
     */
    public static void writeHeader(OffsetStream stream, BmpInfoHeader header) {
        DataWriter bw = new DataWriter(stream);

        bw.writeLong(header.getHeaderSize());
        bw.writeInt(header.getWidth());
        bw.writeInt(header.getHeight());
        bw.writeShort(header.getPlanes());
        bw.writeShort(header.getBitsPerPixel());
        bw.writeLong(header.compression);
        bw.writeLong(header.imageSize);
        bw.writeInt(header.xPixelsPerMeter);
        bw.writeInt(header.yPixelsPerMeter);
        bw.writeLong(header.colorsUsed);
        bw.writeLong(header.colorsImportant);
    }


    /**
     * Reads from the stream's current position, which should be just past the header; only
     * fileHeader[0] is used, and its offset is updated in place.
     */
    public static void readColorMasks(BmpInfoHeader infoHeader, BitmapFileHeader[] fileHeader, OffsetStream stream) {
        byte[] buffer;

        // 3 = Bitfields, 6 = AlphaBitfields
        if ((infoHeader.compression & 0xFFFFFFFFL) == 3L) {
            buffer = new byte[12];
        } else if ((infoHeader.compression & 0xFFFFFFFFL) == 6L) {
            buffer = new byte[16];
        } else {
            return;
        }

        stream.read(buffer, 0, buffer.length);

        // The first three 32-bit values become colorMasks whichever size was read, and the data
        // offset then grows by the whole buffer, 16 for compression 6.
        infoHeader.colorMasks = new int[]{
                ByteConverter.getInt32(buffer, 0),
                ByteConverter.getInt32(buffer, 4),
                ByteConverter.getInt32(buffer, 8)
        };

        // update data offset
        fileHeader[0].setOffset(fileHeader[0].getOffset() + (buffer.length & 0xFFFFFFFFL));
    }
}
