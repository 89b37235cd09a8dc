/*
 * Writes a row-major block of int pixels into this buffer turned a quarter-turn the other way:
 * source (sx, sy) goes to column getWidth()-1-sy, row sx, so a source row becomes a column read
 * from top to bottom. ImageBase uses it for codes 1 and 15.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate90Transform extends RasterBuffer {
    public Rotate90Transform(int height, int width) {
        super(height, width);
    }

    @Override
    public void fillPixels(Rectangle2 rect, int[] pixels, Point2 offset, Point2 origin) {
        // getWidth() serves both as the row stride and as the range the mirrored column is taken
        // from; the height is not read.
        int originHeight = getWidth();
        final int width = rect.getWidth();
        final int height = rect.getHeight();
        int index = 0;
        int y0 = rect.getTop();
        int x0 = rect.getLeft();
        int[] buf1 = getPixels();
        byte[] buf2 = getBytes();
        if (buf1 != null) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // With getWidth()=3, source (0,0) lands at index 2 and (1,0) lands at 2+3=5.
                    buf1[originHeight - (y + y0) - 1 + (x + x0) * originHeight] = pixels[index++];
                }
            }
        } else if (buf2 != null) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    BigEndianConverter.writeInt(pixels[index++], buf2, (originHeight - (y + y0) - 1 + (x + x0) * originHeight) * 4);
                }
            }
        } else {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    getCache().seek((originHeight - (y + y0) - 1 + (x + x0) * originHeight) * 4, 0);
                    getCache().write(ByteConverter.getInt32Bytes(pixels[index++]), 0, 4);
                }
            }
        }
    }
}
