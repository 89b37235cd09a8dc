/*
 * Supplies a block visitor that, for each block, takes four samples from the raster cursor and
 * writes them to the byte stream as eight bytes, low byte first, in the order third, second,
 * first, fourth.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

/**
 * Encoder that writes four little-endian 16-bit values, with the first and third swapped.
 *
 */
public abstract class QuadShortEncoder extends ByteWidenEncoder
{
	protected QuadShortEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Creates a block visitor that writes quadruple 16-bit values.
	 */
	@Override
	protected BlockScanner.BlockVisitor createSampleWriter()
	{
		return new BlockScanner.BlockVisitor()
		{
			@Override
			public void visitBlock(RasterCursor raster_iter, ByteStream ms)
			{
				// Each readSample call moves the cursor forward one element, so the four reads
				// must stay in this order to take four consecutive elements per block.
				int first = raster_iter.readSample();
				int second = raster_iter.readSample();
				int third = raster_iter.readSample();
				int fourth = raster_iter.readSample();
				// For example, third = 0x1234 writes 0x34 and then 0x12; the 0xFF masks drop any
				// bits above 16.
				ms.writeByte((byte)(third & 0xFF));
				ms.writeByte((byte)(third >> 8 & 0xFF));
				ms.writeByte((byte)(second & 0xFF));
				ms.writeByte((byte)(second >> 8 & 0xFF));
				ms.writeByte((byte)(first & 0xFF));
				ms.writeByte((byte)(first >> 8 & 0xFF));
				ms.writeByte((byte)(fourth & 0xFF));
				ms.writeByte((byte)(fourth >> 8 & 0xFF));
			}
		};
	}
}
