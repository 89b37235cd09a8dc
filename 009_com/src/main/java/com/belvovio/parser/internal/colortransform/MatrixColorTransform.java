/*
 * Converts between three device channels and XYZ, using the profile's red, green and blue XYZ tags
 * as matrix columns and its three TRC curves. prepare must run before transform.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.c.a.i.t.curvetags.ToneCurve;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidMatrixException;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.c.a.i.t.errors.UnsupportedTagException;
import com.belvovio.parser.internal.c.a.i.t.curvetags.XyzTag;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorMath;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorSpaceMath;
import com.belvovio.parser.internal.core.shared.lib.system.profile.Xyz;

/**
 * Implements transformation with matrix.
 */
class MatrixColorTransform extends ColorTransform
{

	private final float[] matrix = new float[9];
	private final ToneCurve[] curves = new ToneCurve[3];

	@Override
	public void prepare()
	{
		long space = getProfile().getHeader().getConnectionSpace();
		// Only an 'XYZ ' connection space is accepted, and this is checked before super.prepare
		// sets any scale.
		if (space != 1482250784)
		{
			throw new UnsupportedTagException();
		}
		super.prepare();
		// Each colorant fills one column of the row-major matrix: red X, Y, Z go to entries 0, 3,
		// 6, green to 1, 4, 7, and blue to 2, 5, 8.
		loadColumn(1918392666, (byte)(0), (byte)(3), (byte)(6)); // 'rXYZ'
		loadColumn(1733843290, (byte)(1), (byte)(4), (byte)(7)); // 'gXYZ'
		loadColumn(1649957210, (byte)(2), (byte)(5), (byte)(8)); // 'bXYZ'
		if (isReverse())
		{
			curves[0] = getCurve(1918128707);  // 'rTRC'
			curves[1] = getCurve(1733579331);  // 'gTRC'
			curves[2] = getCurve(1649693251);  // 'bTRC'
		}
		else
		{
			curves[0] = buildCurve(1918128707);  // 'rTRC'
			curves[1] = buildCurve(1733579331);  // 'gTRC'
			curves[2] = buildCurve(1649693251);  // 'bTRC'

			// Forward transforms throw InvalidTagTypeException unless the matrix is invertible.
			if (!ColorMath.isInvertible(matrix))
			{
				throw new InvalidTagTypeException();
			}
		}
		curves[0].reset();
		curves[1].reset();
		curves[2].reset();
	}

	@Override
	public void transform(float[] c)
	{
		applyBefore(c);
		if (isReverse())
		{
			// DeviceSpace -> PCS
			float a = curves[0].evaluate(c[0]);
			float b = curves[1].evaluate(c[1]);
			float d = curves[2].evaluate(c[2]);

			// Each output is a matrix row dotted with the curve results, then gammaEncode. With an
			// identity matrix and identity curves, c[0] becomes gammaEncode(c[0]).
			c[0] = ColorSpaceMath.gammaEncode(matrix[0] * a + matrix[1] * b + matrix[2] * d);
			c[1] = ColorSpaceMath.gammaEncode(matrix[3] * a + matrix[4] * b + matrix[5] * d);
			c[2] = ColorSpaceMath.gammaEncode(matrix[6] * a + matrix[7] * b + matrix[8] * d);
		}
		else
		{
			// PCS -> DeviceSpace
			float x = ColorSpaceMath.gammaDecode(c[0]);
			float y = ColorSpaceMath.gammaDecode(c[1]);
			float z = ColorSpaceMath.gammaDecode(c[2]);

			// Matrix results are clamped to the unit range before the sampled inverse curves from
			// buildCurve are applied.
			c[0] = curves[0].evaluate(ColorMath.clampToUnit(matrix[0] * x + matrix[1] * y + matrix[2] * z));
			c[1] = curves[1].evaluate(ColorMath.clampToUnit(matrix[3] * x + matrix[4] * y + matrix[5] * z));
			c[2] = curves[2].evaluate(ColorMath.clampToUnit(matrix[6] * x + matrix[7] * y + matrix[8] * z));
		}
		applyAfter(c);
	}

	private void loadColumn(int tag, byte i, byte j, byte k)
	{
		// A tag of another type fails this cast with ClassCastException; a missing tag throws
		// InvalidMatrixException.
		XyzTag xyz = (XyzTag)getProfile().getTag(tag);
		if (xyz == null)
		{
			throw new InvalidMatrixException();
		}

		Xyz value = xyz.getXyz();
		matrix[i & 0xff] = value.getX();
		matrix[j & 0xff] = value.getY();
		matrix[k & 0xff] = value.getZ();
	}
}
