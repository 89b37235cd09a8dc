/*
 * Runs a LUT tag's stages (curve sets, matrix and lookup table) over a component vector in place.
 * The constructor keeps the primary tag as a MultiCurveTag and adds a TransformPipeline only when
 * a secondary tag was given. prepare resets the three curve sets and prepares the lookup table.
 * transform then picks a stage order from the tag's shared flag, its kind and which stages exist.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.c.a.i.t.curvetags.Lut16Tag;
import com.belvovio.parser.internal.c.a.i.t.curvetags.Lut8Tag;
import com.belvovio.parser.internal.c.a.i.t.curvetags.MultiCurveTag;
import com.belvovio.parser.internal.c.a.i.t.curvetags.TagBase;
import com.belvovio.parser.internal.c.a.i.t.curvetags.ToneCurve;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidLutException;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorMath;
import com.belvovio.parser.internal.core.shared.lib.system.stages.CurveStage;
import com.belvovio.parser.internal.core.shared.lib.system.stages.FinalStage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Implements LUT based color transformation.
 */
class LutColorTransform extends ColorTransform
{
	/**
	 * The curve sets are read as A into inputCurves, B into clutCurves and C into outputCurves.
	 */
	private MultiCurveTag lut;
	private TransformPipeline pipeline = null;
	private ToneCurve[] inputCurves;
	private ToneCurve[] outputCurves;
	private ToneCurve[] clutCurves;
	private CurveStage finalStage;

	/**
	 * Only the presence of secondaryTag is used; its content is not kept.
	 */
	public LutColorTransform(TagBase primaryTag, TagBase secondaryTag)
	{
		super();
		lut = TypeHelper.CastTo(primaryTag, MultiCurveTag.class);

		inputCurves = null;
		outputCurves = null;
		clutCurves = null;
		finalStage = null;
		if (secondaryTag != null)
		{
			pipeline = new TransformPipeline();
		}
	}

	@Override
	public void prepare()
	{
		super.prepare();
		// Throws InvalidLutException when the primary tag gave no MultiCurveTag.
		if (lut == null)
		{
			throw new InvalidLutException();
		}
		inputCurves = prepareCurves(lut.peekCurvesA());
		outputCurves = prepareCurves(lut.peekCurvesC());
		clutCurves = prepareCurves(lut.peekCurvesB());
		if (lut.peekLut() != null)
		{
			lut.peekLut().prepare();
		}
	}

	@Override
	public void transform(float[] components)
	{
		applyBefore(components);
		if (pipeline != null)
		{
			pipeline.apply(components);
		}

		// Shared tags apply the C curves before the lookup table and the A curves after it;
		// non-shared tags do the reverse.
		if (lut.isShared())
		{
			// Lut16 and Lut8 tags always run matrix, curves, lookup table, curves. Each helper
			// skips a null stage.
			if (TypeHelper.IsInstance(lut, Lut16Tag.class) || TypeHelper.IsInstance(lut, Lut8Tag.class))
			{
				applyCurveStage(components, lut.peekMatrix());
				// The 0xff mask keeps the low eight bits of a channel count, so -1 becomes 255.
				applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
				applyStage(components, lut.peekLut());
				applyCurves(components, inputCurves, lut.getOutputChannels() & 0xff);
			}
			else
			{
				// With more than three output channels, only the full chain or the A/CLUT/C chain
				// is tried. With neither present, only applyBefore and applyAfter touch the
				// vector.
				if ((lut.getOutputChannels() & 0xff) > 3)
				{
					if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
						// The matrix runs only when the tag has three output channels or the B set
						// holds three curves.
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, clutCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, inputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, inputCurves, lut.getOutputChannels() & 0xff);
					}
				}
				else
				{
					if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, clutCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, inputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, inputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null))
					{
						applyCurves(components, outputCurves, lut.getInputChannels() & 0xff);
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, clutCurves, lut.getOutputChannels() & 0xff);
					}
					else if (outputCurves != null)
					{
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
				}
			}

		}
		else
		{
			if (TypeHelper.IsInstance(lut, Lut16Tag.class) || TypeHelper.IsInstance(lut, Lut8Tag.class))
			{
				applyCurveStage(components, lut.peekMatrix());
				applyCurves(components, inputCurves, lut.getInputChannels() & 0xff);
				applyStage(components, lut.peekLut());
				applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
			}
			else
			{
				// The non-shared branch is chosen by input channels, mirroring the shared branch's
				// use of output channels.
				if ((lut.getInputChannels() & 0xff) > 3)
				{
					if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, inputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, clutCurves, lut.getOutputChannels() & 0xff);
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, inputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
				}
				else
				{
					if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, inputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, clutCurves, lut.getInputChannels() & 0xff);
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekLut() != null) && (inputCurves != null))
					{
						applyCurves(components, inputCurves, lut.getInputChannels() & 0xff);
						applyStage(components, lut.peekLut());
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
					else if ((outputCurves != null) && (lut.peekMatrix() != null) && (clutCurves != null))
					{
						applyCurves(components, clutCurves, lut.getInputChannels() & 0xff);
						if (((lut.getOutputChannels() & 0xff) == 3) || (clutCurves.length == 3))
						{
							applyCurveStage(components, lut.peekMatrix());
						}
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
					else if (outputCurves != null)
					{
						applyCurves(components, outputCurves, lut.getOutputChannels() & 0xff);
					}
				}
			}

		}
		applyAfter(components);
	}

	/**
	 * Resets each curve in place and returns the same array, so the fields share curve objects
	 * with the tag. A null set passes through.
	 */
	private static ToneCurve[] prepareCurves(ToneCurve[] source)
	{
		ToneCurve[] result = source;
		if (source != null)
		{
			for (int i = 0; i < source.length; i++)
			{
				result[i].reset();
			}
		}
		return result;
	}

	/**
	 * Evaluates the first length curves on the first length entries, clamping each result with
	 * clampToUnit. Both arrays must hold at least length entries; for example, length 4 touches
	 * entries 0 to 3.
	 */
	private static void applyCurves(float[] data, ToneCurve[] input, int length)
	{
		if (input != null)
		{
			for (int i = 0; i < length; i++)
			{
				data[i] = ColorMath.clampToUnit(input[i].evaluate(data[i]));
			}
		}
	}

	/**
	 * Accepts null so transform can pass absent stages straight through.
	 */
	private static void applyStage(float[] data, FinalStage stage)
	{
		if (stage != null)
		{
			stage.apply(data);
		}
	}

	private static void applyCurveStage(float[] data, CurveStage stage)
	{
		if (stage != null)
		{
			stage.apply(data);
		}
	}

	@Override
	public boolean needsWhitePoint()
	{
		// An identity LUT makes adjust use the adapted Lab conversions.
		return lut.isIdentity();
	}
}
