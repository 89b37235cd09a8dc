package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;

/**
 * Encoder that maps pixel values to 16-bit short values using format E mapping.
 *
 */
public class ColorEncoderE extends ShortEncoderBase
{
	public ColorEncoderE(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Maps a source pixel to a 16-bit value using the E mapping function.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped 16-bit value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		// ColorUtil does the conversion; a result wider than 16 bits would not fit a single
		// sample.
		return com.belvovio.parser.internal.core.base.engine.imaging.color.ColorUtil.toShortE(pixel);
	}
}
