/*
 * Converts three device channels to or from the PCS using three tone curves and a 3x3 matrix built
 * from three colorant tags. prepare accepts only a pcs of 1482250784. With reversed true,
 * transform applies the curves and then the matrix; otherwise it applies the inverted matrix and
 * then the inverse curve tables.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.color2.LabConverter;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.errors.InvalidProfileException;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.errors.ProfileVersionException;
import com.aspose.email.internal.icc.tags.ToneCurve;
import com.aspose.email.internal.icc.tags.XyzTag;

class MatrixTransform extends ColorTransform
{
	/**
	 * Row-major: output channel i uses entries 3i to 3i+2.
	 */
	private float[] matrix = new float [9];
	private final ToneCurve[] curves = new ToneCurve[3];

	@Override
	public void prepare()
	{
		if (getProfile().getHeader().pcs != 1482250784L)
		{
			throw new InvalidProfileException();
		}

		super.prepare();

		// Each colorant tag fills one column of the 3x3 matrix
		loadMatrixRow(1918392666, (byte) 0, (byte) 3, (byte) 6);
		loadMatrixRow(1733843290, (byte) 1, (byte) 4, (byte) 7);
		loadMatrixRow(1649957210, (byte) 2, (byte) 5, (byte) 8);

		if (isReversed())
		{
			curves[0] = getCurve(1918128707);
			curves[1] = getCurve(1733579331);
			curves[2] = getCurve(1649693251);
		}
		else
		{
			curves[0] = buildCurveTable(1918128707);
			curves[1] = buildCurveTable(1733579331);
			curves[2] = buildCurveTable(1649693251);

			// Inverts the matrix in place; a singular matrix throws InvalidTagException.
			if (!ColorMath.invertMatrix3x3(matrix))
			{
				throw new InvalidTagException();
			}
		}

		curves[0].reset();
		curves[1].reset();
		curves[2].reset();
	}

	@Override
	public void transform(float[] source)
	{
		preProcess(source);

		if (isReversed())
		{
			float lr, lg, lb;

			lr = curves[0].evaluate(source[0]);
			lg = curves[1].evaluate(source[1]);
			lb = curves[2].evaluate(source[2]);

			source[0] = LabConverter.encodeUnit(matrix[0] * lr
					+ matrix[1] * lg + matrix[2] * lb);
			source[1] = LabConverter.encodeUnit(matrix[3] * lr
					+ matrix[4] * lg + matrix[5] * lb);
			source[2] = LabConverter.encodeUnit(matrix[6] * lr + matrix[7] * lg + matrix[8] * lb);
		}
		else
		{
			float r, g, b;

			r = LabConverter.decodeUnit(source[0]);
			g = LabConverter.decodeUnit(source[1]);
			b = LabConverter.decodeUnit(source[2]);

			// Each matrix sum is clamped to the unit range before the inverse curve table looks it
			// up.
			source[0] = curves[0].evaluate(ColorMath.clampUnit(matrix[0] * r
					+ matrix[1] * g + matrix[2] * b));
			source[1] = curves[1].evaluate(ColorMath.clampUnit(matrix[3] * r
					+ matrix[4] * g + matrix[5] * b));
			source[2] = curves[2].evaluate(ColorMath.clampUnit(matrix[6] * r
					+ matrix[7] * g + matrix[8] * b));
		}

		postProcess(source);
	}

	/**
	 * Writes the tag's x, y and z to the three given indices, so indices 0, 3 and 6 fill column 0.
	 * A missing tag throws ProfileVersionException, and a tag of another type fails the cast.
	 */
	private void loadMatrixRow(int id, byte x, byte y, byte z)
	{
		XyzTag xyz = (XyzTag) getProfile().getTag(id);

		if (xyz == null)
		{
			throw new ProfileVersionException();
		}

		matrix[x & 255] = xyz.getXyz().x;
		matrix[y & 255] = xyz.getXyz().y;
		matrix[z & 255] = xyz.getXyz().z;
	}
}
