/*
 * Decodes a platform bitmap into a RasterImage by saving it as BMP into memory and reading the
 * pixel rows straight out of the file bytes. decode first picks one of two pixel formats and
 * converts the bitmap if needed. readHeader then fills a BitmapInfo with the layout that the row
 * loops use. Encoding is handed to a shared ArgbImageCodec.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class BmpImageCodec extends ImageCodec
{
	static final ArgbImageCodec argbCodec = new ArgbImageCodec();

	BmpImageCodec() {}

	// Reads the BMP header fields and computes the row stride and the offset of the last stored row.
	private void readHeader(BitmapInfo[] infos, int bytesPerPixel)
	{
		// Offsets 18, 22 and 10 are the BMP header's width, height and pixel-data offset fields.
		// Rows are padded to a multiple of 4 bytes: a width of 5 at 3 bytes per pixel gives 15,
		// which is rounded up to 16.
		infos[0].width = ByteConverter.readInt32Bits(infos[0].bytes, 18);
		infos[0].height = ByteConverter.readInt32Bits(infos[0].bytes, 22);
		infos[0].stride = infos[0].width * bytesPerPixel;
		if (infos[0].stride % 4 > 0)
		{
			infos[0].stride += 4 - infos[0].stride % 4;
		}
		// This points at the last stored row, which is the top image row. For a 54-byte header,
		// height 10 and stride 16 it is 54 + 9 * 16 = 198.
		infos[0].dataOffset = ByteConverter.readInt32Bits(infos[0].bytes, 10) + (infos[0].height - 1) * infos[0].stride;
	}

	@Override
	RasterImage decode(com.aspose.slides.internal.system.drawing.Bitmap bitmap)
	{
		// The flag test on the source format picks the target format. The 2498570 branch below
		// reads 4 bytes per pixel and the other branch reads 3.
		int pixelFormat = com.aspose.slides.internal.system.drawing.AbstractRasterImage.hasBit18(bitmap.getPixelFormat()) ? 2498570 : 137224;

		com.aspose.slides.internal.system.drawing.Bitmap source;

		if (bitmap.getPixelFormat() != pixelFormat)
		{
			source = convertFormat(bitmap, pixelFormat);
		}
		else
		{
			source = bitmap;
		}
		if (source.getPixelFormat() == 2498570)
		{
			RasterImage image = new RasterImage(source.getWidth(), source.getHeight());
			BitmapInfo info = new BitmapInfo();
			com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream stream = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
			try
			{
				source.save(stream, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.bmp());
				info.bytes = stream.toArray();
				BitmapInfo[] infos = { info };
				readHeader(infos, 4);
				infos[0].copyTo(info);
				stream.close();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			// BMP rows are stored bottom-up
			for (int y = 0;y < source.getHeight();++y)
			{
				// Starting at the top row and stepping back one stride for each y turns the
				// bottom-up file order into top-down pixels.
				int offset = info.dataOffset - info.stride * y;
				int rowEnd = (y + 1) * image.width;

				for (int x = y * image.width;x < rowEnd;++x)
				{
					image.pixels[x] = ByteConverter.readInt32Bits(info.bytes, offset);
					offset += 4;
				}
			}
			return image;
		}
		else
		{
			RasterImage image = new RasterImage(source.getWidth(), source.getHeight());
			// The 3-byte layout carries no alpha channel, so the image is marked opaque without
			// scanning its pixels.
			image.clearHasAlpha();

			BitmapInfo info = new BitmapInfo();
			com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream stream = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
			try
			{
				source.save(stream, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.bmp());
				info.bytes = stream.toArray();
				BitmapInfo[] infos = { info };
				readHeader(infos, 3);
				infos[0].copyTo(info);
				stream.close();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			for (int y = 0;y < source.getHeight();++y)
			{
				int offset = info.dataOffset - info.stride * y;
				int rowEnd = (y + 1) * image.width;

				for (int x = y * image.width;x < rowEnd;++x)
				{
					// Each read takes the 3 bytes of one pixel, and the OR sets the top byte to
					// full opacity.
					image.pixels[x] = 0xFF000000 | (info.bytes[offset] & 0xFF) | ((info.bytes[offset + 1] & 0xFF) << 8) | ((info.bytes[offset + 2] & 0xFF) << 16);
					offset += 3;
				}
			}

			return image;
		}
	}

	@Override
	com.aspose.slides.internal.system.drawing.Bitmap encode(RasterImage image)
	{
		return argbCodec.encode(image);
	}
}
