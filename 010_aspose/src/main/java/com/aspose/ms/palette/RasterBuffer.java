/*
 * Serves as the base for fixed-size pixel buffers that pick their backing at construction: an int
 * array, a byte array of four bytes per pixel, or a stream from StorageManager. Readers such as
 * PixelWriter2 test getPixels first, then getBytes, then getCache. Disposal releases only the
 * stream.
 */
package com.aspose.ms.palette;

abstract class RasterBuffer extends DisposableBase implements PixelSink
{
	private final int width;
	private final int height;
	private int[] pixels;
	private byte[] bytes;
	private SubStream cache;

	protected RasterBuffer(int width, int height)
	{
		this.width = width;
		this.height = height;
		final int elemCount = width * height;
		// Try an int array first, then a byte array, and fall back to a stream when memory runs short.
		if (ImageBase.storageMode == 0)
		{
			pixels = allocateInts(elemCount);
		}
		if (pixels == null)
		{
			// Example: a 100 by 50 buffer needs 5000 ints, or 20000 bytes for either the byte
			// array or the stream.
			final int byteLength = elemCount * 4;
			if (ImageBase.storageMode == 1)
			{
				bytes = allocateBytes(byteLength);
			}
			if (bytes == null)
			{
				cache = StorageManager.allocate(byteLength);
				cache.reset();
			}
		}
	}

	public int[] getPixels()
	{
		return pixels;
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	public SubStream getCache()
	{
		return cache;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	@Override
	public abstract void write(Rectangle2 area, int[] colors, Point2 srcLocation, Point2 dstLocation);

	@Override
	protected void onDispose()
	{
		if (cache != null)
		{
			cache.dispose();
		}
		super.onDispose();
	}

	/**
	 * Swallows OutOfMemoryError and returns null so the constructor can fall back to the next kind
	 * of storage.
	 */
	private static int[] allocateInts(int count)
	{
		int[] result = null;
		try
		{
			result = ArrayAllocator.allocateInts(count);
		}
		catch (OutOfMemoryError ignored)
		{
		}
		return result;
	}

	private static byte[] allocateBytes(int count)
	{
		byte[] result = null;
		try
		{
			result = new byte[count];
		}
		catch (OutOfMemoryError ignored)
		{
		}
		return result;
	}
}
