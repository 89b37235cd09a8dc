/*
 * Writes a row-major block of int pixels into this buffer mirrored on both axes: source (sx, sy)
 * goes to column getWidth()-1-sx, row getHeight()-1-sy, which is a half-turn. ImageBase uses it
 * for codes 2 and 12 and passes the image's width and height in that order.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate270FlipTransform extends RasterBuffer {
    public Rotate270FlipTransform(int height, int width) {
        super(height, width);
    }

    @Override
    public void fillPixels(Rectangle2 rect, int[] pixels, Point2 offset, Point2 origin) {
        final int originHeight = getHeight();
        final int originWidth = getWidth();
        final int width = rect.getWidth();
        final int height = rect.getHeight();
        int index = 0;
        int y0 = rect.getTop();
        int x0 = rect.getLeft();
        int[] buf1 = getPixels();
        byte[] buf2 = getBytes();
        if (buf1 != null) {
            for(int y = 0; y < height; y++) {
                for(int x = 0; x < width; x++) {
                    // With getWidth()=3 and getHeight()=4, source (0,0) lands at index 2+3*3=11,
                    // the last cell, and (1,0) lands at 10.
                    buf1[originWidth - (x + x0) - 1 + (originHeight - (y + y0) - 1) * originWidth] = pixels[index++];
                }
            }
        } else if(buf2 != null) {
            for(int y = 0; y < height; y++) {
                for(int x = 0; x < width; x++) {
                    // Each pixel is written as four big-endian bytes at the same cell index.
                    BigEndianConverter.writeInt(pixels[index++], buf2, (originWidth - (x + x0) - 1 + (originHeight - (y + y0) - 1) * originWidth) * 4);
                }
            }
        } else {
            for(int y = 0; y < height; y++) {
                for(int x = 0; x < width; x++) {
                    getCache().seek((originWidth - (x + x0) - 1 + (originHeight - (y + y0) - 1) * originWidth) * 4, 0);
                    getCache().write(ByteConverter.getInt32Bytes(pixels[index++]), 0, 4);
                }
            }
        }
    }
}
