/*
 * Builds an 8-bit stroke mask from the top (alpha) byte of each int pixel, without writing to the
 * pixel array. The constructor picks a per-pixel callback from mode and precomputes a circular
 * kernel for the radius. applyEffect then sets the bounds, allocates a fresh mask the size of the
 * array and runs the callback on interior pixels; each qualifying pixel stamps the kernel around
 * itself into the mask. getMask returns that mask, so it is only filled after applyEffect has run.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.runtime.DelegateBase;

public class StrokeRasterizer implements PixelSink {
    private PixelCallback pixelCallback;
    private final double radius;
    private final double softness;
    /**
     * Square table of levels, 2r+1 cells per side where r is the rounded radius; cells outside the
     * circle stay zero.
     */
    private int[][] kernel;
    private byte[] mask;
    private Rectangle2 bounds = new Rectangle2();

    public StrokeRasterizer(double radius, short mode) {
        this.radius = radius;
        this.softness = 0;

        // Mode 0 stamps where pixels are not fully opaque, and mode 2 stamps where they are not
        // fully transparent; mode 1 is rejected with an exception.
        switch (mode) {
            case 0:
                pixelCallback = new PixelCallback() {
                    @Override
                    public void process(int[] pixels, int i) {
                        processOutside(pixels, i);
                    }
                };
                break;

            case 1:
                throw new ImageException2("Use combination of Inside and Outside stroke instead of Center Stroke");

            case 2:
                pixelCallback = new PixelCallback() {
                    @Override
                    public void process(int[] pixels, int i) {
                        processInside(pixels, i);
                    }
                };
                break;
        }

        buildKernel();
    }

    // Circular brush whose level fades with distance from the centre.
    private void buildKernel() {
        // With radius 2, lRadius = round(2.01) = 2 and lSize = 5, and cells within distance 3 of
        // the centre are filled.
        int lRadius = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(radius + 0.01));
        int lSize = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven((lRadius * 2) + 1.0));
        kernel = new int[lSize][];

        for (int i = 0; i < kernel.length; i++) {
            kernel[i] = new int[lSize];
        }

        double lCircleRadius = (radius + 1) * (radius + 1);
        for (int y = -lRadius; y <= lRadius; y++) {
            for (int x = -lRadius; x <= lRadius; x++) {
                if ((x * x + y * y) <= lCircleRadius) {
                    // Level is 255 per unit of distance inside radius + 1, so it can exceed 255.
                    // With radius 2 the centre gets 765, (2,0) gets 255 and (2,1) about 195;
                    // stampKernel clamps the result later.
                    kernel[y + lRadius][x + lRadius] = TypeHelper.ToFloatHelper(255 * (radius + 1 - MathHelper.sqrt((x * x + y * y) + softness)));
                }
            }
        }
    }

    private void stampKernel(int position, byte value) {
        // Must round the radius the same way as buildKernel so that the offsets stay inside the
        // kernel table.
        int lRadius = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(this.radius + 0.01));

        for (int y = -lRadius; y <= lRadius; y++) {
            for (int x = -lRadius; x <= lRadius; x++) {
                // Row-major target index y rows and x columns away from position, using the width
                // set by applyEffect.
                int position2 = position + y * getBounds().getWidth() + x;
                // Checking the column against the width stops the brush wrapping onto the
                // neighbouring row. For example, width 10, position 19 (column 9) with x = 1 gives
                // column 10, which is skipped.
                int column2 = position % getBounds().getWidth() + x;

                if (position2 >= 0 && position2 < getMask().length && column2 >= 0 && column2 < getBounds().getWidth()
                        && kernel[y + lRadius][x + lRadius] != 0) {
                    // Cells already at 255 are full and are skipped.
                    if ((getMask()[position2] & 0xff) < 255) {
                        int lLevel = kernel[y + lRadius][x + lRadius];

                        if ((getMask()[position2] & 0xff) == 0) {
                            // The level drops by how far value is below 255: kernel 255 with value
                            // 100 gives 255 - 155 = 100, and the result is clamped to the range 0
                            // to 255.
                            getMask()[position2] = (byte) MathHelper.max(0, MathHelper.min(0xff, lLevel - (0xff - (value & 0xff))));
                        } else {
                            // Where stamps overlap, the cell keeps the larger level, compared as
                            // unsigned bytes.
                            getMask()[position2] = MathHelper.maxUnsigned(getMask()[position2],
                                    (byte) MathHelper.max(0, MathHelper.min(0xff, lLevel - (0xff - (value & 0xff)))));
                        }
                    }
                }
            }
        }
    }

    public final byte[] getMask() {
        return mask;
    }

    public final Rectangle2 getBounds() {
        // Returns a copy, so callers cannot change the stored bounds through it; setBounds also
        // stores a copy.
        return bounds.copy();
    }

    public final void setBounds(Rectangle2 value) {
        bounds = value.copy();
    }

    @Override
    public final void applyEffect(Rectangle2 drawingBounds, int[] pixels, Point2 drawingOffset, Point2 contentOffset) {
        // Requires at least a 3x3 area, so that the scan below, which skips the first and last
        // rows, has pixels to visit.
        if (drawingBounds.getWidth() >= 3 && drawingBounds.getHeight() >= 3) {
            setBounds(drawingBounds.copy());
            // A new mask is allocated on each call, so levels from an earlier call are discarded.
            mask = new byte[pixels.length];

            // With width 5 and height 4 the scan covers indexes 6 to 13. Rows 0 and 3 are skipped,
            // but index 10 (row 2, column 0) is still visited.
            int lStart = 0 + drawingBounds.getWidth() + 1;
            int lEnd = drawingBounds.getWidth() * (drawingBounds.getHeight() - 1) - 1;

            for (int i = lStart; i < lEnd; i++) {
                pixelCallback.process(pixels, i);
            }
        } else {
            throw new ImageException2("Can not process bounds where width or height is less than 3");
        }
    }

    private void processInside(int[] pixels, int position) {
        // Any pixel with nonzero alpha stamps the kernel at a strength equal to its alpha.
        if (((pixels[position] >> 24) & 0xff) != 0) {
            stampKernel(position, (byte) ((pixels[position] >> 24) & 0xff));
        }
    }

    private void processOutside(int[] pixels, int position) {
        // Pixels short of full opacity stamp with their transparency, 255 minus alpha, so fully
        // transparent pixels stamp hardest.
        if (((pixels[position] >> 24) & 0xff) < 255) {
            stampKernel(position, (byte) (0xff - ((pixels[position] >> 24) & 0xff)));
        }
    }

    /**
     * Per-pixel action chosen once in the constructor and called for each scanned index.
     */
    private static abstract class PixelCallback extends DelegateBase {
        public abstract void process(int[] pixels, int pos);
    }
}
