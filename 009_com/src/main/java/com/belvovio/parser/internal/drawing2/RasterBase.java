/*
 * Base for rasters with a size, an optional parent and a color space. It also has static helpers
 * that clip a rectangle to a pixel area and check that a pixel array is large enough. Width and
 * height come from subclasses. getRegion, getSize and clipToBounds build on them, and the first
 * two fail after disposal. Changing the color space through writeCore calls a hook before and
 * after the field changes.
 */
package com.belvovio.parser.internal.drawing2;

import java.awt.Color;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.shaded.graphics.engine.impl.rendering.ColorSpaceInfo;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public abstract class RasterBase extends StreamFilter {
    private RasterBase parent;
    private boolean visible;
    private ColorSpaceInfo colorSpace;

    protected RasterBase() {
        this.visible = true;
    }

    protected RasterBase(ColorSpaceInfo colorSpace) {
        this.visible = true;
        this.colorSpace = colorSpace;
    }

    public Bounds getRegion() {
        checkNotDisposed();
        // The region always starts at the empty point and covers the full size.
        return new Bounds(Point2.getEmpty().copy(), getSize().copy());
    }

    public RasterBase getParent() {
        return parent;
    }

    abstract public int getWidth();

    public ColorSpaceInfo getColorSpace() {
        return colorSpace;
    }

    public void writeCore(ColorSpaceInfo colorSpace) {
        // Compares references, so a different object that describes the same space still triggers
        // both hooks, and passing the current object triggers neither.
        if (this.colorSpace != colorSpace) {
            ColorSpaceInfo oldSpace = this.colorSpace;
            // The hook runs before the field changes, so getColorSpace inside it still returns the
            // old space.
            onColorSpaceChanging(oldSpace, colorSpace);
            this.colorSpace = colorSpace;
            onColorSpaceChanged(oldSpace, colorSpace);
        }
    }

    public Size2 getSize() {
        checkNotDisposed();
        return new Size2(getWidth(), getHeight());
    }

    public abstract int getHeight();

    public boolean isOpaque() {
        return false;
    }

    /**
     * Color.WHITE as an ARGB int, 0xFFFFFFFF, which is -1 as a signed int.
     */
    public int getBackgroundColor() {
        Color white = Color.WHITE;
        return white.getRGB();
    }

    public static Bounds getCommonArea(Bounds region, int pixelsWidth, int pixelsHeight) {
        // Negative dimensions count by their absolute value, so a width of -20 gives a 20-wide
        // source area at the origin.
        Size2 pixelsSize = new Size2(MathHelper.abs(pixelsWidth), MathHelper.abs(pixelsHeight));
        Bounds sourceArea = new Bounds(new Point2(), pixelsSize);
        Bounds result = Bounds.intersect(region.copy(), sourceArea).copy();
        // An empty or negative intersection is rejected rather than returned.
        if (result.getWidth() <= 0 || result.getHeight() <= 0)
            throw new ArgumentException2("The rectangle has no common processing area. Cannot proceed.");

        return result;
    }

    public static Bounds validatePixels(Bounds rectangle, int[] pixels, int scanWidth, int scanHeight) {
        if (pixels == null)
            throw new ArgumentNullException2("pixels");
        Bounds area = getCommonArea(rectangle.copy(), scanWidth, scanHeight).copy();
        // The area is clipped first, so only the clipped part must be covered; a 5 by 4 area needs
        // at least 20 entries, and extra entries are allowed.
        int requiredPixels = area.getWidth() * area.getHeight();
        if (pixels.length < requiredPixels)
            throw new ArgumentException2(InternalStrings.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{requiredPixels, pixels.length}));

        return area;
    }

    public void setParent(RasterBase parent) {
        this.parent = parent;
    }

    protected Bounds clipToBounds(Bounds rectangle) {
        return getCommonArea(rectangle.copy(), getWidth(), getHeight());
    }

    protected void onColorSpaceChanging(ColorSpaceInfo oldSpace, ColorSpaceInfo newSpace) {
    }

    protected void onColorSpaceChanged(ColorSpaceInfo oldSpace, ColorSpaceInfo newSpace) {
    }

    @Override
    protected void releaseResources() {
        // Drops the references before the superclass releases its own.
        this.parent = null;
        this.colorSpace = null;
        super.releaseResources();
    }
}
