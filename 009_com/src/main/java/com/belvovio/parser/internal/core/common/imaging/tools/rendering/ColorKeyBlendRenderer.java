/*
 * Combines a processor's output with a source image. computePixels reads the source pixels for a
 * rectangle and has the FrameSettings processor fill a buffer for the same rectangle shifted by
 * offset. It then merges the two pixel by pixel, matched by index. A pixel equal to
 * transparentColor or with zero alpha takes the source value. Any other pixel keeps its own alpha
 * and adds a scaled share of the source colour.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.rendering;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.RegionPixelBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ColorKeyBlendRenderer extends AbstractPixelRenderer {
    private final RasterImage2 source;
    private final FrameSettings processor;
    /**
     * Subtracted from each rectangle's location so the processor works in its own coordinates.
     */
    private final Size2 offset;
    private final int transparentColor;

    public ColorKeyBlendRenderer(RasterImage2 image, FrameSettings processor, Point2 offset, int transparentColor, PixelSink pixelSink, MemoryScope pixelFormat) {
        super(pixelSink, pixelFormat);
        this.source = image;
        this.processor = processor;
        this.offset = new Size2(offset.getX(), offset.getY());
        this.transparentColor = transparentColor;
    }

    @Override
    public long getTotal() {
        return 4L;
    }

    @Override
    protected int[] computePixels(Rectangle2 rectangle) {
        int[] sourcePixels = source.readPixelArray(rectangle.copy());
        // Example: a rectangle at (50,20) with offset (10,5) is requested from the processor at
        // (40,15) with the same size.
        Rectangle2 localRectangle = new Rectangle2(Point2.minus(rectangle.getLocation(), offset), rectangle.getSize());
        RegionPixelBuffer destinationBuffer = new RegionPixelBuffer(localRectangle);
        processor.process(localRectangle, destinationBuffer);
        int[] destinationPixels = destinationBuffer.getPixels();
        for (int pos = 0; pos < destinationPixels.length; ++pos) {
            int destinationValue = destinationPixels[pos];
            // An exact match with the key colour, alpha bits included, shows the source pixel
            // through unchanged.
            if (destinationValue == transparentColor)
                destinationPixels[pos] = sourcePixels[pos];
            else {
                // Pixels are read as ARGB, with alpha in the top byte and blue in the lowest.
                byte destinationAlpha = (byte) (0xff & (destinationValue >> 24));
                if ((0xff & destinationAlpha) > 0) {
                    byte destinationRed = (byte) (0xff & (destinationValue >> 16));
                    byte destinationGreen = (byte) (0xff & (destinationValue >> 8));
                    byte destinationBlue = (byte) (0xff & destinationValue);

                    destinationValue = sourcePixels[pos];
                    byte sourceAlpha = (byte) (0xff & (destinationValue >> 24));
                    byte sourceRed = (byte) (0xff & (destinationValue >> 16));
                    byte sourceGreen = (byte) (0xff & (destinationValue >> 8));
                    byte sourceBlue = (byte) (0xff & destinationValue);

                    // The branch guarantees destination alpha is at least 1, so the division is
                    // safe; with destination alpha 128 and source alpha 255 the factor is 127/128,
                    // about 0.99.
                    double blendingCoef =
                        (255.0 - (0xff & destinationAlpha)) / (0xff & destinationAlpha) *
                            (0xff & sourceAlpha) / 255.0;

                    // Each channel is the source channel times the factor plus the destination
                    // channel, clamped to a byte; the destination alpha is kept as the result's
                    // alpha.
                    destinationPixels[pos] =
                        (0xff & destinationAlpha) << 24 |
                            (0xff & TypeHelper.toByteClamped((0xff & sourceRed) * blendingCoef + (0xff & destinationRed))) << 16 |
                            (0xff & TypeHelper.toByteClamped((0xff & sourceGreen) * blendingCoef + (0xff & destinationGreen))) << 8 |
                            (0xff & TypeHelper.toByteClamped((0xff & sourceBlue) * blendingCoef + (0xff & destinationBlue)));
                } else
                    destinationPixels[pos] = sourcePixels[pos];
            }
        }
        return destinationPixels;
    }
}
