/*
 * Abstract raster image whose size comes from the subclass's getWidth and getHeight. It holds an
 * optional palette guarded by change hooks, a parent link, and static helpers that clip rectangles
 * to an image area. getSize and getBounds refuse a disposed image, and disposal drops the parent
 * and palette references.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.common.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

import java.awt.Color;

public abstract class RasterImage extends ImageSourceHolder
{
    //#region Fields

    private RasterImage parent;
    private boolean visible = true;
    private ColorPalette palette;

    //#endregion

    //#region Constructors

    protected RasterImage()
    {
    }

    protected RasterImage(ColorPalette palette)
    {
        this.palette = palette;
    }

    //#endregion

    //#region Properties

    public Rectangle2 getBounds()
    {
        throwIfDisposed();

        return new Rectangle2(Point2.getEmpty().copy(), getSize().copy());
    }

    public RasterImage getParent()
    {
        return parent;
    }

    public abstract int getHeight();

    public ColorPalette getPalette()
    {
        return palette;
    }

    public void setPalette(ColorPalette value)
    {
        // The comparison is by reference, so setting the same palette object fires no hooks.
        // onPaletteChanging still sees the old palette stored, and onPaletteChanged runs after the
        // assignment.
        if (palette != value)
        {
            ColorPalette oldPalette = palette;
            onPaletteChanging(oldPalette, value);
            palette = value;
            onPaletteChanged(oldPalette, value);
        }
    }

    public Size2 getSize()
    {
        throwIfDisposed();

        return new Size2(getWidth(), getHeight());
    }

    public abstract int getWidth();

    //#endregion

    //#region Public Methods

    public boolean isTransparent()
    {
        return false;
    }

    public int getDefaultColor()
    {
        // Color.WHITE.getRGB() is 0xFFFFFFFF, opaque white, which as an int is -1.
        return (int)Color.WHITE.getRGB();
    }

    public static Rectangle2 getCommonArea(Rectangle2 rectangle, int width, int height)
    {
        // A negative width or height is taken by absolute value, so the image area runs from (0,0)
        // to (|width|, |height|).
        Rectangle2 result = Rectangle2.intersect(rectangle.copy(), new Rectangle2(new Point2(), new Size2(MathHelper.abs(width), MathHelper.abs(height)))).copy();
        // A result with no positive width or height means there is no overlap, and it is rejected
        // rather than returned empty.
        if (result.getWidth() <= 0 || result.getHeight() <= 0)
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        return result;
    }

    public static Rectangle2 validatePixels(Rectangle2 rect, int[] pixels, int width, int height)
    {
        if (pixels == null)
            throw new ArgumentNullException("pixels");

        Rectangle2 imageArea = getCommonArea(rect.copy(), width, height).copy();
        // This is only a lower bound: a 4 x 3 clipped area needs at least 12 pixels, and a longer
        // array passes; the clipped area is checked, not the rect passed in.
        if (pixels.length < (imageArea.getWidth()*imageArea.getHeight()))
        {
            String msg = Strings.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", imageArea.getWidth()*imageArea.getHeight(), pixels.length);
            throw new ArgumentException(msg);
        }
        return imageArea;
    }

    public void setParent(RasterImage value)
    {
        parent = value;
    }

    //#endregion

    //#region Protected Methods

    protected Rectangle2 clipToImage(Rectangle2 rectangle)
    {
        // Throws ArgumentException through getCommonArea when the rectangle does not overlap the
        // image.
        return getCommonArea(rectangle.copy(), getWidth(), getHeight());
    }

    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette)
    {
    }

    protected void onPaletteChanging(ColorPalette oldPalette, ColorPalette newPalette)
    {
    }

    //#endregion

    //#region Destructor

    @Override
    protected void disposeManaged()
    {
        // Only the references are dropped here; parent and palette are not disposed, and the base
        // class then disposes the source.
        parent = null;
        palette = null;
        super.disposeManaged();
    }

    //#endregion
}
