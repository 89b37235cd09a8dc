package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

/**
 * Encoder that reads 16-bit pixel values from a pixel-wise scan.
 *
 */
abstract class ShortReaderEncoder extends PixelEncoderBase
{
	protected ShortReaderEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info, com.belvovio.parser.internal.imaging.raster.FormatOptions options)
	{
		super(image, frame_info, options);
	}

	/**
	 * Creates a block visitor that reads 16-bit samples.
	 */
	@Override
	protected BlockScanner.BlockVisitor createVisitor()
	{
		return new BlockScanner.BlockVisitor()
		{
			@Override
			public void visitBlock(RasterCursor raster_cursor, ByteStream ms)
			{
				// Two stream bytes are read for each cursor element written.
				raster_cursor.writeSample(readSample(ms));
			}
		};
	}

	/**
	 * Reads a 16-bit sample from two bytes of the stream.
	 *
	 * @param ms the input stream.
	 *
	 * @return integer representing the 16-bit pixel value.
	 */
	@Override
	protected int readSample(ByteStream ms)
	{
		// b0 is masked below so a byte of 0x80 or more adds no sign bits: bytes 0xFF, 0x01 give
		// 0x01FF, not -1.
		byte b0 = ms.readByte();
		int b1 = ms.readByte() & 0xFF;
		return b1 << 8 | b0 & 0xFF;
	}
}
