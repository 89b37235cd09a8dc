package com.aspose.ms.icc.profile;

/**
 * Base class for tags that have transform pipeline.
 */
abstract class TransformTag extends ProfileElement
{

	/**
	 * Selects which channel count sizes each set of curves.
	 */
	protected boolean isFlagSet = true;
	/**
	 * Number of input channels.
	 */
	protected byte inputChannels = 0;
	/**
	 * Number of output channels.
	 */
	protected byte outputChannels = 0;
	/**
	 * Primary usage key.
	 */
	private long primaryKey = 0x3F3F3F3F;
	/**
	 * Secondary usage key.
	 */
	private long secondaryKey = 0x3F3F3F3F;
	/**
	 * Input curves.
	 */
	protected ToneCurve [] curvesA = null;
	/**
	 * Color lookup table.
	 */
	private Clut clut = null;
	/**
	 * B curves.
	 */
	protected ToneCurve [] curvesB = null;
	/**
	 * Color matrix.
	 */
	private ColorMatrix matrix = null;
	/**
	 * C curves.
	 */
	protected ToneCurve [] curvesC = null;

	/**
	 * Input curves, created on first use.
	 *
	 * @return input curves.
	 */
	public   ToneCurve [] getInputCurves()
	{
		if (this.curvesA == null)
		{
			this.curvesA = new ToneCurve [
				!isFlagSet ? (inputChannels & 0xff) : (outputChannels & 0xff)];
		}
		return this.curvesA;
	}


	/**
	 * Color lookup table, created on first use.
	 *
	 * @param gridPoints number of points in CLUT for each side of cube.
	 * @param precision precision code.
	 * @return CLUT object.
	 */
	public   Clut getClut(byte gridPoints, byte precision)
	{
		if (this.clut== null)
		{
			this.clut = Clut.create(inputChannels, outputChannels, gridPoints, precision);
		}
		return this.clut;
	}


	/**
	 * B curves, created on first use.
	 *
	 * @return B curves.
	 */
	public   ToneCurve [] getCurvesB()
	{
		if (this.curvesB == null)
		{
			this.curvesB = new ToneCurve [
				isFlagSet ? (inputChannels & 0xff) : (outputChannels & 0xff)];
		}
		return curvesB;
	}


	/**
	 * Transformation matrix, created on first use.
	 *
	 * @param values matrix values as a flat two-dimensional array.
	 * @return matrix object.
	 */
	public   ColorMatrix getMatrix(float [] values)
	{
		if (this.matrix== null)
		{
			this.matrix = new ColorMatrix(values);
		}
		return this.matrix;
	}


	/**
	 * C curves, created on first use.
	 *
	 * @return C curves.
	 */
	public   ToneCurve [] getCurvesC()
	{
		if (this.curvesC== null)
		{
			this.curvesC = new ToneCurve [
				isFlagSet ? (inputChannels & 0xff) : (outputChannels & 0xff)];
		}
		return curvesC;
	}


	/**
	 * Saves keys for tag usage identification.
	 *
	 * @param primaryKey primary key.
	 * @param secondaryKey secondary key.
	 */
	public   void setKeys(long primaryKey, long secondaryKey)
	{
		this.primaryKey = primaryKey;
		this.secondaryKey = secondaryKey;
	}

	public   boolean isAbsolute()
	{
		return false;
	}

	/**
	 * Flag that selects which channel count sizes each set of curves.
	 */
	public   boolean isFlagSet()
	{
		return isFlagSet;
	}

	/**
	 * Input channels count.
	 */
	public   byte getInputChannels()
	{
		return inputChannels;
	}

	/**
	 * Output channels count.
	 */
	public   byte getOutputChannels()
	{
		return outputChannels;
	}

	/**
	 * Input curves as stored.
	 */
	public   ToneCurve [] getInputCurvesRaw()
	{
		return curvesA;
	}

	/**
	 * B curves as stored.
	 */
	public   ToneCurve [] getCurvesBRaw()
	{
		return curvesB;
	}

	/**
	 * C curves as stored.
	 */
	public   ToneCurve [] getCurvesCRaw()
	{
		return curvesC;
	}

	/**
	 * CLUT data.
	 */
	public   Clut getClutRaw()
	{
		return clut;
	}

	/**
	 * Color matrix data.
	 */
	public   ColorMatrix getMatrixRaw()
	{
		return matrix;
	}
}
