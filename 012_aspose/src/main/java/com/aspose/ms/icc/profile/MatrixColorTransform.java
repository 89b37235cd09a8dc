/*
 * Converts three-component colors with a 3x3 matrix and one tone curve per component. These are
 * built from the profile's colorant XYZ tags and TRC tags, and initialize fills both before
 * transform is used. When isMatrixBased is true, transform evaluates the curves first and
 * multiplies by the matrix into fixed PCS form. Otherwise it decodes PCS values, multiplies,
 * clamps and then evaluates the curves.
 */
package com.aspose.ms.icc.profile;

/**
* Implements interpretation of matrix-based ICC color transform
*/
class MatrixColorTransform extends ColorSpace
{
	// colorMatrix
	private float[] matrix = new float[9];

	// tone curves for each component
	private ToneCurve[] curves = new ToneCurve[3];

	@Override
	public void initialize()
	{
		// The PCS is checked before super.initialize, so a profile with any other connection space
		// fails before further setup.
		if(getReader().getHeader().pcs != DeviceSignature.XYZ) // "XYZ "
			throw new UnsupportedPcsException();

		super.initialize();

		// The three index bytes place one tag's x, y and z in one column of the row-major matrix.
		// Red fills matrix[0], [3] and [6], so matrix[0..2] forms the X row.
		loadMatrixRow(TagTypeSignature.RED_MATRIX_COLUMN,(byte)0, (byte)3, (byte)6);
		loadMatrixRow(TagTypeSignature.GREEN_MATRIX_COLUMN,(byte)1, (byte)4, (byte)7);
		loadMatrixRow(TagTypeSignature.BLUE_MATRIX_COLUMN,(byte)2, (byte)5, (byte)8);

		if(this.isMatrixBased())
		{
			curves[0] = loadCurve(TagTypeSignature.RED_TRC);
			curves[1] = loadCurve(TagTypeSignature.GREEN_TRC);
			curves[2] = loadCurve(TagTypeSignature.BLUE_TRC);
		}
		else
		{
			// fall back to default curves; the matrix must then be valid
			curves[0] = loadFallbackCurve(TagTypeSignature.RED_TRC);
			curves[1] = loadFallbackCurve(TagTypeSignature.GREEN_TRC);
			curves[2] = loadFallbackCurve(TagTypeSignature.BLUE_TRC);

			if(!ColorUtil.isValidMatrix(matrix))
				throw new InvalidProfileException();
		}

		// Curves from either branch are reset here, before transform evaluates them.
		curves[0].reset();
		curves[1].reset();
		curves[2].reset();
	}

	private void loadMatrixRow(final int signature, final byte rcomp, final byte gcomp, final byte bcomp)
	{
		final MeasurementTag tag = (MeasurementTag)getReader().getTag(signature);
		// All three colorant tags are required; a missing one aborts initialize.
		if(tag == null)
			throw new MissingTagException();

		// The & 0xff turns the byte index back into the range 0 to 255, so indices 0 to 8 pass
		// through unchanged.
		matrix[rcomp & 0xff] = tag.getWhitePoint().x;
		matrix[gcomp & 0xff] = tag.getWhitePoint().y;
		matrix[bcomp & 0xff] = tag.getWhitePoint().z;
	}

	@Override
	public void transform(float[] values)
	{
		clampInput(values);

		if(this.isMatrixBased())
		{
			float r = curves[0].evaluate(values[0]);
			float g = curves[1].evaluate(values[1]);
			float b = curves[2].evaluate(values[2]);

			// Each output is the dot product of one matrix row with the curved r, g and b, for
			// example X = matrix[0]*r + matrix[1]*g + matrix[2]*b, which toPcsFixed then encodes.
			values[0] = ColorSpaceConverter.toPcsFixed(matrix[0] * r + matrix[1] * g + matrix[2] * b);
			values[1] = ColorSpaceConverter.toPcsFixed(matrix[3] * r + matrix[4] * g + matrix[5] * b);
			values[2] = ColorSpaceConverter.toPcsFixed(matrix[6] * r + matrix[7] * g + matrix[8] * b);
		}
		else
		{
			float x = ColorSpaceConverter.fromPcsFixed(values[0]);
			float y = ColorSpaceConverter.fromPcsFixed(values[1]);
			float z = ColorSpaceConverter.fromPcsFixed(values[2]);

			// Each matrix result is clamped before its curve evaluates it, so the curves only ever
			// receive clamped input.
			values[0] = curves[0].evaluate(ColorUtil.clamp(matrix[0] * x + matrix[1] * y + matrix[2] * z));
			values[1] = curves[1].evaluate(ColorUtil.clamp(matrix[3] * x + matrix[4] * y + matrix[5] * z));
			values[2] = curves[2].evaluate(ColorUtil.clamp(matrix[6] * x + matrix[7] * y + matrix[8] * z));
		}

		clampOutput(values);
	}
}
