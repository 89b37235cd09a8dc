/*
 * Runs a colour through a lookup-table pipeline held by a ColorTransformBase: per-channel curves,
 * an optional CLUT, further curves, an optional matrix and final curves. begin prepares each curve
 * set and the CLUT. apply runs the stages in one order, or backwards when the table reports it is
 * swapped.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidLutException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class LutTransform extends ColorTransform {
	private ColorTransformBase lut;
	private TransferCurve[] inputCurves;
	private TransferCurve[] outputCurves;
	private TransferCurve[] postCurves;
	
	public LutTransform(IccTagData dataModel)
	{
		lut = TypeCast.asType(dataModel, ColorTransformBase.class);
		inputCurves = null;
		outputCurves = null;
		postCurves = null;
	}
	
	@Override
	public void begin()
	{
		super.begin();
		
		// begin throws IccInvalidLutException when lut is null, so apply can rely on it
		// afterwards.
		if (lut == null)
		{
			throw new IccInvalidLutException();
		}
		
		// The second curve set is stored as postCurves and the third as outputCurves, matching
		// where apply runs them.
		inputCurves = prepareCurves(lut.peekFirstCurves());
		outputCurves = prepareCurves(lut.peekThirdCurves());
		postCurves = prepareCurves(lut.peekSecondCurves());
		// The CLUT's corner offsets must be built here before any interpolate call.
		if (lut.peekClut() != null)
		{
			lut.peekClut().begin();
		}
	}
	
	// Returns null when every curve is an identity, so the stage can be skipped.
	private static TransferCurve[] prepareCurves(TransferCurve[] source)
	{
		if (source != null)
		{
			for (TransferCurve i : source)
			{
				i.begin();
			}
			for (TransferCurve i : source)
			{
				if (!i.isIdentity())
				{
					return source;
				}
			}
		}
		return null;
	}
	
	@Override
	public void apply(float[] buffer)
	{
		applyMatrixIfForward(buffer);
		
		// The swapped order runs the stages backwards, and the matrix and postCurves are applied
		// only when the lut type byte is 3.
		if (lut.isSwapped())
		{
			applyCurves(buffer, outputCurves);
			if (TypeCast.toInt32(Byte.valueOf(lut.getLutType()), 6) == 3)
			{
				applyElement(buffer, lut.peekMatrixTransform());
				applyCurves(buffer, postCurves);
			}
			applyClut(buffer, lut.peekClut());
			applyCurves(buffer, inputCurves);
		}
		else
		{
			applyCurves(buffer, inputCurves);
			applyClut(buffer, lut.peekClut());
			applyCurves(buffer, postCurves);
			applyElement(buffer, lut.peekMatrixTransform());
			applyCurves(buffer, outputCurves);
		}
		
		postProcess(buffer);
	}
	
	@Override
	public boolean usesLabLut()
	{
		return lut.isPassThrough();
	}
	
	private static void applyCurves(float[] buffer, TransferCurve[] curves)
	{
		if (curves != null)
		{
			// Curve i acts on buffer[i], so buffer needs at least as many entries as there are
			// curves.
			for (int i = 0; i < curves.length; i++)
			{
				buffer[i] = curves[i].evaluate(buffer[i]);
			}
		}
	}
	
	private static void applyElement(float[] buffer, ColorMatrix element)
	{
		if (element != null)
		{
			element.apply(buffer);
		}
	}
	
	private static void applyClut(float[] buffer, ClutElement clut)
	{
		if (clut != null)
		{
			clut.interpolate(buffer);
		}
	}
}
