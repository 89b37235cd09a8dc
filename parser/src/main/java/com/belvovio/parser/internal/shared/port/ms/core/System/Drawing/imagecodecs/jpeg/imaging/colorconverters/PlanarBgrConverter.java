package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * The planar BGR converter.
 */
public class PlanarBgrConverter extends ColorConverter {

	/**
	 * Instantiates a new {@link PlanarBgrConverter}.
	 * @param width The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	public PlanarBgrConverter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	/**
	 * Converts the component rows to BGR pixels.
	 *
	 * @param rows    The pixels rows.
	 * @param stride  The row stride.
	 */
	@Override
	protected void convertRows(byte[][] rows, int stride)
	{
		int sourceIndex = 0;
		int targetIndex = 0;
		byte[] targetData = ((DataBufferByte)(image.getRaster().getDataBuffer())).getData();

		for (int y = 0; y < this.height; ++y)
		{
			for (int x = 0; x < this.width; ++x)
			{
				// The planes are written in reverse, rows[2] first, so the target byte order is
				// the reverse of the plane order.
				targetData[targetIndex++] = rows[2][sourceIndex];
				targetData[targetIndex++] = rows[1][sourceIndex];
				targetData[targetIndex++] = rows[0][sourceIndex];
				sourceIndex++;
			}

			sourceIndex += stride - this.width;
		}
	}
}
