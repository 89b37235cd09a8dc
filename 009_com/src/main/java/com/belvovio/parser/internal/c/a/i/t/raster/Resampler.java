/*
 * Base for resamplers that take source pixel pieces as a pixel sink and pass their results to
 * another sink. The constructor records the source and destination sizes and derives the per-axis
 * scale factors and their inverses once. Subclasses read these through the getters and use
 * mapRegion to find which destination pixels a source piece produces. The static factory picks the
 * subclass from a numeric resize type.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.common.api.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;

public abstract class Resampler extends DisposableObject implements PixelSink {

    /**
     * Destination size over source size per axis: 200 source pixels to 50 destination pixels gives
     * 0.25, with an inverse of 4. A zero source size gives an infinite scale, since double
     * division does not throw.
     */
    private final double scaleX;
    private final double scaleY;

    private final double invScaleX;

    public double getInvScaleX() {
        return invScaleX;
    }

    private final double invScaleY;

    public double getInvScaleY() {
        return invScaleY;
    }

    private final int sourceWidth;
    private final int sourceHeight;
    private final int destWidth;
    private final int destHeight;
    private final PixelSink sink;

    public PixelSink getSink() {
        return sink;
    }

    /**
     * Memory scope that subclasses allocate their tile buffers from.
     */
    private final MemoryScope tileSource;

    protected Resampler(int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelSink sink, MemoryScope tileSource) {
        this.sink = sink;
        this.tileSource = tileSource;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        this.scaleX = (double)destWidth / (double)sourceWidth;
        this.scaleY = (double)destHeight / (double)sourceHeight;
        this.invScaleX = 1.0 / this.scaleX;
        this.invScaleY = 1.0 / this.scaleY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public int getDestWidth() {
        return destWidth;
    }

    public int getDestHeight() {
        return destHeight;
    }

    protected final MemoryScope getTileSource() {
        return tileSource;
    }
    /**
     * Codes 1 to 5 go to one class, which uses the code to place its window; codes 11 to 16 go to
     * another class, which also receives the code; codes 6 to 10 each get their own class;
     * anything else throws.
     */
    public static Resampler create(int resizeType, int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelSink sink, MemoryScope tileSource) {
        switch(resizeType) {
            case 1: case 2: case 3: case 4: case 5:
                return new AnchoredResampler(resizeType, sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 6:
                return new LanczosResampler(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 7:
                return new TiledResampler(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 8:
                return new PixelLayer(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 9:
                return new BilinearTransform(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 10:
                return new BoxResampler(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
            case 11: case 12: case 13: case 14: case 15: case 16:
                return new LanczosTransform(sourceWidth, sourceHeight, destWidth, destHeight, sink, resizeType, tileSource);
            default:
                throw new ArgumentOutOfRangeException2("resizeType", "The resize type is not supported.");
        }
    }

    /**
     * Returns the destination pixels whose centres, mapped back by the inverse scale and
     * truncated, fall inside the source rectangle's columns and rows. Each edge is first scaled
     * and rounded, then moved by at most one pixel per check against that centre rule.
     */
    protected final Rectangle2 mapRegion(Rectangle2 sourceRect) {
        int right = TypeHelper.toInt(sourceRect.getRight() * this.scaleX + 0.5);
        int left = TypeHelper.toInt(sourceRect.getLeft() * this.scaleX + 0.5);
        // Moves left inward when the first column's centre maps before the source's left edge.
        if ((int) ((left + 0.5) * this.invScaleX) < sourceRect.getLeft()) {
            ++left;
        }

        // Widens left when the previous column's centre maps exactly onto the source's left edge.
        if (left > 0 && (int) ((left - 0.5) * this.invScaleX) == sourceRect.getLeft()) {
            --left;
        }

        // Right is exclusive: the last column is dropped if its centre maps at or beyond the
        // source's right edge, and the next column is taken if its centre still maps inside, never
        // going past the destination width.
        if ((int) ((right - 0.5) * this.invScaleX) >= sourceRect.getRight()) {
            --right;
        }

        if (right < this.destWidth && (int) ((right + 0.5) * this.invScaleX) < sourceRect.getRight()) {
            ++right;
        }

        // Rows follow the same rules as columns.
        int bottom = TypeHelper.toInt(sourceRect.getBottom() * this.scaleY + 0.5);
        int top = TypeHelper.toInt(sourceRect.getTop() * this.scaleY + 0.5);
        if ((int) ((top + 0.5) * this.invScaleY) < sourceRect.getTop()) {
            ++top;
        }

        if (top > 0 && (int) ((top - 0.5) * this.invScaleY) == sourceRect.getTop()) {
            --top;
        }

        if ((int) ((bottom - 0.5) * this.invScaleY) >= sourceRect.getBottom()) {
            --bottom;
        }

        if (bottom < this.destHeight && (int) ((bottom + 0.5) * this.invScaleY) < sourceRect.getBottom()) {
            ++bottom;
        }

        // Example: at scale 0.5, source columns 3 to 7 scale to 2 and 4; left drops to 1 because
        // pixel 1's centre maps to 3, and right drops to 3 because pixel 3's centre maps to 7,
        // which leaves columns 1 and 2.
        return new Rectangle2(left, top, right - left, bottom - top);
    }
}
