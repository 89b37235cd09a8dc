package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.errors.ImagingException;
import com.aspose.email.internal.raster.FrameInfo;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * Collects subdivided pixel rows into a contiguous array of pixel values.
 * Collector can handle any rectangle configuration that is contained within
 * its image rectangle.
 * 
 *
 */
class Collector implements FrameInfo {

    /**
     * Gets the collected pixel array.
     */
    private int[] pixels;

    public int[] getPixels() {
        return pixels;
    }

    /**
     * The image rectangle.
     */
    private Rect region = new Rect();

    public Collector(Rect frame) {
        frame.copyTo(region);
    }

    /**
     * Collects a sub-frame and writes the pixels into a contiguous array of
     * pixel values.
     * 
     * @param rect
     *            The bounding rectangle of the pixels in scanline order.
     * @param pixels
     *            The array pixels.
     */
    @Override
    public void accept(Rect rect, int[] pixels, Point p1Point, Point p2Point) {
        if (rect.equals(Converter2.box(region))) {
            this.pixels = pixels;
            return;
        }

        Rect r3 = Rect.intersect(this.region.copy(), rect.copy())
                .copy();
        if (r3.getWidth() > 0 && r3.getHeight() > 0) {
            if (this.pixels == null) {
                try {
                    this.pixels = new int[(Converter2.convert(this.region.getWidth(), 9) * this.region.getHeight())];
                } catch (java.lang.OutOfMemoryError ee) {
                    throw new ImagingException(
                            EncodedStrings.decode(""));
                } catch (OverflowException ee) {
                    throw new ImagingException(
                            EncodedStrings.decode(""));
                }
            }
            if (rect.getLeft() == this.region.getLeft() && rect.getRight() == this.region.getRight()) {
                int start1 = 0;
                int start2 = (rect.getTop() - this.region.getTop()) * this.region.getWidth();

                if (start2 < 0) {
                    start1 = start2 * -1;
                    start2 = 0;
                }

                System.arraycopy(pixels, start1, this.pixels, start2,
                        r3.getWidth() * r3.getHeight());
            } else {
                // The rectangle doesn't match the prescribed region. Transfer
                // contents row by row according
                // to the region boundaries.
                int start1 = 0;
                int top = rect.getTop() - this.region.getTop();
                if (top < 0) {
                    start1 = (this.region.getTop() - rect.getTop()) * rect.getWidth();
                    top = 0;
                }
                int left = rect.getLeft() - this.region.getLeft();
                if (left < 0) {
                    start1 += left * -1;
                    left = 0;
                }
                for (int y = 0; y < r3.getHeight(); y++) {
                    int row = start1 + y * rect.getWidth();
                    int col = top++ * this.region.getWidth() + left;

                    System.arraycopy(pixels, row, this.pixels, col, r3.getWidth());
                }
            }
        }
    }
}
