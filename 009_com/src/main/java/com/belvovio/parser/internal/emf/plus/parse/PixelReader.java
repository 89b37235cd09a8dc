/*
 * Reads the pixel portion of a bitmap block. It reads a fixed number of raw bytes and hands them
 * to the pixel data's compression object. Only if that object accepts them does it decode a
 * palette and pixel rows from the decoded bytes. Before the rows are read, the header's width,
 * height and pixel format are checked against the decoded length.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.enums.PixelFormatHelper;
import com.belvovio.parser.internal.core.engine.imaging.metafile.exceptions.InvalidDataException;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapDataInfo;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.ImageSource;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PixelData;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

class PixelReader
{
	// ATTRIBUTES
	private final BitmapDataInfo header;
	private final PixelData palette;
	/**
	 * Number of raw bytes read from the outer stream; BitmapRecordReader passes its remaining size
	 * here.
	 */
	private final int offset;
	/**
	 * Used only to build a new ImageSource when no existing pixel data was given.
	 */
	private final int paletteSize;

	// CONSTRUCTORS
	public PixelReader(BitmapDataInfo header, PixelData palette, int offset, int paletteSize)
	{
		this.header = header;
		this.palette = palette;
		this.offset = offset;
		this.paletteSize = paletteSize;
	}

	// METHODS
	public final PixelData readPixels(BinaryReader reader)
	{
		// Reuses the caller's pixel data so that its compression object is the one consulted;
		// otherwise a fresh one is built.
		PixelData pixelData = palette;
		if (pixelData == null)
		{
			pixelData = new PixelData();
			pixelData.setSource(new ImageSource(paletteSize));
		}

		// Consumes exactly offset bytes, which lets the outer length check in BitmapRecordReader
		// match.
		byte[] data = reader.readBytes(offset);
		// If the compression object does not accept the bytes, the original pixel data is returned
		// and nothing further is decoded.
		if (pixelData.getCompression().accepts(data))
		{
			byte[] decoded = pixelData.getCompression().getBytes();
			checkPixelBlockSize(decoded.length);
			MemoryStream stream = new MemoryStream(decoded);
			try
			{
				// Returns a new PixelData built from the decoded bytes, not the one whose
				// compression was used; the memory stream is disposed on every path.
				return readPixelBlock(new BinaryReader(stream));
			}
			finally
			{
				if (stream != null) stream.dispose();
			}
		}

		return pixelData;
	}

	private void checkPixelBlockSize(int available)
	{
		// Computed in long so that bits per pixel times width cannot wrap. For example, 24 bits by
		// 100 wide gives 2400 bits, which is 300 bytes per row, or 60000 bytes for 200 rows; that
		// total must not exceed the decoded length.
		long rowBits = (long)PixelFormatHelper.getBitsPerPixel(header.getPixelFormat()) * header.getWidth();
		long rowSize = rowBits / 8;
		long totalSize = rowSize * header.getHeight();
		if (header.getWidth() < 0 || header.getHeight() < 0 || rowBits < 0 || rowBits > Integer.MAX_VALUE || totalSize > available)
		{
			throw new InvalidDataException("Bitmap dimensions exceed the available pixel data.");
		}
	}

	private PixelData readPixelBlock(BinaryReader reader)
	{
		PixelData pixelData = new PixelData();

		if (PixelFormatHelper.hasPalette(header.getPixelFormat()))
		{
			// Formats with a palette carry a matrix ahead of the rows, so it is read first.
			pixelData.setPalette(MatrixReader2.readMatrix(reader));
		}

		// Repeats the row-size calculation in int; the earlier check has already bounded rowBits
		// by Integer.MAX_VALUE.
		int rowSize = PixelFormatHelper.getBitsPerPixel(header.getPixelFormat()) * header.getWidth() / 8;
		// Counts the bytes after each row up to the stride; for example, a stride of 304 with a
		// 300-byte row skips 4.
		int padding = header.getStride() - rowSize;
		int height = header.getHeight();
		int totalSize = height * rowSize;
		byte[] array = new byte[totalSize];
		int position = 0;
		Stream stream = reader.getStream();

		// Copy each row and skip the stride padding that follows it
		for (int i = 0; i < height; i++, position += rowSize)
		{
			reader.readInto(array, position, rowSize);
			stream.seek(padding, 1);
		}

		pixelData.setBytes(array);

		return pixelData;
	}
}
