package com.aspose.ms.icc.profile;

/**
* Implements interpretation of ICC color transform based on Gray TRC
*/
class GrayTrcTransform extends ColorSpace
{
	// tone curve for single component (gray)
	private ToneCurve curve = null;
	// white point: PCS normalization matrix
	private float[] whitePoint = new float[]{0.9642f, 1.0f, 0.8249f};

	/**
	 * Must run only once per instance: whitePoint is encoded in place, and a second call would
	 * encode it again.
	 */
	@Override
	public void initialize()
	{
		super.initialize();

		if(this.isMatrixBased())
		{
			curve = loadCurve(TagTypeSignature.GRAY_TRC);
		}
		else
		{
			curve = loadFallbackCurve(TagTypeSignature.GRAY_TRC);
		}

		curve.reset();
		// An identity curve is dropped so transform skips it; null means pass-through.
		if(curve.isIdentity())
			curve = null;

		// prepare white point once
		ColorSpaceConverter.encodePcs(whitePoint);

		// check if we expect Lab profile connection space
		if(this.getReader().getHeader().pcs == 0x4C616220) // "Lab "
			ColorSpaceConverter.pcsToLab(whitePoint, false);
	}

	@Override
	public void transform(float[] values)
	{
		// clamp input value
		clampInput(values);

		// When mapping back from PCS, a Lab PCS divides only the first component, L. An XYZ PCS
		// takes the gray value from Y, the second component.
		if(this.isMatrixBased())
		{
			float gray = values[0];

			// decode into linear space
			if(curve != null)
				gray = curve.evaluate(gray);

			// output in pcs space
			values[0] = gray * whitePoint[0];
			values[1] = gray * whitePoint[1];
			values[2] = gray * whitePoint[2];
		}
		else
		{
			// decode from pcs space to Gray space
			if(this.getReader().getHeader().pcs == 0x4C616220) // "Lab "
				values[0] /= whitePoint[0];
			else
				values[0] = values[1] / whitePoint[1];

			// decode component
			if(curve != null)
				values[0] = curve.evaluate(values[0]);
		}

		// clamp output value
		clampOutput(values);
	}
}
