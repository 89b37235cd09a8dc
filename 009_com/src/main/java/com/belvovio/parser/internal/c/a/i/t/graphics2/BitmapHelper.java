package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.shared.lib.system.layout.RowLayout;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.shared.lib.system.interop.ErrorCodes;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Bitmap helper.
 */
public final class BitmapHelper
{
	/**
	 * Creates bitmap by size and pixels.
	 * @param width Bitmap pixel width.
	 * @param height Bitmap pixel height.
	 * @param pixelData The pixels.
	 * @return Bitmap.
	 * @throws ArgumentNullException2 <paramref name="pixelData"/>
	 * is <b>null</b>.
	 */
	public static Bitmap createBitmap(int width, int height, byte[] pixelData)
	{
		if (pixelData == null)
		{
			throw new ArgumentNullException2("pixelData");
		}

		// 137224: 24 bits per pixel RGB format
		Bitmap bitmap = new Bitmap(width, height, 137224);

		writePixels(bitmap, pixelData);

		return bitmap;
	}




	/**
	 * Encodes bitmap into the byte array.
	 * @param bitmap The bitmap.
	 * @return The byte array.
	 * @throws ArgumentNullException2 <paramref name="bitmap"/>
	 * is <b>null</b>.
	 */
	public static byte[] encodeBitmap(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			throw new ArgumentNullException2("bitmap");
		}

		// toArray runs before dispose in the finally block, so the bytes are taken while the
		// stream is still open.
		MemoryStream ms = new MemoryStream();
		try
		{
            bitmap.saveToStream(ms, ImageFormat.getBmp());

			return ms.toArray();
		}

        finally
        {
            ms.dispose();
        }
	}

	/**
	 * Gets bytes from the bitmap.
	 * @param bitmap The bitmap.
	 * @return The bytes.
	 * @throws ArgumentNullException2 <paramref name="bitmap"/>
	 * is <b>null</b>.
	 */
	public static byte[] getBitmapBytes(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			throw new ArgumentNullException2("bitmap");
		}


		return withTempBitmap(bitmap, new Functions.Func1<LockedBitmap, byte[]>()
			{
				public byte[] readTile(LockedBitmap tileBitmap)
				{
					return readTilePixels(tileBitmap);
				}

                @Override
                public byte[] invoke(LockedBitmap tileBitmap) {
                    return readTile(tileBitmap);
                }
            });
	}




	/**
	 * Gets the pixels without row padding.
	 * @param bitmap The bitmap.
	 * @return The pixels without row padding.
	 * @throws ArgumentNullException2 <paramref name="bitmap"/>
	 * is <b>null</b>.
	 */
	public static byte[] getPaddedPixels(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			throw new ArgumentNullException2("bitmap");
		}

		return removeRowPadding(getBitmapBytes(bitmap), getRowStride(bitmap), bitmap.getSize().toElementInfo());
	}




	/**
	 * Creates the row layout.
	 * @param width The pixel width.
	 * @param height The pixel height.
	 * @param bytesPerPixel The bytes per pixel.
	 * @return The row layout.
	 */
	public static RowLayout createLayout(int width, int height, int bytesPerPixel)
	{
		int rowBytes = width * bytesPerPixel;
		int stride = alignToWord(rowBytes);
		return new RowLayout(rowBytes, stride, stride * height);
	}




	/**
	 * Gets the bytes per pixel of the bitmap.
	 * @param bitmap The bitmap.
	 * @return The bytes per pixel.
	 * @throws ArgumentNullException2 <paramref name="bitmap"/>
	 * is <b>null</b>.
	 */
	public static int getRowStride(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			throw new ArgumentNullException2("bitmap");
		}

		return bytesPerPixel(bitmap.getPixelFormat2());
	}




	private static void writePixels(Bitmap bitmap, final byte[] pixels)
	{
		visitTiles(bitmap, new Callback<LockedBitmap>()
			{
				public void writeTile(LockedBitmap tileBitmap)
				{
					copyPixelsIn(tileBitmap, pixels);
				}
                @Override
                public void invoke(LockedBitmap tileBitmap) {
                    writeTile(tileBitmap);
                }
            });
	}




	private static void copyPixelsIn(LockedBitmap tileBitmap, byte[] pixels)
	{
		ErrorCodes.copyBytes(pixels, 0, tileBitmap.getLockedData(), pixels.length);
	}




	private static byte[] readTilePixels(LockedBitmap tileBitmap)
	{
		int bytesPerPixel = bytesPerPixel(tileBitmap.getBitsPerPixel());
		byte[] pixels = new byte[createLayout(tileBitmap.getWidth(), tileBitmap.getHeight(), bytesPerPixel).getSize()];

		ErrorCodes.copyBytesInto(tileBitmap.getLockedData(), pixels, 0, pixels.length);

		return pixels;
	}




	private static void visitTiles(Bitmap bitmap, final Callback<LockedBitmap> visitor)
	{
		withTempBitmap(bitmap,
			new Functions.Func1<LockedBitmap, Void>()
			{
				public Void visitTile(LockedBitmap tileBitmap)
				{
					visitor.invoke(tileBitmap);
					return null;
				}
                @Override
                public Void invoke(LockedBitmap tileBitmap) {
                    return visitTile(tileBitmap);
                }
            });
	}




	/**
	 * Locks the whole bitmap and always unlocks it, even if func throws. The locked data must not
	 * be used after func returns.
	 */
	private static <T> T withTempBitmap(Bitmap bitmap, Functions.Func1<LockedBitmap, T> func)
	{
		// lock mode 3: read-write
		LockedBitmap tileBitmap = bitmap.lockRegion(new Rectangle2(0, 0, bitmap.getWidth5(), bitmap.getHeight5()), 3, bitmap.getPixelFormat2());
		try
		{
			return func.invoke(tileBitmap);
		}

        finally
        {
            bitmap.unlockRegion(tileBitmap);
        }
	}




	/**
	 * Rounds up to the next multiple of 4, so 13 becomes 16 and 16 stays 16.
	 */
	private static int alignToWord(int value)
	{
		return (value + 4 - 1) / 4 * 4;
	}




	private static int bytesPerPixel(int pixelFormat)
	{
		// Integer division means formats with fewer than 8 bits per pixel give 0.
		return ImageBase.getBitDepth(pixelFormat) / 8;
	}




	/**
	 * For each row, copies rowBytes starting at the row's stride offset and skips the padding
	 * after it.
	 */
	private static byte[] removeRowPadding(byte[] data, int bytesPerPixel, ElementInfo size)
	{
		byte[] result = new byte[size.getWidth() * size.getHeight() * bytesPerPixel];
		RowLayout rowLayout = createLayout(size.getWidth(), size.getHeight(), bytesPerPixel);

		for (int i = 0; i < size.getHeight(); ++i)
		{
			NetArray.copyObjectRange(data, i * rowLayout.getStride(), result, i * rowLayout
				.getRowBytes(), rowLayout.getRowBytes());
		}

		return result;
	}

}
