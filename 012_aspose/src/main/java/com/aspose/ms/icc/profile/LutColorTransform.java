/*
 * Applies an ICC LUT transform tag to one color through up to five stages: input curves, a color
 * lookup table, B curves, a matrix and C curves. The constructor only keeps the tag. initialize
 * must run before transform, because it prepares the curve sets and the lookup table's offsets.
 * When the tag's flag is set, the stages run in reverse order.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.ms.TypeUtil;

/**
* Implements interpretation of the LUT-based ICC color transform
*/
class LutColorTransform extends ColorSpace
{
	private TransformTag transformTag;

	private ToneCurve[] inputCurves;
	private ToneCurve[] curvesC;
	private ToneCurve[] curvesB;

	public LutColorTransform(ProfileElement tagData)
	{
		// tryCast leaves the field null for any other element type. The missing tag is reported
		// only later, by initialize.
		transformTag = TypeUtil.tryCast(tagData, TransformTag.class);

		inputCurves = null;
		curvesC = null;
		curvesB = null;
	}

	@Override
	public void initialize()
	{
		super.initialize();

		if(transformTag == null)
			throw new MissingLutException();

		// Each curve set becomes null when it is absent or made only of identity curves, so
		// transform skips that stage.
		inputCurves = prepareCurves(transformTag.getInputCurvesRaw());
		curvesC = prepareCurves(transformTag.getCurvesCRaw());
		curvesB = prepareCurves(transformTag.getCurvesBRaw());

		if(transformTag.getClutRaw() != null)
			transformTag.getClutRaw().computeOffsets();
	}

	// resets the curves; returns null when all of them are identity curves
	private static ToneCurve[] prepareCurves(ToneCurve[] curves)
	{
		// Every curve is reset before any isIdentity check. An empty array also yields null.
		if(curves != null)
		{
			for(ToneCurve curve : curves)
				curve.reset();

			for(ToneCurve curve : curves)
				if(!curve.isIdentity())
					return curves;
		}

		return null;
	}

	@Override
	public void transform(float[] values)
	{
		clampInput(values);

		// The reverse path runs the forward stages backwards. The matrix and B curves are used
		// only when there are three output channels.
		if(transformTag.isFlagSet())
		{
			// reverse LUT case
			applyCurves(values, curvesC);

			if(transformTag.getOutputChannels() == 3) // Matrix component is only applied in 3 channel case
			{
				applyMatrix(values, transformTag.getMatrixRaw());
				applyCurves(values, curvesB);
			}

			applyClut(values, transformTag.getClutRaw());
			applyCurves(values, inputCurves);
		}
		else
		{
			// forward LUT case
			applyCurves(values, inputCurves);
			applyClut(values, transformTag.getClutRaw());
			applyCurves(values, curvesB);
			applyMatrix(values, transformTag.getMatrixRaw());
			applyCurves(values, curvesC);
		}

		clampOutput(values);
	}

	@Override
	public boolean isLutBased()
	{
		return transformTag.isAbsolute();
	}

	private static void applyCurves(float[] values, ToneCurve[] curves)
	{
		if(curves != null)
		{
			for(int i = 0; i < curves.length; i++)
			{
				// Values are indexed by curve position, so the number of curves must not exceed
				// the length of values.
				values[i] = curves[i].evaluate(values[i]);
			}
		}
	}

	private static void applyMatrix(float[] values, ColorMatrix matrix)
	{
		if(matrix != null)
		{
			matrix.transform(values);
		}
	}

	private static void applyClut(float[] values, Clut clut)
	{
		if(clut != null)
		{
			clut.interpolate(values);
		}
	}
}
