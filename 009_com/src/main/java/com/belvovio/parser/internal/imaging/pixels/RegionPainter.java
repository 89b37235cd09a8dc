package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.ArithmeticFailureException;
import com.belvovio.parser.internal.bitmap.Bitmap;

/**
 * Provides a pixel drawer that operates over rectangle regions.
 */
public abstract class RegionPainter implements RectangleConsumer {
    /**
     * The bounds of the complete surface being painted.
     */
    private final Rectangle2 baseBounds = new Rectangle2();
    /**
     * Pixels of the whole base bounds, stored row by row with a stride of baseBounds.getWidth().
     */
    private int[] pixels;
    protected RasterImage2 target;

    /**
     * Creates a new painter for the specified image.
     *
     * @param target the image to paint upon.
     */
    public RegionPainter(RasterImage2 target) {
        this.target = target;
    }

    /**
     * Stores the bounds of the surface to paint.
     *
     * @param bounds the base drawing bounds.
     */
    protected void captureBounds(Rectangle2 bounds) {
        bounds.copyTo(baseBounds);
    }

    /**
     * Returns source pixels.
     */
    protected int[] getPixels() {
        return pixels;
    }

    /**
     * Set source pixels.
     */
    protected void setPixels(int[] value) {
        this.pixels = value;
    }

    /**
     * Draws the specified pixels to the given clip and writes them to the target image.
     *
     * @param clip   the area being drawn.
     * @param bmp    the bitmap.
     * @param pixels the pixels of the clip.
     */
    public abstract void drawPixels(Rectangle2 clip, Bitmap bmp, int[] pixels);

    /**
     * Writes the part of the stored pixels that lies in the rectangle to the target image.
     *
     * @param rectangle the part of the surface to write.
     */
    @Override
    public void accept(Rectangle2 rectangle) {
        // rectangle must lie inside baseBounds, otherwise the row copies run outside the stored
        // array.
        int top = rectangle.getTop();
        int bottom = rectangle.getBottom();

        // A rectangle equal to the base bounds saves the stored array directly. Any other
        // rectangle gets a tightly packed copy of its rows.
        if (rectangle.getLeft() == baseBounds.getLeft() &&
                top == baseBounds.getTop() &&
                rectangle.getRight() == baseBounds.getRight() &&
                bottom == baseBounds.getBottom()) {
            target.savePixels(rectangle, getPixels());
        } else {
            int rectWidth = rectangle.getWidth();
            int[] rectPixels;

            try {
                // The size is multiplied in long. Both arithmetic exceptions become
                // OutOfMemoryError, so callers see an allocation failure.
                rectPixels = new int[(int) (((long) rectWidth) * rectangle.getHeight())];
            } catch (ArithmeticFailureException e) {
                throw new OutOfMemoryError();
            } catch (ArithmeticException e) {
                throw new OutOfMemoryError();
            }

            int[] selfPixels = getPixels();
            // copy pixels
            final int rectLeft = rectangle.getLeft() - baseBounds.getLeft();

            for (int y = top; y < bottom; y++) {
                // Example: base left 10, top 20, width 100, and rectangle left 15. Row y = 22
                // starts at index 5 + 2 * 100 = 205.
                int index = rectLeft + (y - baseBounds.getTop()) * baseBounds.getWidth();
                // The destination offset rectWidth * (y - top) places the rows next to each other
                // with no gaps.
                System.arraycopy(selfPixels, index, rectPixels, rectWidth * (y - top), rectWidth);
            }

            target.savePixels(rectangle, rectPixels);
        }
    }
}
