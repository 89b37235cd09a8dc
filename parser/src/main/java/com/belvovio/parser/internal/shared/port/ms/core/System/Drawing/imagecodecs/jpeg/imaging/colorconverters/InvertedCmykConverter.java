package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * The inverted CMYK color converter.
 */
public class InvertedCmykConverter extends ColorConverter {
	/**
	 * Instantiates a new {@link InvertedCmykConverter}.
	 * @param width The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	public InvertedCmykConverter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	/**
	 * Converts rows of pixel components.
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
				// The & 0xff folds the signed byte back into range: stored 0xFF (-1) gives 256,
				// then 0; 0x80 (-128) gives 383, then 127. The result equals 255 minus the
				// unsigned value.
				targetData[targetIndex++] = (byte)((255 - rows[0][sourceIndex]) & 0xff);
				targetData[targetIndex++] = (byte)((255 - rows[1][sourceIndex]) & 0xff);
				targetData[targetIndex++] = (byte)((255 - rows[2][sourceIndex]) & 0xff);
				// Four bytes per pixel, so the target needs width*height*4 bytes.
				targetData[targetIndex++] = (byte)((255 - rows[3][sourceIndex]) & 0xff);
				sourceIndex++;
			}

			sourceIndex += stride - this.width;
		}
	}
}
