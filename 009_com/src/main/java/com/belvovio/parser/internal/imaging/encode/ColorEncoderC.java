package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;

/**
 * Encoder that maps pixel values to 16-bit short values using format C mapping.
 *
 */
public class ColorEncoderC extends ShortEncoderBase
{
	public ColorEncoderC(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Maps a source pixel to a 16-bit value using the C mapping function.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped 16-bit value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		// The mapping is in ColorUtil; only the low 16 bits of its result fit a 16-bit sample.
		return com.belvovio.parser.internal.core.base.engine.imaging.color.ColorUtil.toShortC(pixel);
	}
}
