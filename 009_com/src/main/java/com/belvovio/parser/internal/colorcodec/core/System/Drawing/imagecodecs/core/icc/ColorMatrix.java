/*
 * Applies a 3x3 matrix, optionally followed by a three-value offset, in place to the first three
 * entries of a value array, passing the inputs and the results through IccUtils.clampUnit.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.ArgumentException;

class ColorMatrix
{
	private float[] matrix;

	public ColorMatrix(float[] matrix)
	{
		if (matrix.length != 12 && matrix.length != 9)
			throw new ArgumentException("Matrix can have 12 or 9 elements only");

		this.matrix = matrix;
	}

	public void apply(float[] values)
	{
		float v0 = IccUtils.clampUnit(values[0]);
		float v1 = IccUtils.clampUnit(values[1]);
		float v2 = IccUtils.clampUnit(values[2]);

		float r0 = matrix[0] * v0 + matrix[1] * v1 + matrix[2] * v2;
		float r1 = matrix[3] * v0 + matrix[4] * v1 + matrix[5] * v2;
		float r2 = matrix[6] * v0 + matrix[7] * v1 + matrix[8] * v2;

		// Elements 9 to 11 of a 12-element array are per-row offsets, so identity coefficients
		// with 0.1 in element 9 give r0 = v0 + 0.1.
		if (matrix.length == 12)
		{
			r0 = r0 + matrix[9];
			r1 = r1 + matrix[10];
			r2 = r2 + matrix[11];
		}

		values[0] = IccUtils.clampUnit(r0);
		values[1] = IccUtils.clampUnit(r1);
		values[2] = IccUtils.clampUnit(r2);
	}
}
