package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.matrix.ByteMatrix;

/**
 * Packs four equal-sized channel matrices into row-major 32-bit ARGB ints.
 */
final class ArgbPacker
{
	/**
	 * <p>
	 * the method packs argb panels into one array of 32 bits per pixel ARGB format
	 * </p>
	 * 
	 * @param alphaChannel
	 *            <p>
	 *            Alpha panel
	 *            </p>
	 *            
	 * @param redChannel
	 *            <p>
	 *            Red panel
	 *            </p>
	 *            
	 * @param greenChannel
	 *            <p>
	 *            Green panel
	 *            </p>
	 *            
	 * @param blueChannel
	 *            <p>
	 *            Blue panel
	 *            </p>
	 *            
	 * @param width
	 *            <p>
	 *            Receives the panel width
	 *            </p>
	 *            
	 * @return
	 *            <p>
	 *            Int32[] panel of color data packed : Int32
	 *            value: 1 byte alpha 1 byte Red Value 1 byte Green Value 1 byte
	 *            Blue value
	 *            </p>
	 */
	static int[] pack(ByteMatrix alphaChannel, ByteMatrix redChannel, ByteMatrix greenChannel, ByteMatrix blueChannel, int[] width)
	{
		if ((alphaChannel == null || redChannel == null || greenChannel == null || blueChannel == null))
		{
			throw new FormatException2("One of panels has null value");
		}
		// All four channels must share one width and one height, or FormatException2 is thrown.
		if (!(alphaChannel.getWidth() == redChannel.getWidth() && alphaChannel.getWidth() == greenChannel.getWidth() && alphaChannel.getWidth() == blueChannel.getWidth() && alphaChannel.getHeight() == redChannel.getHeight() && alphaChannel.getHeight() == greenChannel.getHeight() && alphaChannel.getHeight() == blueChannel.getHeight()))
		{
			throw new FormatException2("The source image can't be packed");
		}
		// The width is returned through the one-element width array, so the caller must pass an
		// array of length at least 1.
		width[0] = alphaChannel.getWidth();
		int baseIndex = 0;
		int height = alphaChannel.getHeight();
		int alphaShift = 24;
		int redShift = 16;
		int greenShift = 8;
		int blueShift = 0;
		int[] packedImage = new int[width[0] * height];
		for (int y = 0; y < height; y++)
		{
			for (int width3 = width[0], x = 0; x < width3; x++)
			{
				// Masking each byte with 0xFF stops sign extension from filling the higher
				// channels. For example, a=0x80, r=0x10, g=0x20, b=0x30 gives 0x80102030.
				packedImage[baseIndex] = (int)(((int)(((int)(redChannel.get(x, y) & 0xFF)) << redShift | ((int)(greenChannel.get(x, y) & 0xFF)) << greenShift | ((int)(blueChannel.get(x, y) & 0xFF)) << blueShift | ((int)(alphaChannel.get(x, y) & 0xFF)) << alphaShift)) & 0xFFFFFFFFL);
				baseIndex++;
			}

		}

		return packedImage;
	}

}
