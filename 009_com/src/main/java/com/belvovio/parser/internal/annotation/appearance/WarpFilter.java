/*
 * Applies a 2x2 linear transform to an ARGB source image by inverse mapping. The constructor
 * decomposes the matrix, sizes the output from the transformed source extents and allocates the
 * output. writePixels treats its pixels argument as the source. It maps each output pixel's
 * centred coordinates back into the source through the normalised matrix and the signs of the
 * decomposed scale, then fills the buffer returned by getPixels.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;

public final class WarpFilter implements PixelSink {
    private final MatrixDecomposition mapping = new MatrixDecomposition();

    private final int sourceWidth;
    private final int sourceHeight;
    /**
     * Output buffer, row-major over bounds; each writePixels overwrites it in full.
     */
    private int[] pixels;
    private final Rectangle2 bounds;

    public WarpFilter(double[] mapping, int width, int height) {
        this.mapping.setMatrix(mapping);
        this.sourceWidth = width;
        this.sourceHeight = height;
        // Output size example: matrix {2, 0, 0, 1} with matrix scale 1 turns a 10 by 6 source into
        // 20 by 6.
        this.bounds = new Rectangle2(new Point2(), mapSourcePoint(this.sourceWidth, this.sourceHeight));
        this.pixels = new int[getBounds().getWidth() * getBounds().getHeight()];
    }


    /**
     * Channel-wise linear mix rounded half to even: channels 100 and 200 at value 0.25 give 125.
     */
    private static int interpolateArgb(int argb1, int argb2, double value) {
        byte r = TypeHelper.toByteClamped(MathHelper.roundHalfEven(((argb1 >> 16) & 0xff) * (1 - value) + ((argb2 >> 16) & 0xff) * value));
        byte g = TypeHelper.toByteClamped(MathHelper.roundHalfEven(((argb1 >> 8) & 0xff) * (1 - value) + ((argb2 >> 8) & 0xff) * value));
        byte b = TypeHelper.toByteClamped(MathHelper.roundHalfEven((argb1 & 0xff) * (1 - value) + (argb2 & 0xff) * value));
        byte a = TypeHelper.toByteClamped(MathHelper.roundHalfEven(((argb1 >> 24) & 0xff) * (1 - value) + ((argb2 >> 24) & 0xff) * value));

        return (int)((((a & 0xff) << 24)) | (((r & 0xff) << 16)) | (((g & 0xff) << 8)) | (b & 0xff));
    }

    public final int[] getPixels() {
        return this.pixels;
    }

    public final Rectangle2 getBounds() {
        return this.bounds.copy();
    }

    @Override
    public final void writePixels(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
        // The pixels argument is the source and must hold at least sourceWidth times sourceHeight
        // values; area, start and end are not read.
        int[] final_pixels = getPixels();

        int height = getBounds().getHeight();
        int width = getBounds().getWidth();
        int tileWidth = this.sourceWidth;
        int tileHeight = this.sourceHeight;

        // Both grids are centred, so the transform pivots about the image centres.
        double scaleCenterX = width / 2.0;
        double scaleCenterY = height / 2.0;
        double offsetCenterX = this.sourceWidth / 2.0;
        double offsetCenterY = this.sourceHeight / 2.0;
        if (final_pixels != null) {
            double[] map = this.mapping.getNormalizedMatrix();
            PointF scale = this.mapping.getDecomposedScale();
            // Horizontal offsets are divided by the square of the x-to-y scale ratio.
            PointF relativeScale = new PointF(scale.getX() / scale.getY(), 1);
            int index = 0;
            for (int y = 0; y < height; y++) {
                double s = (y - scaleCenterY) * MathHelper.sign(scale.getY());
                for (int x = 0; x < width; x++) {
                    double d = (x - scaleCenterX) / ((relativeScale.getX() * relativeScale.getX())) * MathHelper.sign(scale.getX());
                    double offsetX = ((map[0] * d) - (map[2] * s)) * MathHelper.sign(scale.getX());
                    double offsetY = ((-map[1] * d) + (map[3] * s)) * MathHelper.sign(scale.getY());
                    // Only the horizontal fraction is kept, so rows are not interpolated.
                    double xDecimal = (offsetX + offsetCenterX) - TypeHelper.ToFloatHelper(offsetX + offsetCenterX);
                    int xInteger = TypeHelper.ToFloatHelper(offsetX + offsetCenterX);
                    int yInteger = TypeHelper.ToFloatHelper(offsetY + offsetCenterY);
                    // Interpolate inside the source, copy on its last row or column, clear outside
                    if (((offsetX + offsetCenterX) >= 0.0) && ((offsetX + offsetCenterX) < (tileWidth - 1)) && ((offsetY + offsetCenterY) >= 0.0) && ((offsetY + offsetCenterY) < (tileHeight - 1))) {
                        // The right neighbour exists because this branch requires x below width
                        // minus one.
                        int argb1 = pixels[(yInteger * this.sourceWidth) + xInteger];
                        int argb2 = pixels[(yInteger * this.sourceWidth) + xInteger + 1];
                        final_pixels[index++] = interpolateArgb(argb1, argb2, xDecimal);
                    } else if (((offsetX + offsetCenterX) >= 0.0) && ((offsetX + offsetCenterX) < tileWidth) && ((offsetY + offsetCenterY) >= 0.0) && ((offsetY + offsetCenterY) < tileHeight)) {
                        // On the last source row or column the pixel is copied without
                        // interpolation.
                        final_pixels[index++] = pixels[(TypeHelper.ToFloatHelper(offsetY + offsetCenterY) * this.sourceWidth) + TypeHelper.ToFloatHelper(offsetX + offsetCenterX)];
                    } else {
                        // Output pixels that map outside the source become 0.
                        final_pixels[index++] = 0;
                    }
                }
            }
        }
    }

    private Size2 mapSourcePoint(int cx, int cy) {
        double[] map = this.mapping.getMatrix();
        double scale = this.mapping.getMatrixScale();
        // Each output extent sums the absolute contributions of both source extents, divided by
        // the matrix scale and rounded.
        return new Size2(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(MathHelper.abs((double)(map[0] * cx) / scale) + MathHelper.abs((double)(map[2] * cy) / scale))),
            TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(MathHelper.abs((double)(map[1] * cx) / scale) + MathHelper.abs((double)(map[3] * cy) / scale))));
    }
}
