/*
 * Rounds both axes with the same half-up rule, but with a threshold slightly above one half.
 */
package com.belvovio.parser.internal.chart.render.internal.rounding;

import com.belvovio.parser.internal.chart.render.internal.transform.PixelSizeChunk;

public class HalfUpRounder
	implements PixelSizeChunk
{
	@Override
	public double roundX(double value)
	{
		return roundHalfUp(value);
	}

	@Override
	public double roundY(double value)
	{
		return roundHalfUp(value);
	}

	public double roundHalfUp(double value)
	{
		double whole = Math.floor(value);
		double fraction = value - whole;

		// 2.53 gives 2, 2.54 gives 3, and -1.5 (floor -2, fraction 0.5) gives -2.
		return fraction <= 0.531176
			? whole
			: whole + 1.0;
	}
}
