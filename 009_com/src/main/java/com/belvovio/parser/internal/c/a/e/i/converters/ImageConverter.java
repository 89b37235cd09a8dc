/*
 * Turns EMF+ image object data into image objects. Bitmaps with raw pixels are copied into a new
 * RasterImage, compressed bitmaps are decoded by RasterImage from a memory stream, and metafile
 * data is wrapped in a RasterImageHandler. convertImage chooses the path from the runtime type of
 * the image data and throws for any other type. BrushConverter calls it for texture brushes.
 */
package com.belvovio.parser.internal.c.a.e.i.converters;

import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.CompressedBitmapData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.EmfBitmapData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.ImageObjectData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.MetafileObjectData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PixelData;
import com.belvovio.parser.internal.drawing.stroke.BaseImage;
import com.belvovio.parser.internal.drawing.stroke.LineSegment;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.raster.RasterImageHandler;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

public class ImageConverter
{
	public static BaseImage convertImage(ImageObjectData imgRecord)
	{
		if (imgRecord.getImageData() instanceof EmfBitmapData)
		{
			EmfBitmapData map = (EmfBitmapData)imgRecord.getImageData();
			return convertBitmap(map);
		}
		else if (imgRecord.getImageData() instanceof MetafileObjectData)
		{
			MetafileObjectData file = (MetafileObjectData)imgRecord.getImageData();
			return convertMetafile(file);
		}
		throw new IllegalArgumentException("Unknown type of EMF+ Image");
	}

	private static RasterImage convertBitmap(EmfBitmapData map)
	{
		if (map.getBitmapData() instanceof PixelData)
		{
			PixelData pixels = (PixelData)map.getBitmapData();

			byte[] buffer = pixels.getPixels();

			RasterImage image = new RasterImage(map.getWidth(), map.getHeight(), map.getPixelFormat());

			FormatOptions opt =
					image.lockBits(new LineSegment(0, 0, image.getWidth(),
							image.getHeight()), 3, image.getPixelFormat());
			byte[] target = (byte[]) opt.getScan0().getBuffer().getArray();
			// Only the overlapping length is copied. With 100 source bytes and an 80-byte target,
			// 80 bytes are copied; with 60 source bytes, the last 20 target bytes keep what
			// lockBits gave them.
			System.arraycopy(buffer, 0, target, 0, Math.min(buffer.length, target.length));

			// unlockBits receives the same options object that lockBits returned, and is called
			// only after the copy is finished.
			image.unlockBits(opt);
			return image;
		}
		else if (map.getBitmapData() instanceof CompressedBitmapData)
		{
			CompressedBitmapData file = (CompressedBitmapData)map.getBitmapData();
			return new RasterImage(new MemoryObjectStream(file.getData().getBytes()));
		}

		// Bitmap data that is neither raw pixels nor compressed data ends here.
		throw new IllegalArgumentException("Unknown type of EMF+ Bitmap");
	}

	private static RasterImageHandler convertMetafile(MetafileObjectData file)
	{
		return new RasterImageHandler(new MemoryObjectStream(file.getData().getBytes()));
	}
}
