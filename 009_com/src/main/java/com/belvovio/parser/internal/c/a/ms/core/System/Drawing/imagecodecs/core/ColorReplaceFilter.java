package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.adapted.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

/**
 * Replaces pixels of a given color, and pixels with value 0, with another color before passing them on.
 */
public class ColorReplaceFilter implements PixelOperation
{
	private final int fillValue;
	private final PixelOperation delegate;
	private final int matchValue;

	public ColorReplaceFilter(int matchValue, int fillValue, PixelOperation delegate)
	{
		this.matchValue = matchValue;
		this.fillValue = fillValue;
		this.delegate = delegate;
	}

	/**
	 * Replaces the matching pixels and passes the data to the wrapped operation.
	 *
	 * @param rect       The rect.
	 * @param data       The data.
	 * @param rawStride  The first point passed on.
	 * @param pixelCount The second point passed on.
	 */
	@Override
	public void process(Rectangle2 rect, int[] data, Point2 rawStride, Point2 pixelCount)
	{
		// The caller's array is rewritten in place. Zero pixels are replaced too, even when
		// matchValue is not zero.
		for (int i = 0; i < data.length; i++)
		{
			if ((data[i] == this.matchValue) || (data[i] == 0))
			{
				data[i] = this.fillValue;
			}
		}

		// The rectangle and points are passed as copies, but data is the same array.
		this.delegate.process(rect.copy(), data, rawStride.copy(), pixelCount.copy());
	}
}
