package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Pass-through converter used for images with simple 1 component color model.
 */
public class GrayscaleCopyConverter extends ColorConverter {

	/**
	 * Instantiates a new {@link GrayscaleCopyConverter}.
	 * @param width The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	public GrayscaleCopyConverter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	/**
	 * Converts the pixel component rows.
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

		// Without padding the whole plane is one copy. rows[0] must hold at least
		// targetData.length bytes.
		if (stride == this.width)
		{
			// Copies exactly targetData.length bytes, so the target's size decides how much is
			// read.
			System.arraycopy(rows[0], 0, targetData, 0, targetData.length);
		}
		else
		{
			for (int y = 0; y < this.height; ++y)
			{
				System.arraycopy(rows[0], sourceIndex, targetData, targetIndex, this.width);
				sourceIndex += this.width;
				targetIndex += this.width;
				// Together with the step above, this advances the source by one full stride while
				// the target advances by width only.
				sourceIndex += stride - this.width;
			}
		}
	}
}
