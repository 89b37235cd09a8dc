package com.aspose.email.internal.raster;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// An abstract base class for implementing dithered processor.
public abstract class DitheredProcessor implements PixelProcessor
{
	private final int width;
	
	private final int height;
	
	/**
	 * Receives the dithered pixels.
	 */
	private final PixelProcessor next;
	
	/// Constructor initializing base properties of a dithered processor.
	/// <param name="width0">The width of the region which will be dithered by the processor.</param>
	/// <param name="height0">The height of the region which will be dithered by the processor.</param>
	/// <param name="next0">The next processor in the chain where the dithered colors will be sent.</param>
	protected DitheredProcessor(int width0, int height0, PixelProcessor next0)
	{
		width = width0;
		height = height0;
		next = next0;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	/**
	 * width is the number of pixels per row that implementations use to split incoming data into
	 * lines.
	 */
	public abstract void processRegion(Region region, int[] pixels, Location pixelSourceOrigin, Location targetOrigin);
	

	/// A static factory method for creating dithered processor based on the specified properties.
	/// <param name="method">A dithering method to be used for output.</param>
	/// <param name="bpp">A number of bits per pixel for output image.</param>
	/// <param name="width">The width of the region which will be dithered by the processor.</param>
	/// <param name="height">The height of the region which will be dithered by the processor.</param>
	/// <param name="next">The next processor in the chain where the dithered colors will be sent.</param>
	/// <returns>An instance of the corresponding processor type according to the passed parameters.</returns>
	public static DitheredProcessor create(int method, int bpp, Palette palette, int width, int height, PixelProcessor next)
	{
		DitheredProcessor result;
		switch (method)
		{
			case 0: // no dithering
				result = new NonDitheringProcessor(width, height, bpp, next);
				break;
			case 1: // Floyd-Steinberg dithering
				result = new FloydSteinbergDithering(width, height, bpp, palette, next);
				break;
			default:
				// Any method other than 0 or 1 throws here.
				throw new ArgumentOutOfRangeException("ditheringMethod");
		}
		
		return result;
	}
}
