/*
 * Composites a layer's pixels onto a backdrop buffer that callers pass to writePixels, limited to
 * a destination rectangle fixed at construction. The layer comes from one of two places. A
 * FrameSettings is rendered on demand through a PartialProcessorAdapter into a
 * BitmapTransformContext (direct mode). Otherwise another PixelSink is asked to fill a fresh
 * buffer. writePixels clips the request to the destination and gets the layer pixels through
 * prepareSource. It then picks a per-pixel operation by the alpha-aware flag and runs composite,
 * which blends each layer pixel into the matching backdrop pixel.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.engine.graphics.impl.collections.Pair;
import com.belvovio.parser.internal.core.engine.graphics.impl.blending.BlendFunction;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessorAdapter;
import com.belvovio.parser.internal.runtime.DelegateBase;

public class LayerCompositor implements PixelSink {
    private final long modeCode;
    private final byte alphaLevel;
    private final Rectangle2 area = new Rectangle2();
    private final PixelSink source;
    /**
     * Set only by the FrameSettings constructor and read only in direct mode.
     */
    private PartialProcessorAdapter sourceStream;
    private final boolean alphaAware;
    /**
     * Stays false for the PixelSink constructors, which selects the fresh-buffer path in
     * prepareSource.
     */
    private boolean directMode;
    private final Point2 offset = new Point2();

    public LayerCompositor(FrameSettings settings, Rectangle2 destination, long mode, byte alpha) {
        this(settings, destination, mode, alpha, new Point2(), true);
    }

    /**
     * Nothing is rendered here; pixels are produced only when writePixels asks prepareSource for a
     * region.
     */
    public LayerCompositor(FrameSettings compositableImage, Rectangle2 destinationArea, long compositionModeCode, byte alphaLevel, Point2 origin, boolean honorAlphaChannel)
    {
        destinationArea.copyTo(area);
        origin.copyTo(offset);
        this.alphaAware = honorAlphaChannel;
        this.modeCode = compositionModeCode;
        this.alphaLevel = alphaLevel;
        directMode = true;
        // prepareSource later casts source back to BitmapTransformContext to read the rendered
        // pixels, so direct mode depends on this exact type.
        source = new BitmapTransformContext();
        sourceStream = new PartialProcessorAdapter(compositableImage, source);
    }

    public LayerCompositor(PixelSink pixelSource, Rectangle2 destinationArea, long compositionModeCode, byte alphaLevel)
    {
        this(pixelSource, destinationArea, compositionModeCode, alphaLevel, new Point2(), true);
    }

    public LayerCompositor(PixelSink pixelSource, Rectangle2 destinationArea, long compositionModeCode, byte alphaLevel, Point2 origin)
    {
        this(pixelSource, destinationArea, compositionModeCode, alphaLevel, origin, true);
    }

    public LayerCompositor(PixelSink pixelSource, Rectangle2 destinationArea, long compositionModeCode, byte alphaLevel, Point2 origin, boolean honorAlphaChannel)
    {
        destinationArea.copyTo(area);
        alphaAware = honorAlphaChannel;
        modeCode = compositionModeCode;
        this.alphaLevel = alphaLevel;
        origin.copyTo(offset);
        source = pixelSource;
    }

    @Override
    public final void writePixels(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
        // The parameter area shadows the field; this.area is the fixed destination rectangle.
        Rectangle2 intersection = Rectangle2.intersect(area, this.area);
        // The source is prepared before the empty check, so the layer is queried even when nothing
        // will be blended.
        Pair<int[], Rectangle2> prepared = prepareSource(area);
        PixelOperation compositionOperation;
        // When alpha is honoured the blended result replaces the whole backdrop pixel; otherwise
        // blendColor keeps the backdrop's alpha byte.
        if (alphaAware)
        {
            compositionOperation = new PixelOperation() {
                @Override
                public int apply(BlendFunction a, int b, int c, byte d) {
                    return blendPixel(a, b, c, d);
                }
            };
        }
        else
        {
            compositionOperation = new PixelOperation() {
                @Override
                public int apply(BlendFunction a, int b, int c, byte d) {
                    return blendColor(a, b, c, d);
                }
            };
        }

        if (!intersection.isEmpty())
        {
            composite(pixels, area, prepared.getFirst(), prepared.getSecond(), modeCode, alphaLevel, compositionOperation);
        }
    }

    private Pair<int[], Rectangle2> prepareSource(Rectangle2 destinationArea)
    {
        Rectangle2 intersection = Rectangle2.intersect(destinationArea, area);

        // Maps the clipped region into layer coordinates. For example, destination left 10, origin
        // x 3 and intersection left 15 give layer column 15 - 10 + 3 = 8.
        Rectangle2 mappedIntersection = new Rectangle2(
            intersection.getLeft() - area.getLeft() + offset.getX(),
            intersection.getTop() - area.getTop() + offset.getY(),
            intersection.getWidth(),
            intersection.getHeight());

        Rectangle2 clippingIntersection = new Rectangle2(
            intersection.getLeft(),
            intersection.getTop(),
            intersection.getWidth(),
            intersection.getHeight());

        if (directMode)
        {
            // Renders only the mapped region into the context, whose pixel array is then paired
            // with the rectangle in destination space.
            PartialProcessing.process(mappedIntersection, sourceStream);

            return new Pair<int[], Rectangle2>(((BitmapTransformContext)source).getPixels(), clippingIntersection);
        }
        else
        {
            // The whole requested area is filled, not just its overlap with the destination. The
            // origin offset shifts the start and end points handed to the source.
            int[] pixels = new int[destinationArea.getWidth() * destinationArea.getHeight()];
            source.writePixels(
                destinationArea,
                pixels,
                new Point2(destinationArea.getLeft() + offset.getX(), destinationArea.getTop() + offset.getY()),
                new Point2(destinationArea.getRight() + offset.getX(), destinationArea.getBottom() + offset.getY()));

            return new Pair<int[], Rectangle2>(pixels, destinationArea);
        }
    }

    private static void composite(
            int[] backdropPixels,
            Rectangle2 backdropRect,
            int[] visualPixels,
            Rectangle2 visualRect,
            long compositionMode,
            byte blendScheme,
            PixelOperation resultBlendingOperation)
    {
        // The blend function is resolved from the mode code once per call, not once per pixel.
        BlendFunction blendMode = BlendModeFactory.fromKey(compositionMode);

        int bottom = visualRect.getBottom();
        int right = visualRect.getRight();
        int top = visualRect.getTop();
        // Traversal goes column by column, but each pixel's indices are computed on their own, so
        // the order does not change the result.
        for (int x = visualRect.getLeft(); x < right; x++)
        {
            for (int y = top; y < bottom; y++)
            {
                // Backdrop indices are row-major relative to the backdrop rectangle. With left 0,
                // top 0 and width 100, pixel (5, 2) sits at 5 + 2 * 100 = 205.
                int backdropIndex = (x - backdropRect.getLeft()) + ((y - backdropRect.getTop()) * backdropRect.getWidth());
                // Layer indices are row-major relative to visualRect, so the layer array must hold
                // at least its width times its height.
                int visualIndex = (x - visualRect.getLeft()) + ((y - top) * visualRect.getWidth());

                backdropPixels[backdropIndex] = resultBlendingOperation.apply(blendMode, backdropPixels[backdropIndex], visualPixels[visualIndex], blendScheme);
            }
        }
    }

    abstract private static class PixelOperation extends DelegateBase
    {
        public abstract int apply(BlendFunction backgroundFunction, int backdropPixel, int visualLayerPixel, byte blendScheme);
    }

    // Blends the color channels and keeps the backdrop alpha
    public static int blendColor(BlendFunction blendMode, int blendTarget, int blendSource, byte blendScheme)
    {
        // Example: backdrop 0x80112233 blended to 0xFF445566 yields 0x80445566, which is the
        // backdrop alpha with the blended colour.
        return (blendTarget & 0xFF000000) | (blendPixel(blendMode, blendTarget, blendSource, blendScheme) & 0x00FFFFFF);
    }

    public static int blendPixel(BlendFunction blendMode, int blendTarget, int blendSource, byte blendScheme)
    {

        // A fully transparent source leaves the backdrop unchanged
        if ((blendSource & 0xFF000000) >>> 24  == 0)
        {
            return blendTarget;
        }

        // Otherwise the blend function combines backdrop, source and the alpha level passed down
        // from the constructor.
        return blendMode.blend(blendTarget, blendSource, blendScheme);
    }
}
