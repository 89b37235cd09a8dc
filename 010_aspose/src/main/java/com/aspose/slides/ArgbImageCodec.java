/*
 * Converts between a Bitmap and a RasterImage whose pixels array holds one packed ARGB int per
 * pixel in row-major order, moving one pixel at a time through getPixel and setPixel. Both decode
 * and encode choose an alpha or opaque branch once and then use it for every pixel.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;

class ArgbImageCodec extends ImageCodec
{
	@Override
	RasterImage decode(Bitmap bitmap)
	{
		int width = bitmap.getWidth2();
		int height = bitmap.getHeight2();
		RasterImage image = new RasterImage(width, height);
		// This one format test sets both whether the image keeps its alpha flag and which loop
		// fills the pixels.
		boolean hasAlpha = AbstractRasterImage.hasBit18(bitmap.getFormat());

		if (!hasAlpha)
		{
			image.clearHasAlpha();
		}

		// Running index into the flat pixels array; x varies fastest, so pixel (x, y) lands at y *
		// width + x.
		int d = 0;

		if (hasAlpha)
		{
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					ColorValue cv = bitmap.getPixel(x, y).copy();

					// The channels occupy separate bytes, so adding them gives the same bits as
					// OR-ing them: A=0x80, R=0x12, G=0x34, B=0x56 yields 0x80123456, a negative
					// int with the correct bit pattern.
					image.pixels[d++] = ((cv.getA() & 0xff) << 24) +
									((cv.getR() & 0xff) << 16) +
									((cv.getG() & 0xff) << 8) +
									((cv.getB() & 0xff));
				}
			}
		}
		else
		{
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					ColorValue cv = bitmap.getPixel(x, y).copy();

					// opaque alpha (0xff000000) plus the RGB channels
					image.pixels[d++] = -16777216 + ((cv.getR() & 0xff) << 16) + ((cv.getG() & 0xff) << 8) + ((cv.getB() & 0xff));
				}
			}
		}

		return image;
	}

	@Override
	Bitmap encode(RasterImage image)
	{
		int width = image.width;
		int height = image.height;

		// This call comes before hasAlpha() is read, and that answer picks both the bitmap format
		// and the loop below.
		image.computeAlphaState();

		// 32bpp format with alpha or without alpha
		Bitmap bitmap = new Bitmap(width, height, image.hasAlpha() ? 2498570 : 139273);

		int d = 0;

		if (image.hasAlpha())
		{
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					int pixel = image.pixels[d++];
					// Masking with 0xff after the signed shift drops the sign-extended bits, so
					// 0x80123456 gives a=0x80 rather than a negative value.
					int a = (pixel >> 24) & 0xff;
					int r = (pixel >> 16) & 0xff;
					int g = (pixel >> 8) & 0xff;
					int b = pixel & 0xff;

					bitmap.setPixel(x, y, ColorValue.fromArgb(a, r, g, b).copy());
				}
			}
		}
		else
		{
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					int pixel = image.pixels[d++];
					int r = (pixel >> 16) & 0xff;
					int g = (pixel >> 8) & 0xff;
					int b = pixel & 0xff;

					bitmap.setPixel(x, y, ColorValue.fromRgb(r, g, b).copy());
				}
			}
		}

		return bitmap;
	}
}
