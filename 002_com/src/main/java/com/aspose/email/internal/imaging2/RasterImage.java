/*
 * Base for raster images whose subclasses supply width and height, from which bounds and size are
 * built after a disposal check. A color model is kept with overridable hooks around each change,
 * along with a parent link, and both are cleared on dispose. Static helpers clip a requested
 * rectangle to the image area and make sure a pixel buffer can hold the clipped region, and fitTo
 * applies them to this image's own dimensions.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.buffers.IntBuffer;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Color;

public abstract class RasterImage extends ManagedObject {
  private RasterImage parent;
  private IntBuffer colorModel;
  private boolean enabled = true;

  protected RasterImage() {
  }

  protected RasterImage(IntBuffer colorModel) {
    this.colorModel = colorModel;
  }

  public Rect getBounds() {
    checkNotDisposed();
    return new Rect(Point.empty().copy(), getSize().copy());
  }

  public RasterImage getParent() {
    return this.parent;
  }

  public abstract int getWidth();

  public IntBuffer getColorModel() {
    return colorModel;
  }

  public void setColorModel(IntBuffer value) {
    // Hooks fire only on an actual change, compared by reference, so setting the same buffer again
    // does nothing. The changing hook still sees the old value stored, and tmp carries it to the
    // changed hook.
    if (colorModel != value) {
      final IntBuffer tmp = colorModel;
      onColorModelChanging(colorModel, value);
      colorModel = value;
      onColorModelChanged(tmp, value);
    }
  }

  public Size getSize() {
    checkNotDisposed();
    return new Size(getWidth(), getHeight());
  }

  public abstract int getHeight();

  public boolean hasAlpha() {
    return false;
  }

  public int getBackgroundColor() {
    return Color.WHITE.getRGB();
  }

  // Clips the rectangle to the image area; an empty result is rejected.
  public static Rect ensureSize(final Rect rect, final int width, final int height) {
    // Negative image dimensions are made positive before clipping, so a width of -10 clips like
    // 10.
    final Rect newRect = Rect.intersect(rect.getSize(), new Rect(new Point(), new Size(MathHelper.abs(width), MathHelper.abs(height)))).getSize();
    // A rectangle lying wholly outside the image, or with no area, leaves nothing to clip to and
    // is rejected.
    if ((newRect.getWidth() <= 0) || (newRect.getHeight() <= 0)) {
      throw new ArgumentException(ImageStrings.decode(""));
    }
    return newRect;
  }

  public static Rect validateBuffer(final Rect rect, final int[] buffer, final int width, final int height) {
    if (buffer == null) {
      throw new ArgumentNullException(ArgumentStrings.decode(""));
    }
    final Rect size = ensureSize(rect.getSize(), width, height).getSize();
    // The buffer must hold at least the clipped area, e.g. a 4x3 region needs 12 ints; longer
    // buffers pass.
    if (buffer.length < (size.getWidth() * size.getHeight())) {
      throw new ArgumentException(StringUtils.format(ArgumentStrings.decode(""), new Object[]{size.getWidth() * size.getHeight(), buffer.length}));
    }
    return size;
  }

  public void setParent(RasterImage value) {
    parent = value;
  }

  protected Rect fitTo(final Rect value) {
    return ensureSize(value.getSize(), getWidth(), getHeight());
  }

  protected Rect fitTo(final Rect value, final int[] buffer) {
    return validateBuffer(value.getSize(), buffer, getWidth(), getHeight());
  }

  protected void onColorModelChanged(IntBuffer oldPalette, IntBuffer newPalette) {
  }

  protected void onColorModelChanging(IntBuffer oldPalette, IntBuffer newPalette) {
  }

  @Override
  protected void dispose() {
    // References are released before the base disposal runs.
    parent = null;
    colorModel = null;
    super.dispose();
  }
}
