package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;

/**
 * Encoder that maps pixel values to 16-bit short values using format A mapping.
 *
 */
public class ColorEncoderA extends ShortEncoderBase
{
	public ColorEncoderA(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Maps a source pixel to a 16-bit value using the A mapping function.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped 16-bit value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		// Only the low 16 bits of the result fit a 16-bit sample; the conversion itself is in
		// ColorUtil.
		return com.belvovio.parser.internal.core.base.engine.imaging.color.ColorUtil.toShortA(pixel);
	}
}
