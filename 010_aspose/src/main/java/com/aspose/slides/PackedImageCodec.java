/*
 * Moves pixel data between a Bitmap and a RasterImage in bulk. decode locks the bitmap's pixel
 * buffer and reads it as ints, and encode writes the image's pixel array into the buffer of a
 * newly created bitmap. Each lockPixels call is paired with an unlockPixels call once the copy is
 * done.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.compat.convert.runtime.interop.MemoryAccessor;

class PackedImageCodec extends ImageCodec
{
	@Override
	RasterImage decode(Bitmap bitmap)
	{
		// 32bpp format with alpha or without alpha
		int fmt = AbstractRasterImage.hasBit18(bitmap.getFormat()) ? 2498570 : 139273;

		// Bitmaps not already in the chosen format go through convertFormat before the buffer is
		// locked.
		if (bitmap.getFormat() != fmt)
		{
			bitmap = convertFormat(bitmap, fmt);
		}

		com.aspose.slides.drawing.convert.drawing.rendering.RasterImage raster = bitmap.lockPixels(new Rectangle2(0, 0, bitmap.getWidth2(), bitmap.getHeight2()), 1, bitmap.getFormat());
		RasterImage image = new RasterImage(bitmap.getWidth2(), bitmap.getHeight2());
		int bytespp = AbstractRasterImage.getHighByte(bitmap.getFormat()) / 8;
		int rowBytes = bitmap.getWidth2() * bytespp;
		// Padding is the byte gap at the end of each row: width 3 at 4 bytes per pixel gives
		// rowBytes 12, and a stride of 16 leaves padding 4, so one int is skipped per row when
		// unpacking.
		int padding = raster.getStride() - rowBytes;
		int bitmapSize = raster.getStride() * raster.getHeight();
		// rows without padding can be read straight into the image
		int[] pixels = padding == 0 ? image.pixels : new int[bitmapSize / 4];

		// The whole locked buffer, stride times height bytes, is read as ints; with no padding it
		// lands directly in image.pixels, so no row copy is needed.
		MemoryAccessor.readInts(raster.getImageData(), pixels, 0, bitmapSize / 4);
		bitmap.unlockPixels(raster);

		if (!AbstractRasterImage.hasBit18(bitmap.getFormat()))
		{
			image.clearHasAlpha();

			if (padding > 0)
			{
				int d = 0;
				int s = 0;

				for (int y = 0; y < image.height; y++)
				{
					for (int x = 0; x < image.width; x++)
					{
						// OR-ing 0xff000000 forces full alpha on pixels from a format without
						// alpha.
						image.pixels[d++] = pixels[s++] | 0xff000000;
					}

					// Steps past the row padding, converted from bytes to ints.
					s += padding / 4;
				}
			}
			else
			{
				for (int i = 0; i < image.pixels.length; i++)
				{
					image.pixels[i] |= 0xff000000;
				}
			}
		}
		else if (padding > 0)
		{
			int d = 0;
			int s = 0;

			for (int y = 0; y < image.height; y++)
			{
				for (int x = 0; x < image.width; x++)
				{
					image.pixels[d++] = pixels[s++];
				}

				s += padding / 4;
			}
		}

		return image;
	}

	@Override
	Bitmap encode(RasterImage image)
	{
		int width = image.width;
		int height = image.height;

		image.computeAlphaState();

		Bitmap bitmap = new Bitmap(width, height, image.hasAlpha() ? 2498570 : 139273);
		com.aspose.slides.drawing.convert.drawing.rendering.RasterImage raster = bitmap.lockPixels(new Rectangle2(0, 0, bitmap.getWidth2(), bitmap.getHeight2()), 2, bitmap.getFormat());

		// Copies image.pixels.length ints, one per pixel, into the locked buffer in a single call.
		MemoryAccessor.writeInts(image.pixels, 0, raster.getImageData(), ArrayUtil2.wrap(image.pixels).getLength());
		bitmap.unlockPixels(raster);

		return bitmap;
	}
}
