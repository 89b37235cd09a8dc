package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

/**
 * Base encoder class for 16-bit (short) pixel values.
 *
 */
public abstract class ShortEncoderBase extends AbstractBufferedRaster
{
	protected ShortEncoderBase(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Creates a block visitor that writes 16-bit sample values block by block.
	 */
	@Override
	protected BlockScanner.BlockVisitor createSampleWriter()
	{
		return new BlockScanner.BlockVisitor()
		{
			@Override
			public void visitBlock(RasterCursor raster_cursor, ByteStream ms)
			{
				// The cast keeps the low 16 bits; writeShort then emits the same two bytes even
				// though the short is sign-extended back to int.
				short value = (short)raster_cursor.readSample();
				writeShort(value, ms);
			}
		};
	}

	/**
	 * Writes a 16-bit value to the stream.
	 */
	@Override
	protected void writeShort(int value, ByteStream ms)
	{
		// Little-endian, low byte first: 0x1234 is written as 0x34, then 0x12.
		ms.writeByte((byte)(value >> 0 & 0xFF));
		ms.writeByte((byte)(value >> 8 & 0xFF));
	}

	/**
	 * Maps a source pixel value.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped pixel value to be written to the target.
	 */
	@Override
	protected abstract int mapPixel(int pixel);
}
