/*
 * Holds the stages of a colour transform tag: up to three transfer-curve sets, a lookup table and
 * a matrix. Each getter builds its part on the first request and caches it, while the peek methods
 * return the field as it is, which is null if it was never requested.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

abstract class ColorTransformBase extends IccTagData
{
	protected boolean swapped = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;
	private int rangeMin = 1061109567;
	private int rangeMax = 1061109567;

	protected TransferCurve[] firstCurves = null;
	private ClutElement clut = null;
	protected TransferCurve[] secondCurves = null;
	private ColorMatrix matrixTransform = null;
	protected TransferCurve[] thirdCurves = null;

	public TransferCurve[] getFirstCurves()
	{
		// This set is sized by outputChannels while swapped is true, the reverse of the second and
		// third sets, and its entries start null. Channel counts must be set before the first
		// call, because an array made while they are still 0 stays cached.
		if (firstCurves == null)
			firstCurves = new TransferCurve[!swapped ? inputChannels : outputChannels];

		return firstCurves;
	}

	public ClutElement getClut(byte gridPointsX, byte gridPointsY)
	{
		// Grid sizes matter only on the first call, as do the matrix values in getMatrixTransform;
		// later calls return the cached object whatever they pass.
		if (clut == null)
			clut = ClutElement.create(inputChannels, outputChannels, gridPointsX, gridPointsY);

		return clut;
	}

	public TransferCurve[] getSecondCurves()
	{
		if (secondCurves == null)
			secondCurves = new TransferCurve[swapped ? inputChannels : outputChannels];

		return secondCurves;
	}

	public ColorMatrix getMatrixTransform(float[] matrix)
	{
		if (matrixTransform == null)
			matrixTransform = new ColorMatrix(matrix);

		return matrixTransform;
	}

	public TransferCurve[] getThirdCurves()
	{
		if (thirdCurves == null)
			thirdCurves = new TransferCurve[swapped ? inputChannels : outputChannels];

		return thirdCurves;
	}

    public void setRange(int minX, int maxX)
    {
        rangeMin = minX;
        rangeMax = maxX;
    }

    public boolean isSwapped()
    {
        return swapped;
    }

    public byte getOutputChannels()
    {
        return outputChannels;
    }

    public TransferCurve[] peekFirstCurves()
    {
        return firstCurves;
    }

    public TransferCurve[] peekSecondCurves()
    {
        return secondCurves;
    }

    public TransferCurve[] peekThirdCurves()
    {
        return thirdCurves;
    }

    public ClutElement peekClut()
    {
        return clut;
    }

    public ColorMatrix peekMatrixTransform()
    {
        return matrixTransform;
    }

    public boolean isPassThrough()
    {
		return false;
    }
}
