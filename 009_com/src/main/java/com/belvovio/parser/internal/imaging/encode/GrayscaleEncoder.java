package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.PaletteTable;

/**
 * Encoder that converts pixels to grayscale and maps them to 16-bit short values.
 *
 */
public class GrayscaleEncoder extends ShortEncoderBase
{
	public GrayscaleEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * A pixel value is converted to grayscale by averaging its red, green, and blue 
	 * components, and the result is mapped to a 16-bit value using a predefined 
	 * lookup table.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return  the corresponding 16-bit value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		int first_color = pixel >> 16 & 0xFF;
		int second_color = pixel >> 8 & 0xFF;
		int third_color = pixel & 0xFF;
		int grayscale = Math.round((first_color + second_color + third_color) / 3.0F);
		// The channel mean is at most 255, so the lookup index stays in 0..255. Example: 10, 20,
		// 31 average 20.33, giving index 20. Bits above 23 are ignored.
		return PaletteTable.grayLevels[grayscale];
	}
}
