/*
 * Writes a row-major block of int pixels into this buffer transposed: source (sx, sy) goes to
 * column sy, row sx, with no mirroring. ImageBase uses it for codes 5 and 11 and passes the
 * image's height and width in that order.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class TransposeRotate extends RasterBuffer {
    public TransposeRotate(int height, int width) {
        super(height, width);
    }

    @Override
    public void fillPixels(Rectangle2 rect, int[] pixels, Point2 offset, Point2 origin) {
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
                // row is the destination column; each step in x moves down one destination row, a
                // stride of getWidth().
                int row = y + y0;
                for (int x = 0; x < width; x++) {
                    // With getWidth()=3, source (1,0) lands at index 3 and (0,2) lands at 2.
                    buf1[row + (x + x0) * originHeight] = pixels[index++];
                }
            }
        } else if (buf2 != null) {
            for (int y = 0; y < height; y++) {
                int row = y + y0;
                for (int x = 0; x < width; x++) {
                    BigEndianConverter.writeInt(pixels[index++], buf2, (row + (x + x0) * originHeight) * 4);
                }
            }
        } else {
            for (int y = 0; y < height; y++) {
                int row = y + y0;
                for (int x = 0; x < width; x++) {
                    getCache().seek((row + (x + x0) * originHeight) * 4, 0);
                    getCache().write(ByteConverter.getInt32Bytes(pixels[index++]), 0, 4);
                }
            }
        }
    }
}
