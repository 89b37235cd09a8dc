package com.aspose.email.internal.raster;

import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Image base with an optional palette and parent, plus clipping helpers that keep pixel access
 * inside the bounds.
 */
public abstract class RasterImage extends RasterCodec
{
	private RasterImage parent;
	
	private boolean initialized = true;
	
	private Palette palette;
	
	protected RasterImage()
	{
	}
	
	protected RasterImage(Palette pal)
	{
		palette = pal; 
	}
	
	public Region getFullRegion()
	{	
		checkNotDisposed();
		
		// Full region from (0,0) with the current size. It throws once disposed.
		return new Region(Location.empty().copy(), getSize().copy());
	}
	
	/// The parent of the current image. 
	/// Returns the parent of the image, or null in case the image has no parent.
	public RasterImage getParent()
	{
		return parent; 
	}
	
	/// The height of the image, in pixels.
	public abstract int getHeight();
	
	/// The definition of the color palette.
	/// This palette can be present on optional basis.
	public Palette getPalette()
	{
		return palette;
	}
	
	/// The definition of the color palette.
	/// This palette can be present on optional basis.
	public void setPalette(Palette value)
	{
		// The hooks run only when the reference changes. onPaletteChanging still sees the old
		// palette set, and if it throws, the old palette stays.
		if (this.palette != value)
		{
			Palette oldPalette = this.palette;
			onPaletteChanging(oldPalette, value);
			this.palette = value;
			onPaletteChanged(oldPalette, value);
		}
	}
	
	/// The sizes of the image, in pixels.
	public Dimensions getSize()
	{
		checkNotDisposed();
		
		return new Dimensions(getWidth(), getHeight());
	}
	
	/// The width of the image, in pixels.
	public abstract int getWidth();
	
	/// A utility method to clip the region to image bounds.
	/// This methods makes sure that a processing can be performed over the image without errors due to out-of-bounds exceptions.
	/// If the specified region lies completely outside the borders of the image, an ArgumentException is thrown.
	/// <param name="region">The region of the image which needs to be clipped.</param>
	/// <param name="width">The width of a rectangle to which the region should be clipped.</param>
	/// <param name="height">The height of a rectangle to which the region should be clipped.</param>
	/// <returns>The clipped rectangle region.</returns>
	public static Region clipRegion(Region region, int width, int height)
	{
		// A negative width or height is treated as 0, which makes any intersection empty and
		// throws. For example, region (-5,-5,20,20) on a 10x10 image clips to (0,0,10,10).
		Region intersection = Region.intersect(region.copy(), new Region(new Location(), new Dimensions(MathUtil.nonNegative(width), MathUtil.nonNegative(height)))).copy();
		if (intersection.getWidth() <= 0 || intersection.getHeight() <= 0)
			throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
		return intersection;
	}
	
	/// A utility method to clip the region to image bounds.
	/// This methods makes sure that a processing can be performed over the image without errors due to out-of-bounds exceptions.
	/// If the specified region lies completely outside the borders of the image, an ArgumentException is thrown.
	/// <param name="region">The region of the image which needs to be clipped.</param>
	/// <param name="pixels">The pixel data associated with the region.</param>
	/// <param name="width">The width of a rectangle to which the region should be clipped.</param>
	/// <param name="height">The height of a rectangle to which the region should be clipped.</param>
	/// <returns>The clipped rectangle region.</returns>
	public static Region clipRegionWithPixels(Region region, int[] pixels, int width, int height)
	{
		if (pixels == null)
			throw new ArgumentNullException("pixels");
		Region clipped = clipRegion(region.copy(), width, height).copy();
		// A longer array is accepted. Only one shorter than the clipped area is rejected.
		if (pixels.length < clipped.getWidth() * clipped.getHeight())
		{
			String msg = StringArrayUtil.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", new Object[] { clipped.getWidth() * clipped.getHeight(), pixels.length });
			throw new ArgumentException(msg);
		}
		return clipped; 
	}
	
	/// Assigns the parent image to the specified image instance.
	public void setParent(RasterImage image)
	{
		parent = image;	
	}
	
	protected Region clipToImage(Region region)
	{
		return clipRegion(region.copy(), this.getWidth(), this.getHeight());
	}
	
	protected Region clipToImageWithPixels(Region region, int[] pixels)
	{
		return clipRegionWithPixels(region.copy(), pixels, this.getWidth(), this.getHeight());
	}
	
	protected void onPaletteChanged(Palette oldPalette, Palette newPalette)
	{}
	
	protected void onPaletteChanging(Palette oldPalette, Palette newPalette)
	{}
}
