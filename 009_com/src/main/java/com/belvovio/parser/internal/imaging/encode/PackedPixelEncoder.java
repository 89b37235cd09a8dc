package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.base.engine.imaging.math.ByteMath;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

/**
 * Base encoder class that reads four little-endian 16-bit values per block.
 *
 */
public abstract class PackedPixelEncoder extends PixelEncoderBase
{
	protected PackedPixelEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info, com.belvovio.parser.internal.imaging.raster.FormatOptions options)
	{
		super(image, frame_info, options);
	}

	/**
	 * Creates a block visitor that reads eight bytes, assembles four 16-bit values,
	 * and writes them to the raster cursor with the first and third swapped.
	 */
	@Override
	protected BlockScanner.BlockVisitor createVisitor()
	{
		return new BlockScanner.BlockVisitor()
		{
			@Override
			public void visitBlock(RasterCursor raster_cursor, ByteStream ms)
			{
				// Each byte is masked to 0..255 before shifting, so OR-ing the pairs never picks
				// up sign-extension bits.
				int b0 = ms.readByte() & 0xFF;
				int b1 = ms.readByte() & 0xFF;
				int b2 = ms.readByte() & 0xFF;
				int b3 = ms.readByte() & 0xFF;
				int b4 = ms.readByte() & 0xFF;
				int b5 = ms.readByte() & 0xFF;
				int b6 = ms.readByte() & 0xFF;
				int b7 = ms.readByte() & 0xFF;
				// Little-endian pairs: b0 = 0x34 and b1 = 0x12 give 0x1234.
				int first = b1 << 8 | b0;
				int second = b3 << 8 | b2;
				int third = b5 << 8 | b4;
				int fourth = b7 << 8 | b6;
				// Order third, second, first, fourth reverses the swap QuadShortEncoder makes when
				// writing.
				raster_cursor.writeSample(third);
				raster_cursor.writeSample(second);
				raster_cursor.writeSample(first);
				raster_cursor.writeSample(fourth);
			}
		};
	}

	/**
	 * Combines two values into a single byte-sized value.
	 *
	 * @param idx_a the first value.
	 * @param idx_b the second value.
	 *
	 * @return the combined value in the range 0 to 255.
	 */
	protected int packIndex(int idx_a, int idx_b)
	{
		// Example: idx_a = 10, idx_b = 3 gives 775, and 775 >> 5 = 24. Once packed_index >> 5
		// exceeds 255, ByteMath.convert is used instead. Either way the & 0xFF keeps the result in
		// 0..255.
		int packed_index = idx_b * 255 + idx_a;
		if (packed_index >> 5 > 255)
		{
			return ByteMath.convert(packed_index) & 0xFF;
		}
		return packed_index >> 5 & 0xFF;
	}
}
