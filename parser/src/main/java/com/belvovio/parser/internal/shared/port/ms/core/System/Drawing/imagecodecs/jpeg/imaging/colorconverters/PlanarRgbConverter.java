package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * The planar rgb converter to convert RGB pixels.
 */
public class PlanarRgbConverter extends ColorConverter {
	/**
	 * Instantiates a new {@link PlanarRgbConverter}.
	 * @param width The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	public PlanarRgbConverter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	/**
	 * Converts RGB pixels rows.
	 *
	 * @param rows    The pixels rows.
	 * @param stride  The row stride.
	 */
	@Override
	protected void convertRows(byte[][] rows, int stride)
	{
		int sourceIndex = 0;
		int targetIndex = 0;
		// Assumes the raster is backed by a DataBufferByte, or the cast throws ClassCastException.
		// The target is packed with no row padding.
		byte[] targetData = ((DataBufferByte)(image.getRaster().getDataBuffer())).getData();

		for (int y = 0; y < this.height; ++y)
		{
			for (int x = 0; x < this.width; ++x)
			{
				// Writes the planes in order rows[0], rows[1], rows[2], so the target needs
				// width*height*3 bytes.
				targetData[targetIndex++] = rows[0][sourceIndex];
				targetData[targetIndex++] = rows[1][sourceIndex];
				targetData[targetIndex++] = rows[2][sourceIndex];
				sourceIndex++;
			}

			// Skips source row padding. With width 100 and stride 104, 4 bytes are skipped per
			// row.
			sourceIndex += stride - this.width;
		}
	}
}
