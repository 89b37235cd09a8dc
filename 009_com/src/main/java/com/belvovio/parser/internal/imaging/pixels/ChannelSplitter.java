package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.graphics.imaging.tools.matrix.ByteMatrix;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Splits row-major packed ARGB ints into four width-by-height byte matrices, indexed alpha, red,
 * green, blue.
 */
class ChannelSplitter
{
	/**
	 * Image panel innear index By const value: 0 index - Alpha panel 1 index - Red Panel 2 index - Green Panel 3 index - Blue Panel
	 */
	private final ByteMatrix[] channels = new ByteMatrix[4];
	private int width;
	private int height;
	private int channelCount;

	/**
	 * <p>
	 * the method splits packed image on argb panels
	 * </p>
	 * 
	 * @param packedImage
	 *            <p>
	 *            image as Int32[] panel of color data packed : Int32 value: 1
	 *            byte alpha 1 byte Red Value 1 byte Green Value 1 byte Blue
	 *            value
	 *            </p>
	 *            
	 * @param width
	 *            <p>
	 *            image width
	 *            </p>
	 */
	public ChannelSplitter(int[] packedImage, int width)
	{
		if (packedImage == null)
			throw new ArgumentNullException("packedImage");
		// The length must be a non-zero multiple of width. The zero check runs before the modulo,
		// which would otherwise throw ArithmeticException.
		if (width == 0 || packedImage.length == 0 || packedImage.length % width != 0)
		{
			throw new FormatException2(StringHelper.formatWithArgs("Either packedImage or width parameter is invalid", new Object[0]));
		}
		// For example, 12 pixels at width 4 give height 3.
		int height = packedImage.length / width;
		this.width = width;
		this.height = height;
		// All four channels are always filled here.
		this.channelCount = 4;
		for (int i = 0; i < 4; i++)
		{
			this.channels[i] = new ByteMatrix(width, height);
		}
		int baseIndex = 0;
		int tempBaseIndex = 0;

		for (int h = 0; h < height; h++)
		{
			// tempBaseIndex holds the start of the current row and advances by width after each
			// row.
			baseIndex = tempBaseIndex;
			for (int w = 0; w < width; w++)
			{
				int argb = packedImage[baseIndex];
				// The shift is arithmetic, so the mask strips the copied sign bits before the
				// narrowing cast.
				byte alpha = (byte)((argb >> 24) & 0xFF);
				byte red = (byte)((argb >> 16) & 0xFF);
				byte green = (byte)((argb >> 8) & 0xFF);
				byte blue = (byte)(argb & 0xFF);
				this.channels[0].set(w, h, alpha);
				this.channels[1].set(w, h, red);
				this.channels[2].set(w, h, green);
				this.channels[3].set(w, h, blue);
				baseIndex++;
			}

			tempBaseIndex += width;
		}
	}

	/**
	 * <p>
	 * the alpha panel
	 * </p>
	 */
	public ByteMatrix getAlphaChannel()
	{
		return this.channels[0];
	}

	/**
	 * <p>
	 * the red panel
	 * </p>
	 */
	public ByteMatrix getRedChannel()
	{
		return this.channels[1];
	}

	/**
	 * <p>
	 * the green panel
	 * </p>
	 */
	public ByteMatrix getGreenChannel()
	{
		return this.channels[2];
	}

	/**
	 * <p>
	 * the blue panel
	 * </p>
	 */
	public ByteMatrix getBlueChannel()
	{
		return this.channels[3];
	}

	/**
	 * <p>
	 * the width of decoded image
	 * </p>
	 */
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * <p>
	 * the height of decoded image
	 * </p>
	 */
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * <p>
	 * the count of channels with actual data
	 * </p>
	 */
	public int getChannelCount()
	{
		return this.channelCount;
	}

}
