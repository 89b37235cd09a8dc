package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.exceptions.ArgumentException2;

/**
 * Represents a 3x3 color matrix with optional offsets.
 */
class ColorMatrix
{
	/**
	 * Nine matrix coefficients, optionally followed by three offsets (12 elements in total).
	 */
	private float[] m;

	/**
	 * Creates new color matrix from elements.
	 * 
	 * @param values 9 or 12 matrix elements
	 */
	public ColorMatrix(float[] values)
	{
		if (values.length != 12 && values.length != 9)
		{
			throw new ArgumentException2("Matrix can have 12 or 9 elements only");
		}

		// The array is kept as passed, so later changes the caller makes to it alter every
		// transform.
		this.m = values;
	}

	/**
	 * Transforms three color values in place.
	 * 
	 * @param xyz
	 * Values to transform.
	 */
	public void transform(float[] xyz)
	{
		// xyz needs at least three elements. Values are clamped before the multiply and clamped
		// again after the offsets.
		float x = ColorUtil.clamp(xyz[0]);
		float y = ColorUtil.clamp(xyz[1]);
		float z = ColorUtil.clamp(xyz[2]);

		float x2 = (m[0] * x) + (m[1] * y) + (m[2] * z);
		float y2 = (m[3] * x) + (m[4] * y) + (m[5] * z);
		float z2 = (m[6] * x) + (m[7] * y) + (m[8] * z);

		if (m.length == 12)
		{
			x2 += m[9];
			y2 += m[10];
			z2 += m[11];
		}

		xyz[0] = ColorUtil.clamp(x2);
		xyz[1] = ColorUtil.clamp(y2);
		xyz[2] = ColorUtil.clamp(z2);
	}
}
