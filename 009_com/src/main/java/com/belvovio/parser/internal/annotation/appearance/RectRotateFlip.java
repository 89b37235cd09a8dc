/*
 * Computes a rectangle's bounds after a rotate/flip about a fixed origin, or after resizing to a
 * new size. A caller loads the source rectangle, then calls writePixel with an operation code or
 * writeRgb with a target size, and reads getTransformedBounds. Each call replaces the result, so
 * only the latest one counts.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class RectRotateFlip implements IPixelWriter {

    private Rectangle2 sourceBounds = new Rectangle2();
    private int originX;
    private int originY;
    /**
     * Replaced, never modified, by each writePixel or writeRgb call.
     */
    private Rectangle2 transformedBounds;

    public RectRotateFlip(int originX, int originY) {
        this.transformedBounds = new Rectangle2();
        this.originX = originX;
        this.originY = originY;
    }

    public final Rectangle2 getTransformedBounds() {
        return this.transformedBounds;
    }

    /**
     * The argument is the source and the held rectangle is the target of copyTo.
     */
    public final void copySourceBoundsTo(Rectangle2 value) {
        value.copyTo(this.sourceBounds);
    }

    @Override
    public final void writePixel(int flipType) {
        // Same code pairs as PointRotateFlip. Codes 0, 14 and unknown values throw
        // FormatException2 and keep the previous result.
        switch (flipType) {
            case 1:
            case 15:
                rotate90Bounds(sourceBounds.copy());
                break;
            case 2:
            case 12:
                rotate180Bounds(sourceBounds.copy());
                break;
            case 3:
            case 13:
                antiTransposeBounds(sourceBounds.copy());
                break;
            case 4:
            case 10:
                flipHorizontalBounds(sourceBounds.copy());
                break;
            case 5:
            case 11:
                transposeBounds(sourceBounds.copy());
                break;
            case 6:
            case 8:
                flipVerticalBounds(sourceBounds.copy());
                break;
            case 7:
            case 9:
                rotate270Bounds(sourceBounds.copy());
                break;
            default:
                throw new FormatException2("Unsupported rotate flip operation.");
        }
    }

    @Override
    public final void writeRgb(int width, int height, int blockSize) {
        // Only left and top are scaled; width and height are taken as given. Example: source left
        // 5 and width 2 with a target width of 1 give a scale of 0.5 and a left of 2.5, which
        // half-even rounding makes 2.
        double horizontalScale = (double) width / sourceBounds.getWidth();
        double verticalScale = (double) height / sourceBounds.getHeight();
        int left = TypeHelper.toInt(MathHelper.roundHalfEven(sourceBounds.getLeft() * horizontalScale));
        int top = TypeHelper.toInt(MathHelper.roundHalfEven(sourceBounds.getTop() * verticalScale));
        this.transformedBounds = new Rectangle2(left, top, width, height);
    }

    /**
     * Reduces to x = originX + (top - originY) and y = originY + (left - originX), with width and
     * height swapped. Example: origin (10, 20), left 13, top 25 give (15, 23).
     */
    private void transposeBounds(Rectangle2 bounds) {
        transformedBounds = new Rectangle2(originX + (originX - (originX - (bounds.getTop() - originY))), originY + (bounds.getLeft() - originX),
                bounds.getHeight(), bounds.getWidth());
    }

    /**
     * The bottom edge is used, so the far side of the source becomes the new left. Width and
     * height swap.
     */
    private void rotate90Bounds(Rectangle2 bounds) {
        transformedBounds = new Rectangle2(originX - (bounds.getBottom() - originY), originY + (bounds.getLeft() - originX),
                bounds.getHeight(), bounds.getWidth());
    }

    /**
     * x comes from the bottom edge and y from the right edge, both mirrored through the origin.
     * Width and height swap.
     */
    private void rotate270Bounds(Rectangle2 bounds) {
        transformedBounds = new Rectangle2(originX - (bounds.getBottom() - originY), originY + (0 - (bounds.getRight() - originX)),
                bounds.getHeight(), bounds.getWidth());
    }

    /**
     * Reduces to x = originX + (top - originY) and y = originY - (right - originX). Width and
     * height swap.
     */
    private void antiTransposeBounds(Rectangle2 bounds) {
        transformedBounds = new Rectangle2(originX + (originX - (originX - (bounds.getTop() - originY))), originY + (0 - (bounds.getRight() - originX)),
                bounds.getHeight(), bounds.getWidth());
    }

    private void flipHorizontalBounds(Rectangle2 bounds) {
        // Mirrors across x = originX using the right edge, so the rectangle keeps its width.
        transformedBounds = new Rectangle2(originX + (originX - bounds.getRight()), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
    }

    private void flipVerticalBounds(Rectangle2 bounds) {
        // Mirrors across y = originY using the bottom edge, so the rectangle keeps its height.
        transformedBounds = new Rectangle2(bounds.getLeft(), originY + (originY - bounds.getBottom()), bounds.getWidth(), bounds.getHeight());
    }

    private void rotate180Bounds(Rectangle2 bounds) {
        // Mirrors both axes through the origin; the size is unchanged.
        transformedBounds = new Rectangle2(originX + (originX - bounds.getRight()), originY + (originY - bounds.getBottom()), bounds.getWidth(),
                bounds.getHeight());
    }

}
