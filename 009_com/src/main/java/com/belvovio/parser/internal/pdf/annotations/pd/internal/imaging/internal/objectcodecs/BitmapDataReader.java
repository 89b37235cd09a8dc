/*
 * Turns raw pixel rows into a BitmapHeader using the width, height, stride and pixel format of the
 * given image object. For indexed formats an end chunk is read first, then each row's meaningful
 * bytes are copied into one packed array while the stride padding after each row is skipped. Sizes
 * are checked against the int range before allocation, and a RecordSizeException is thrown for
 * negative dimensions, a stride shorter than a row, or a total that does not fit in an array.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.bitmap.BitmapFormat;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.BitmapHeader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;

public class BitmapDataReader {
    /**
     * Source of the dimensions and format; it is only read, never changed here.
     */
    private final ImageObject2 imageObject;

    public BitmapDataReader(ImageObject2 imageObject) {
        this.imageObject = imageObject;
    }

    public BitmapHeader readBitmapData(ByteReader byteReader) {
        BitmapHeader bitmapHeader = new BitmapHeader();
        // The end chunk sits before the pixel rows, so it must be consumed first or the row reads
        // would start at the wrong offset.
        if (BitmapFormat.isIndexed(this.imageObject.getPixelFormat())) {
            bitmapHeader.setEndChunk(EndChunk.read(new DataReader(byteReader)));
        }
        int width = this.imageObject.getWidth();
        int height = this.imageObject.getHeight();
        int bitsPerPixel = BitmapFormat.getBitsPerPixel(this.imageObject.getPixelFormat());
        if (width < 0 || height < 0 || bitsPerPixel < 0) {
            throw new RecordSizeException("Invalid bitmap dimensions.");
        }
        // Bits are rounded up to whole bytes: width 10 at 4 bits per pixel gives (40 + 7) / 8 = 5
        // bytes; at 1 bit per pixel, width 9 gives (9 + 7) / 8 = 2 bytes. The long math keeps
        // width times bits from overflowing before the range check.
        long rowLength = ((long) width * bitsPerPixel + 7) / 8;
        if (rowLength > Integer.MAX_VALUE) {
            throw new RecordSizeException("Invalid bitmap dimensions.");
        }
        int bytesPerRow = (int) rowLength;
        if (this.imageObject.getStride() < bytesPerRow) {
            throw new RecordSizeException("Invalid bitmap stride.");
        }
        // Padding is stride minus packed row length; with stride 8 and 5 bytes per row, 3 bytes
        // are skipped after every row, so the output holds 5 * height bytes.
        int rowPadding = this.imageObject.getStride() - bytesPerRow;
        long pixelLength = rowLength * height;
        if (pixelLength > Integer.MAX_VALUE) {
            throw new RecordSizeException("Invalid bitmap dimensions.");
        }
        byte[] pixels = new byte[(int) pixelLength];
        int offset = 0;
        // Copy each row and skip the stride padding after it.
        for (int row = 0; row < height; row++) {
            byteReader.read(pixels, offset, bytesPerRow);
            offset += bytesPerRow;
            byteReader.seek(rowPadding, 1);
        }
        bitmapHeader.setPixelData(pixels);
        return bitmapHeader;
    }
}
