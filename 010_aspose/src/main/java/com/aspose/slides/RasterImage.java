/*
 * Holds pixels as one int per pixel, row by row, together with resolution and a cached flag for
 * whether any pixel is not fully opaque. Conversion to and from platform bitmaps goes through one
 * codec that all instances share, chosen when the class loads.
 */
package com.aspose.slides;

class RasterImage
{
	public final int width;
	public final int height;
	public float horizontalResolution;
	public float verticalResolution;
	public final int[] pixels;
	// -1: not computed yet, 0: fully opaque, 1: has transparency
	private int alphaState = -1;
	private static ImageCodec codec;

	static
	{
		// A trial decode of a 16x16 bitmap tests the packed codec. Any exception is logged, and
		// the BMP codec is used instead.
		try
		{
			PackedImageCodec packedCodec = new PackedImageCodec();
			packedCodec.decode(new com.aspose.slides.internal.system.drawing.Bitmap(16, 16, 2498570));
			codec = packedCodec;
		}
		catch (Exception e)
		{
			com.aspose.slides.diagnostics.Logger.logException(e);
			codec = new BmpImageCodec();
		}
	}

	public boolean hasAlpha()
	{
		// The not-computed state counts as transparent, so call computeAlphaState first for an
		// exact answer.
		return alphaState != 0;
	}

	public void computeAlphaState()
	{
		if (alphaState >= 0)
		{
			return;
		}
		// Stops at the first pixel whose top byte is not 0xFF. The long mask still matches opaque
		// pixels, because sign extension leaves 0xFF in that byte.
		for (int i = 0;i < pixels.length;++i)
		{
			if ((pixels[i] & 0xFF000000L) != 0xFF000000L)
			{
				alphaState = 1;
				return;
			}
		}
		alphaState = 0;
	}

	public void setHasAlpha()
	{
		alphaState = 1;
	}

	public void clearHasAlpha()
	{
		alphaState = 0;
	}

	public void resetAlphaState()
	{
		alphaState = -1;
	}

	public RasterImage(int width, int height)
	{
		this.width = width;
		this.height = height;
		pixels = new int[this.width * this.height];
	}

	public static RasterImage fromNativeBitmap(com.aspose.slides.internal.system.drawing.Bitmap bitmap)
	{
		RasterImage image = codec.decode(bitmap);
		image.horizontalResolution = bitmap.getHorizontalResolution();
		image.verticalResolution = bitmap.getVerticalResolution();
		return image;
	}

	public com.aspose.slides.internal.system.drawing.Bitmap toNativeBitmap()
	{
		com.aspose.slides.internal.system.drawing.Bitmap bitmap = codec.encode(this);
		bitmap.setResolution(horizontalResolution, verticalResolution);
		return bitmap;
	}
}
