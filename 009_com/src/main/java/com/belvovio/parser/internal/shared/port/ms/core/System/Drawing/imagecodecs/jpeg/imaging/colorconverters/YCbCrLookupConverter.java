package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.SampleRangeLimit;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.BlockMath;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Table-based YCbCr converter.
 */
public class YCbCrLookupConverter extends ColorConverter {
	/**
	 * The sample range limit table used to clamp the computed components.
	 */
	private final SampleRangeLimit lookupTables;

	/**
	 * Instantiates a new {@link YCbCrLookupConverter}.
	 *
	 * @param width  The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	public YCbCrLookupConverter(int width, int height, BufferedImage image) {
		super(width, height, image);
		this.lookupTables = EncodingController.getSampleRangeLimit();
	}

	/**
	 * Converts YCbCr rows to RGB pixels.
	 *
	 * @param rows    The pixel rows.
	 * @param stride  The row stride.
	 */
	@Override
	protected void convertRows(byte[][] rows, int stride)
	{
		int offset = lookupTables.getOffset();
		byte[] clamp = lookupTables.getTable();
		int sourceIndex = 0;
		int targetIndex = 0;
		byte[] targetData = ((DataBufferByte)(image.getRaster().getDataBuffer())).getData();

		for (int y = 0; y < this.height; ++y)
		{
			for (int x = 0; x < this.width; ++x)
			{
				// Masking reads the bytes as unsigned 0..255 so they can index the 256-entry
				// tables.
				short Y = (short)(rows[0][sourceIndex] & 0xff);
				short Cb = (short)(rows[1][sourceIndex] & 0xff);
				short Cr = (short)(rows[2][sourceIndex] & 0xff);

				// offset lets negative sums index the clamp table. For blue the table deltas run
				// from -227 to 225, so indices span offset-227 to offset+480, and the table must
				// cover that range.
				targetData[targetIndex++] = clamp[offset + Y + YCbCrTables.cbBlueTable[Cb]];
				// cbGreenTable alone carries the 4096 rounding term, so the sum is rounded once
				// before the 13-bit scale is removed.
				targetData[targetIndex++] = clamp[offset + Y + BlockMath.rightShift(YCbCrTables.cbGreenTable[Cb] + YCbCrTables.crGreenTable[Cr], 13)];
				// Output order is blue, green, red.
				targetData[targetIndex++] = clamp[offset + Y + YCbCrTables.crRedTable[Cr]];
				sourceIndex++;
			}

			sourceIndex += stride - this.width;
		}
	}
}
