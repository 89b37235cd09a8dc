/*
 * Runs a value through a LUT tag's stages between the base preProcess and postProcess: optional
 * gamut clipping, then curve sets, a matrix and a CLUT. Their order depends on isMonochrome, the
 * tag type, the channel counts and which parts are present. The constructor only stores the tag,
 * so prepare must run first to reset all three curve sets and compute the CLUT offsets. Every
 * stage works in place on the caller's array.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.icc.clut.Clut;
import com.aspose.email.internal.icc.clut.ColorMatrix;
import com.aspose.email.internal.icc.tags.Lut16Type;
import com.aspose.email.internal.icc.tags.Lut8Type;
import com.aspose.email.internal.icc.tags.LutTag;
import com.aspose.email.internal.icc.tags.TagType;
import com.aspose.email.internal.icc.tags.ToneCurve;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.errors.ChecksumException;
import com.aspose.email.internal.lang.TypeCaster;

class LutTransform extends ColorTransform
{
	private LutTag lut;
	/**
	 * Created only when create passed a non-null adaptation tag; it clips each value before the
	 * LUT stages.
	 */
	private Pipeline pipeline = null;
	/**
	 * outputCurves holds getCurvesA, inputCurves holds getCurvesM and midCurves holds getCurvesB.
	 * Each branch of transform picks which set runs first.
	 */
	private ToneCurve[] outputCurves;
	private ToneCurve[] inputCurves;
	private ToneCurve[] midCurves;
	private ColorMatrix matrix;

	public LutTransform(TagType function, TagType adaptation)
	{
		lut = TypeCaster.cast(function, LutTag.class);

		outputCurves = null;
		inputCurves = null;
		midCurves = null;
		matrix = null;

		if (adaptation != null)
		{
			pipeline = new Pipeline();
		}
	}

	@Override
	public void prepare()
	{
		super.prepare();

		// This check follows super.prepare, so the base scale, offset and adapter are already
		// processed when a missing LUT throws ChecksumException.
		if (lut == null)
		{
			throw new ChecksumException();
		}

		outputCurves = prepareCurves(lut.getCurvesA());
		inputCurves = prepareCurves(lut.getCurvesM());
		midCurves = prepareCurves(lut.getCurvesB());

		if (lut.getClut() != null)
		{
			lut.getClut().computeOffsets();
		}
	}

	@Override
	public void transform(float[] source)
	{
		preProcess(source);

		if (pipeline != null)
		{
			pipeline.apply(source);
		}

		/* @formatter:off */
		if (lut.isMonochrome())
		{
			// When isMonochrome is true, M curves run first on the input channels and A curves run
			// last on the output channels. For Lut16Type and Lut8Type the order is matrix, M,
			// CLUT, A, with each null part skipped.
			if (TypeCaster.isInstance(lut, Lut16Type.class) || TypeCaster.isInstance(lut, Lut8Type.class))
			{
				applyMatrix(source, lut.getMatrix());
				applyCurves(source, inputCurves, lut.getInputChannels() & 255);
				applyClut(source, lut.getClut());
				applyCurves(source, outputCurves, lut.getOutputChannels() & 255);
			}
			else if ((lut.getOutputChannels() & 255) > 3)
			{
				// With more than three output channels the outputChannels==3 test below cannot
				// hold, so the matrix runs only when midCurves has three entries. If neither stage
				// set here is complete, no LUT stage runs.
				if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null) && (lut.getClut() != null) && (outputCurves != null))
				{
					applyCurves(source, inputCurves, lut.getInputChannels() & 255);

					if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, lut.getMatrix());
					}

					applyCurves(source, midCurves, lut.getInputChannels() & 255);
					applyClut(source, lut.getClut());
					applyCurves(source, outputCurves, lut.getOutputChannels() & 255);
				}
				else if ((inputCurves != null) && (lut.getClut() != null) && (outputCurves != null))
				{
					applyCurves(source, inputCurves, lut.getInputChannels() & 255);
					applyClut(source, lut.getClut());
					applyCurves(source, outputCurves, lut.getOutputChannels() & 255);
				}
			}
			else if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null) && (lut.getClut() != null) && (outputCurves != null))
			{
				applyCurves(source, inputCurves, lut.getInputChannels() & 255);

				if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
				{
					applyMatrix(source, lut.getMatrix());
				}

				applyCurves(source, midCurves, lut.getInputChannels() & 255);
				applyClut(source, lut.getClut());
				applyCurves(source, outputCurves, lut.getOutputChannels() & 255);
			}
			else if ((inputCurves != null) && (lut.getClut() != null) && (outputCurves != null))
			{
				applyCurves(source, inputCurves, lut.getInputChannels() & 255);
				applyClut(source, lut.getClut());
				applyCurves(source, outputCurves, lut.getOutputChannels() & 255);
			}
			else if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null))
			{
				applyCurves(source, inputCurves, lut.getInputChannels() & 255);

				if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
				{
					applyMatrix(source, lut.getMatrix());
				}

				// Without a CLUT, the B curves run over the output channel count rather than the
				// input count.
				applyCurves(source, midCurves, lut.getOutputChannels() & 255);
			}
			else if (inputCurves != null)
			{
				applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
			}
		}
		else if (TypeCaster.isInstance(lut, Lut16Type.class) || TypeCaster.isInstance(lut, Lut8Type.class))
		{
			// When isMonochrome is false the order is reversed: A curves run first on the input
			// channels and M curves run last on the output channels, with B curves and the matrix
			// after the CLUT.
			applyMatrix(source, lut.getMatrix());
			applyCurves(source, outputCurves, lut.getInputChannels() & 255);
			applyClut(source, lut.getClut());
			applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
		}
		else if ((lut.getInputChannels() & 255) > 3)
		{
			if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null) && (lut.getClut() != null) && (outputCurves != null))
			{
				applyCurves(source, outputCurves, lut.getInputChannels() & 255);
				applyClut(source, lut.getClut());
				applyCurves(source, midCurves, lut.getOutputChannels() & 255);

				if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
				{
					applyMatrix(source, lut.getMatrix());
				}

				applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
			}
			else if ((inputCurves != null) && (lut.getClut() != null) && (outputCurves != null))
			{
				applyCurves(source, outputCurves, lut.getInputChannels() & 255);
				applyClut(source, lut.getClut());
				applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
			}
		}
		else if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null) && (lut.getClut() != null) && (outputCurves != null))
		{
			applyCurves(source, outputCurves, lut.getInputChannels() & 255);
			applyClut(source, lut.getClut());
			applyCurves(source, midCurves, lut.getInputChannels() & 255);

			if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
			{
				applyMatrix(source, lut.getMatrix());
			}

			applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
		}
		else if ((inputCurves != null) && (lut.getClut() != null) && (outputCurves != null))
		{
			applyCurves(source, outputCurves, lut.getInputChannels() & 255);
			applyClut(source, lut.getClut());
			applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
		}
		else if ((inputCurves != null) && (lut.getMatrix() != null) && (midCurves != null))
		{
			applyCurves(source, midCurves, lut.getInputChannels() & 255);

			if ((lut.getOutputChannels() & 255) == 3 || midCurves.length == 3)
			{
				applyMatrix(source, lut.getMatrix());
			}

			applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
		}
		else if (inputCurves != null)
		{
			// The last fallback runs the M curves alone. If those are missing too, the value is
			// only clipped and pre- and post-processed.
			applyCurves(source, inputCurves, lut.getOutputChannels() & 255);
		}
		/* @formatter:on */

		postProcess(source);
	}

	/**
	 * Resets each curve in place and returns the same array. A null set stays null, and the stage
	 * helpers skip it.
	 */
	private static ToneCurve[] prepareCurves(ToneCurve[] curves)
	{
		ToneCurve[] curs = curves;

		if (curves != null)
		{
			for (int i = 0; i < curves.length; i++)
			{
				curs[i].reset();
			}
		}

		return curs;
	}

	/**
	 * Curve i maps channel i for the first count channels, with each result clamped by clampUnit.
	 * count is a channel byte masked to 0–255, so it must not exceed the length of values or
	 * curves.
	 */
	private static void applyCurves(float[] values, ToneCurve[] curves, int count)
	{
		if (curves != null)
		{
			for (int i = 0; i < count; i++)
			{
				values[i] = ColorMath.clampUnit(curves[i].evaluate(values[i]));
			}
		}
	}

	private static void applyMatrix(float[] values, ColorMatrix matrix)
	{
		if (matrix != null)
		{
			matrix.transform(values);
		}
	}

	private static void applyClut(float[] values, Clut clut)
	{
		if (clut != null)
		{
			clut.interpolate(values);
		}
	}

	/**
	 * True when the LUT has a CLUT, which makes applyAdaptation use the LUT-scaled Lab
	 * conversions.
	 */
	@Override
	public boolean usesLutPipeline()
	{
		return lut.hasClut();
	}
}
