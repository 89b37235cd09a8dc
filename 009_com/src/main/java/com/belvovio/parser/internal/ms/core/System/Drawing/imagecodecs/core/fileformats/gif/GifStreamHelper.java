/*
 * Static helpers for GIF streams: palettes are read and written as packed RGB triples, and data is
 * framed as length-prefixed sub-blocks ended by a zero byte. Reads that return fewer bytes than
 * required throw GifImageException.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.compat.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.compat.port.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.port.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.CcittReader;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.ColorHelper;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.Palette;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

public class GifStreamHelper
{
	/**
	 * Reads 3 bytes per entry, e.g. palSize 4 reads 12 bytes; a short read throws, and palSize of
	 * 0 or less throws NotSupportedException.
	 */
	public static ColorPalette readPalette(OffsetStream stream, int palSize)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (palSize <= 0)
			throw new NotSupportedException("palSize");

		int count = 3 * palSize;

		int[] entries = CcittReader.allocateIntArray(palSize);
		byte[] rgb = new byte[count];

		if (count != stream.read(rgb))
		{
			throw new GifImageException(
				"Cannot load palette. Not enough bytes to read from the stream.");
		}

		for (int i = 0; i < palSize; i++)
		{
			// Masking with 255 keeps byte values above 127 from turning negative before
			// conversion.
			entries[i] = ColorHelper.toArgb(
				ColorHelper.fromRgb(rgb[3 * i] & 255, rgb[3 * i + 1] & 255,
					rgb[3 * i + 2] & 255));
		}

		return new Palette(entries);
	}

	/**
	 * Writes bits 16–23, 8–15 and 0–7 of each entry as red, green and blue with a single write
	 * call; any alpha is not written.
	 */
	public static void writePalette(OffsetStream stream, ColorPalette palette)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (palette == null)
			throw new ArgumentNullException("palette");

		int[] entries = palette.toArray();
		byte[] rgb = new byte[entries.length * 3];

		byte r, g, b;
		for (int i = 0, index = 0; i < entries.length; i++)
		{
			int entry = entries[i];

			r = (byte)((entry >> 16) & 255);
			g = (byte)((entry >> 8) & 255);
			b = (byte)(entry & 255);

			rgb[index++] = r;
			rgb[index++] = g;
			rgb[index++] = b;
		}

		stream.write(rgb);
	}

	/**
	 * A single read must return exactly count bytes, otherwise GifImageException is thrown.
	 */
	public static byte[] readBytes(OffsetStream streamContainer, int count)
	{
		if (streamContainer == null)
			throw new ArgumentNullException("streamContainer");

		byte[] buff = new byte[count];
		if (streamContainer.read(buff) != count)
		{
			throw new GifImageException(
				"Cannot load data. There is not enough bytes to read from stream.");
		}

		return buff;
	}

	// Writes the data as sub-blocks of at most 255 bytes, followed by a zero-length terminator block.
	public static void writeDataSubBlocks(byte[] data, BinaryStream output)
	{
		if (data != null)
		{
			// Example: 600 bytes become chunks of 255, 255 and 90, each preceded by its length
			// byte; null data writes only the terminator.
			for (int i = 0; i < SystemArray.wrap(data).getLength(); i += 255)
			{
				int count = MathHelper.min(255,
					SystemArray.wrap(data).getLength() - i);

				output.writeByte((byte)count);
				output.write(data, i, count);
			}
		}

		output.writeByte((byte)0);
	}

	public static byte[] readDataBlocks(OffsetStream stream)
	{
		return readSubBlocks(stream.getBaseStream());
	}

	/**
	 * Uses two passes: first it walks the length bytes, skipping payloads, to total the size, then
	 * it rewinds to the start and copies the payloads into one array. Example: lengths 3, 2, 0
	 * give a 5-byte result. A leading 0 yields an empty array, and if readByte returns -1 before
	 * the terminator, a one-element array holding 0 is returned instead.
	 */
	public static byte[] readSubBlocks(BinaryStream stream)
	{
		long savedPosition = stream.getPosition();

		int blockSize = stream.readByte();
		if (blockSize == -1)
			return new byte[] { 0 };
		int totalSize = 0;
		while (blockSize != 0)
		{
			totalSize += blockSize;
			// seek relative to the current position
			stream.seek(blockSize, 1);

			blockSize = stream.readByte();
			if (blockSize == -1)
				return new byte[] { 0 };
		}

		byte[] data = new byte[totalSize];

		int readTotal = 0;

		// seek from the beginning of the stream
		stream.seek(savedPosition, 0);
		while (readTotal < totalSize)
		{
			blockSize = stream.readByte();
			// Each payload is placed directly after the previous one, with the length bytes left
			// out.
			if (stream.read(data, readTotal, blockSize) != blockSize)
			{
				throw new GifImageException(
					"Cannot load application data. There is not enough bytes to read from stream.");
			}

			readTotal += blockSize;
		}

		// Consumes the zero terminator, so the stream ends up positioned just after the sub-block
		// sequence.
		stream.readByte();
		return data;
	}
}
