/*
 * Converts between three device channels and the XYZ connection space using three tone curves and
 * a 3x3 matrix built from three colorant tags. begin validates the connection space, fills the
 * matrix and picks the curves, inverting the matrix for the reverse direction. apply then
 * linearises and multiplies when forward, or multiplies and applies the inverse curves in reverse.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccBadSpaceLinkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccProfileMissingTagException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class MatrixTrcTransform extends ColorTransform {
	
	/**
	 * Row-major 3x3 matrix: each colorant tag fills one column, with its X, Y and Z going to rows
	 * 0, 1 and 2.
	 */
	private float[] matrix = new float[9];
	private TransferCurve[] curves = new TransferCurve[3];
	
	@Override
	public void begin()
	{
		// The connection space of the profile must be 'XYZ '.
		if (getProfile().getHeader().connectionSpace != (int)0x58595A20)
		{
			throw new IccBadSpaceLinkException();
		}
		
		super.begin();
		
		// For example, the first call stores the tag's X, Y and Z in matrix[0], matrix[3] and
		// matrix[6].
		loadColumn(1918392666, (byte)0, (byte)3, (byte)6);
		loadColumn(1733843290, (byte)1, (byte)4, (byte)7);
		loadColumn(1649957210, (byte)2, (byte)5, (byte)8);
		
		if (isForward())
		{
			curves[0] = getCurveTag(1918128707);
			curves[1] = getCurveTag(1733579331);
			curves[2] = getCurveTag(1649693251);
			
		}
		else
		{
			curves[0] = buildLookupTable(1918128707);
			curves[1] = buildLookupTable(1733579331);
			curves[2] = buildLookupTable(1649693251);
			// The inversion is done in place, so in the reverse direction matrix holds the inverse
			// from here on; a singular matrix makes the profile invalid.
			if (!IccUtils.invertMatrix3(matrix))
			{
				throw new IccInvalidProfileException();
			}
		}
		
		curves[0].begin();
		curves[1].begin();
		curves[2].begin();
	}
	
	private void loadColumn(int tagSignature, byte i, byte j, byte k)
	{
		// A missing tag throws IccProfileMissingTagException, and a tag of another class fails the
		// cast with ClassCastException.
		XyzTag tag = (XyzTag)getProfile().getTag(tagSignature);
		if (tag == null)
		{
			throw new IccProfileMissingTagException();
		}
		matrix[TypeCast.toInt32(i, 6)] = tag.getXyz().x;
		matrix[TypeCast.toInt32(j, 6)] = tag.getXyz().y;
		matrix[TypeCast.toInt32(k, 6)] = tag.getXyz().Z;
	}
	
	@Override
	public void apply(float[] buffer)
	{
		applyMatrixIfForward(buffer);
		
		if (isForward())
		{
			float r = curves[0].evaluate(buffer[0]);
			float g = curves[1].evaluate(buffer[1]);
			float b = curves[2].evaluate(buffer[2]);
			buffer[0] = ProfileColorConverter.toFixed15(matrix[0] * r + matrix[1] * g + matrix[2] * b);
			buffer[1] = ProfileColorConverter.toFixed15(matrix[3] * r + matrix[4] * g + matrix[5] * b);
			buffer[2] = ProfileColorConverter.toFixed15(matrix[6] * r + matrix[7] * g + matrix[8] * b);
			
		}
		else
		{
			// Reverse results are clamped to the unit range before the curves, while forward
			// results only pass through toFixed15.
			float x = ProfileColorConverter.fromFixed15(buffer[0]);
			float y = ProfileColorConverter.fromFixed15(buffer[1]);
			float z = ProfileColorConverter.fromFixed15(buffer[2]);
			buffer[0] = curves[0].evaluate(IccUtils.clampUnit(matrix[0] * x + matrix[1] * y + matrix[2] * z));
			buffer[1] = curves[1].evaluate(IccUtils.clampUnit(matrix[3] * x + matrix[4] * y + matrix[5] * z));
			buffer[2] = curves[2].evaluate(IccUtils.clampUnit(matrix[6] * x + matrix[7] * y + matrix[8] * z));
		}
		
		postProcess(buffer);
	}
	
}
