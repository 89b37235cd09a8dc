package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.icc.clut.Clut;
import com.aspose.email.internal.icc.clut.ColorMatrix;

/**
 * Represents ICC profile's color Look-Up Table.
 */
public abstract class LutTag extends TagType
{

	/**
	 * Flag that determines if LUT is monochrome.
	 */
	protected boolean monochrome = true;

	/**
	 * Number of input channels for LUT.
	 */
	protected byte inputChannels = 0;

	/**
	 * Number of output channels of LUT.
	 */
	protected byte outputChannels = 0;

	/**
	 * 1D curves of set A
	 */
	protected ToneCurve[] curvesA = null;

	/**
	 * 1D curves of set B
	 */
	protected ToneCurve[] curvesB = null;

	/**
	 * 1D curves of set M
	 */
	protected ToneCurve[] curvesM = null;

	/**
	 * CLUT (Color Look-Up Table) for N-dimensional LUTs
	 */
	private Clut clutCache = null;

	private ColorMatrix matrixCache = null;

	private long encodingFlagsA = 0x3F3F3F3F;

	private long encodingFlagsB = 0x3F3F3F3F;

	/**
	 * Each ensure method creates its value on the first call and caches it. Channel counts must
	 * already be read, or an array of the wrong length is kept. When not monochrome, set A is
	 * sized by input channels and sets B and M by output channels; when monochrome, the reverse.
	 */
	public final ToneCurve[] ensureCurvesA()
	{
		ToneCurve[] value = curvesA;
		if (value == null)
		{
			value = new ToneCurve[!monochrome ? inputChannels : outputChannels];
			curvesA = value;
		}

		return value;
	}

	/**
	 * Channel counts, grid points and entry size take effect only on the first call. Later calls
	 * return the cached CLUT.
	 */
	public final Clut ensureClut(byte gridPointsX, byte bytesPerEntry)
	{
		Clut value = clutCache;
		if (value == null)
		{
			value = Clut.create(inputChannels, outputChannels, gridPointsX, bytesPerEntry);
			clutCache = value;
		}

		return value;
	}

	public final ToneCurve[] ensureCurvesB()
	{
		ToneCurve[] value = curvesB;
		if (value == null)
		{
			value = new ToneCurve[monochrome ? inputChannels : outputChannels];
			curvesB = value;
		}

		return value;
	}

	/**
	 * values is used only on the first call. Later calls return the cached matrix.
	 */
	public final ColorMatrix ensureMatrix(float[] values)
	{
		ColorMatrix value = matrixCache;
		if (value == null)
		{
			value = new ColorMatrix(values);
			matrixCache = value;
		}

		return value;
	}

	/**
	 * Sets the encoding flags for inputs and outputs.
	 *
	 * @param flagsForInputs  - encoding flags used for input format
	 * @param flagsForOutputs - encoding flags used for output format
	 */
	public void setEncodingFlags(long flagsForInputs, long flagsForOutputs)
	{
		this.encodingFlagsA = flagsForInputs;
		this.encodingFlagsB = flagsForOutputs;
	}

	public final ToneCurve[] ensureCurvesM()
	{
		ToneCurve[] value = curvesM;
		if (value == null)
		{
			value = new ToneCurve[monochrome ? inputChannels : outputChannels];
			curvesM = value;
		}

		return value;
	}

	public final boolean isMonochrome()
	{
		return monochrome;
	}

	public final byte getInputChannels()
	{
		return inputChannels;
	}

	public final byte getOutputChannels()
	{
		return outputChannels;
	}

	public final ToneCurve[] getCurvesA()
	{
		return curvesA;
	}

	public final ToneCurve[] getCurvesB()
	{
		return curvesB;
	}

	public final ToneCurve[] getCurvesM()
	{
		return curvesM;
	}

	public final Clut getClut()
	{
		return clutCache;
	}

	public final ColorMatrix getMatrix()
	{
		return matrixCache;
	}

	/**
	 * Subclasses that carry a CLUT override this; Lut16Type returns true.
	 */
	public boolean hasClut()
	{
		return false;
	}
}
