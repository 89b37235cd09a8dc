/*
 * Copies one rectangular area of a RasterBuffer into a PixelBuffer. It reads from whichever
 * storage the source holds: an int array, a byte array at four bytes per pixel, or a seekable
 * stream. The source is indexed with the destination's width as its stride, so both are expected
 * to share a row length. A positive limit from ImageBase.getLastValue caps the pixel count of one
 * area.
 */
package com.aspose.ms.palette;

import com.aspose.ms.graphics.raster.formats.memory.PixelBuffer;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;

class PixelWriter2 implements RegionProcessor
{
	private final RasterBuffer source;
	private final PixelBuffer destination;
	
	public PixelWriter2(RasterBuffer source, PixelBuffer destination)
	{
		this.source = source;
		this.destination = destination;
	}
	
	@Override
	public void process(Rectangle2 area)
	{
		// Example: with a limit of 1000, a 40 by 30 area (1200 pixels) throws OutOfMemoryException
		// before anything is allocated. A limit of zero or below turns the check off.
		if (ImageBase.getLastValue() > 0 && area.getWidth() * area.getHeight() > ImageBase.getLastValue())
		{
			throw new OutOfMemoryException();
		}
		final int width = area.getWidth();
		final int height = area.getHeight();
		final int left = area.getLeft();
		final int top = area.getTop();
		final int stride = destination.getWidth();
		final int height2 = destination.getHeight();
		if (source.getPixels() != null)
		{
			// An area covering the whole destination passes the source array directly and skips
			// the per-pixel copy.
			if (left == 0 && top == 0 && width == stride && height == height2)
			{
				destination.write(area.copy(), source.getPixels());
			}
			else
			{
				final int[] data = ArrayAllocator.allocateInts(width * height);
				final int[] pixels = source.getPixels();
				for (int y = 0; y < height; ++y)
				{
					final int index1 = y * width;
					// index2 is the start of the source row. For example, stride 100, top 5 and y
					// 0 give 500, and left plus x is added for each pixel.
					final int index2 = (y + top) * stride;
					for (int x = 0; x < width; ++x)
					{
						data[x + index1] = pixels[x + left + index2];
					}
				}
				destination.write(area.copy(), data);
			}
		}
		else if (source.getBytes() != null)
		{
			final int[] data2 = ArrayAllocator.allocateInts(width * height);
			final byte[] bytes = source.getBytes();
			for (int y = 0; y < height; ++y)
			{
				final int index1 = y * width;
				final int index2 = (y + top) * stride;
				for (int x = 0; x < width; ++x)
				{
					// Each pixel occupies four bytes, starting at four times its linear index in
					// the full buffer.
					data2[x + index1] = BigEndianConverter.readInt(bytes, (x + left + index2) * 4);
				}
			}
			destination.write(area.copy(), data2);
		}
		else
		{
			// Pixels live in the backing stream; read them one 4-byte value at a time.
			final byte[] bytes = new byte[4];
			final int[] data2 = ArrayAllocator.allocateInts(width * height);
			for (int y = 0; y < height; ++y)
			{
				final int index1 = y * width;
				final int index2 = (y + top) * stride;
				for (int x = 0; x < width; ++x)
				{
					final int offset = (x + left + index2) * 4;
					final int index3 = x + index1;
					// Each pixel seeks to its own byte offset. A read that returns fewer than four
					// bytes aborts the whole area with IllegalArgumentException.
					source.getCache().seek(offset, 0);
					if (source.getCache().readBuffer(bytes) != bytes.length)
					{
						throw new IllegalArgumentException("Cannot read color data. Unable to continue execution.");
					}
					data2[index3] = ByteConverter.readInt32Bits(bytes, 0);
				}
			}
			destination.write(area.copy(), data2);
		}
	}
}
