/*
 * Collects bitmap bytes into a ChunkBuffer and, once fill reports true, validates the dimensions
 * and decodes rows from the buffered bytes through a separate in-memory reader. If fill reports
 * false, the object holding the buffer is returned, so a later call can continue with it. Indexed
 * pixel formats read a palette before the rows. Each row keeps only its pixel bytes, and the rest
 * of the header's stride is skipped.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.enums.PixelFormatHelper;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.exceptions.ImageReadException;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapInfo;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapPixelData;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ChunkBuffer;

class ScanlineReader
{
	private final BitmapInfo header;
	private final BitmapPixelData palette;
	/**
	 * Number of bytes taken from the outer stream on each call.
	 */
	private final int startOffset;
	/**
	 * Size of the ChunkBuffer created for a fresh pixel-data object.
	 */
	private final int stride;

	public ScanlineReader(BitmapInfo header, BitmapPixelData palette, int startOffset, int stride)
	{
		this.header = header;
		this.palette = palette;
		this.startOffset = startOffset;
		this.stride = stride;
	}

	public final BitmapPixelData read(BinaryStreamReader reader)
	{
		BitmapPixelData data;
		if (palette == null)
		{
			data = new BitmapPixelData();
			data.setBuffer(new ChunkBuffer(stride));
		}
		else
		{
			data = palette;
		}

		if (data.getBuffer().fill(reader.readBytes(startOffset)))
		{
			byte[] buffer = data.getBuffer().getData();
			// Dimensions are validated against the buffered byte count before any row array is
			// allocated.
			checkPixelSize(header, buffer.length);
			ByteArrayStream stream = new ByteArrayStream(buffer);
			try
			{
				return readScanlines(new BinaryStreamReader(stream));
			}
			finally
			{
				if (stream != null)
				{
					// The in-memory stream is disposed in the finally block even when reading a
					// row throws.
					stream.dispose();
				}
			}
		}

		return data;
	}

	private static void checkPixelSize(BitmapInfo header, int available)
	{
		// Computed in long to keep bits times width from overflowing int; for example, 24 bits at
		// width 10 gives 30 bytes per line, so height 4 needs 120 available bytes.
		long lineSize = (long)PixelFormatHelper.getBitsPerPixel(header.getPixelFormat()) * header.getWidth() / 8;
		// Negative width, height or line size, or rows needing more bytes than are buffered, are
		// rejected.
		if (header.getWidth() < 0 || header.getHeight() < 0 || lineSize < 0 || lineSize * header.getHeight() > available)
		{
			throw new ImageReadException("Invalid bitmap dimensions.");
		}
	}

	private BitmapPixelData readScanlines(BinaryStreamReader reader)
	{
		BitmapPixelData result = new BitmapPixelData();
		if (PixelFormatHelper.isIndexed(header.getPixelFormat()))
		{
			result.setPalette(PaletteReader.readPalette(reader));
		}

		// Same formula as in checkPixelSize, cast to int only after that check has passed.
		int lineSize = (int)((long)PixelFormatHelper.getBitsPerPixel(header.getPixelFormat()) * header.getWidth() / 8);
		// For example, stride 32 with a line size of 30 skips 2 bytes after each row.
		int padding = header.getStride() - lineSize;
		// Rows are packed back to back with no padding, so row r starts at r times lineSize.
		byte[] bytes = new byte[header.getHeight() * lineSize];

		int pos = 0;
		for (int row = 0; row < header.getHeight(); ++row)
		{
			reader.read(bytes, pos, lineSize);
			pos = pos + lineSize;

			// Moves past the padding with origin 1 so that the next row's read starts at its
			// stride boundary.
			reader.getBaseStream().seek(padding, 1);
		}

		result.setPixels(bytes);
		return result;
	}
}
