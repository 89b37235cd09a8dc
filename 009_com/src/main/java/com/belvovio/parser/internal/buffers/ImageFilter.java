/*
 * Abstract base for images built on StreamFilter. Subclasses supply width and height, and from
 * them the class derives a size and a full-image rectangle, clips caller rectangles to those
 * bounds, and keeps an optional palette and parent link. getSize and createRegion reject use after
 * disposal. Palette changes pass through a before and after hook pair, and releaseResources drops
 * the parent and palette references before the StreamFilter cleanup runs.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.contracts.RgbPalette;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Color;

public abstract class ImageFilter extends StreamFilter
{
  private ImageFilter parent;
  private boolean enabled = true;
  private RgbPalette palette;

  protected ImageFilter()
  {
  }

  protected ImageFilter(RgbPalette paramRgbPalette)
  {
    this.palette = paramRgbPalette;
  }

  /**
   * Covers the whole image as reported by getSize, so the disposal check runs here and again
   * inside getSize.
   */
  public Rectangle2 createRegion() {
    checkNotDisposed();
    return new Rectangle2(Point2.getEmpty().copy(), getSize().copy());
  }

  public ImageFilter getParent() {
    return this.parent;
  }

  public abstract int getHeight();

  public RgbPalette getPalette()
  {
    return this.palette;
  }

  public void setPalette(RgbPalette paramRgbPalette) {
    // Only a different reference triggers the hooks, and both hooks receive the old and the new
    // palette; the field still holds the old one during onPaletteChanging and already holds the
    // new one during onPaletteChanged.
    if (this.palette != paramRgbPalette) {
      RgbPalette localRgbPalette = this.palette;
      onPaletteChanging(localRgbPalette, paramRgbPalette);
      this.palette = paramRgbPalette;
      onPaletteChanged(localRgbPalette, paramRgbPalette);
    }
  }

  public Size2 getSize() {
    checkNotDisposed();
    return new Size2(getWidth(), getHeight());
  }

  public abstract int getWidth();

  public boolean isTransparent()
  {
    return false;
  }

  public int getBackgroundColor() {
    return Color.WHITE.getRGB();
  }

  /**
   * Intersects the rectangle with one sized |paramInt1| by |paramInt2| at a default Point2, so
   * negative dimensions count by their magnitude; a result with zero or negative width or height
   * means there is no overlap, and it throws instead of returning an empty area.
   */
  public static Rectangle2 intersectRegion(Rectangle2 paramRectangle2, int paramInt1, int paramInt2) {
    Rectangle2 localRectangle21 = new Rectangle2(new Point2(), new Size2(MathHelper
      .abs(paramInt1), MathHelper.abs(paramInt2)));

    Rectangle2 localRectangle22 = 
      Rectangle2.intersect(paramRectangle2, localRectangle21);
    if ((localRectangle22.getWidth() <= 0) || 
      (localRectangle22.getHeight() <= 0)) {
      throw new ArgumentException2("The rectangle has no common processing area. Cannot proceed.");
    }
    return localRectangle22;
  }

  /**
   * A null pixels array fails before any clipping. Otherwise the array must hold at least one
   * value per pixel of the clipped area: a 40x30 result needs 1200 entries, and a longer array is
   * accepted.
   */
  public static Rectangle2 intersectRegionWithPixels(Rectangle2 paramRectangle2, int[] paramArrayOfInt, int paramInt1, int paramInt2) {
    if (paramArrayOfInt == null) {
      throw new ArgumentNullException2("pixels");
    }
    Rectangle2 localRectangle2 = intersectRegion(paramRectangle2, paramInt1, paramInt2);

    if (paramArrayOfInt.length < localRectangle2.getWidth() * localRectangle2.getHeight()) {
      String str = StringHelper.formatWithArgs(
        "The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", 
        new Object[] { Integer.valueOf(localRectangle2.getWidth() * localRectangle2.getHeight()), 
        Integer.valueOf(paramArrayOfInt.length) });
      throw new ArgumentException2(str);
    }
    return localRectangle2;
  }

  public void setParent(ImageFilter paramImageFilter) {
    this.parent = paramImageFilter;
  }

  /**
   * Passes a copy of the rectangle, with the image's own width and height as the bounds; no
   * overlap throws as in intersectRegion.
   */
  protected Rectangle2 clipRegion(Rectangle2 paramRectangle2) {
    return intersectRegion(paramRectangle2.copy(), getWidth(), 
      getHeight());
  }

  protected void onPaletteChanged(RgbPalette paramRgbPalette1, RgbPalette paramRgbPalette2)
  {
  }

  protected void onPaletteChanging(RgbPalette paramRgbPalette1, RgbPalette paramRgbPalette2) {
  }

  @Override
  protected void releaseResources() {
    // References are only cleared here, and neither object is disposed; the super call lets
    // StreamFilter dispose the source.
    this.parent = null;
    this.palette = null;
    super.releaseResources();
  }
}
