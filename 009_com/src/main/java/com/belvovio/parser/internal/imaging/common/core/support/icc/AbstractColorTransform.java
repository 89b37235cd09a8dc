package com.belvovio.parser.internal.imaging.common.core.support.icc;

/**
 * Abstract color transform.
 */
abstract class AbstractColorTransform extends TagBase
{
	/**
	 * Shows that color transform has one channel output. Three channel output elsewhere.
	 */
	protected boolean singleChannel = true;

	/**
	 * Count of color space input channels.
	 */
	protected byte inputChannels = 0;

	/**
	 * Count of color space output channels.
	 */
	protected byte bitDepth = 0;

	/**
	 * Lower value bound.
	 */
	private int minimum = 1061109567;

	/**
	 * Upper value bound.
	 */
	private int maximum = 1061109567;

	/**
	 * Tables A should contain one table per one channel input.
	 */
	protected TransferCurve[] tablesA = null;

	/**
	 * Palette table that contain dimentions for each channel that build scheme.
	 */
	private Clut3D palette = null;

	/**
	 * Tables B should contain one table per one channel for three channel output and one table per three channel for one channel output.
	 */
	protected TransferCurve[] tablesB = null;

	/**
	 * Matix for transforming three channel output to three channel output.
	 */
	private ColorMatrix matix = null;

	/**
	 * Tables C should contain one table per one channel for three channel output and one table per three channel for one channel output.
	 */
	protected TransferCurve[] tablesC = null;

	/**
	 * Gets tables A.
	 * 
	 * @return
	 * Table A.
	 */
	public TransferCurve[] getTablesA()
	{
		if (this.tablesA == null)
		{
			// A tables A uses bitDepth when singleChannel is set and inputChannels otherwise.
			// Tables B and C use the opposite choice. Both counts default to 0. A call made before
			// a subclass sets them therefore caches an empty array, and later calls return that
			// same empty array.
			int len = this.singleChannel ? this.bitDepth : this.inputChannels;
			this.tablesA = new TransferCurve[len];
		}

		return this.tablesA;
	}

	/**
	 * Creates palette.
	 * 
	 * @param inputChannels third argument passed to the palette factory
	 * @param outputChannels fourth argument passed to the palette factory
	 * @return The palette.
	 */
	public Clut3D getPalette(byte inputChannels, byte outputChannels)
	{
		if (this.palette == null)
		{
			// The palette is built only once. Later calls ignore their arguments and return the
			// first palette.
			this.palette = Clut3D.create(this.inputChannels, this.bitDepth, inputChannels, outputChannels);
		}

		return this.palette;
	}

	/**
	 * Gets tables B.
	 * 
	 * @return
	 * Table B.
	 */
	public TransferCurve[] getTablesB()
	{
		if (this.tablesB == null)
		{
			// A byte length from a negative count would make the array creation throw
			// NegativeArraySizeException.
			byte len = this.singleChannel ? this.inputChannels : this.bitDepth;
			this.tablesB = new TransferCurve[len];
		}

		return this.tablesB;
	}

	/**
	 * Gets matrix.
	 * 
	 * @param values
	 * Values to create.
	 * 
	 * @return
	 * The matrix.
	 */
	public ColorMatrix getMatrix(float[] values)
	{
		if (this.matix == null)
		{
			// The matrix is built only once. Later calls ignore values and return the first
			// matrix.
			this.matix = new ColorMatrix(values);
		}

		return this.matix;
	}

	/**
	 * Gets tables C.
	 * 
	 * @return
	 * Table C.
	 */
	public TransferCurve[] getTablesC()
	{
		if (this.tablesC == null)
		{
			byte len = this.singleChannel ? this.inputChannels : this.bitDepth;
			this.tablesC = new TransferCurve[len];
		}

		return this.tablesC;
	}

	/**
	 * Sets value bounds.
	 * 
	 * @param min
	 * Lower bound.
	 * 
	 * @param max
	 * Upper bound.
	 */
	public void setBounds(int min, int max)
	{
		this.minimum = min;
		this.maximum = max;
	}

	/**
	 * Gets value that shows if transform has one channel output. Three channel output elsewhere.
	 */
	public boolean isSingleChannel()
	{
		return this.singleChannel;
	}

	/**
	 * Gets count of color space output channels.
	 */
	public byte getBitDepth()
	{
		return this.bitDepth;
	}

	/**
	 * Returns value that represents if transform is empty. {@inheritDoc}
	 */
	public boolean isEmpty()
	{
		// This class always reports the transform as not empty.
		return false;
	}

	/**
	 * Gets cached A tables, without lazy table creation.
	 */
	public TransferCurve[] getCachedTablesA()
	{
		// The cached getters return null until the matching lazy getter has run.
		return this.tablesA;
	}

	/**
	 * Gets cached B tables, without lazy table creation.
	 */
	public TransferCurve[] getCachedTablesB()
	{
		return this.tablesB;
	}

	/**
	 * Gets cached C tables, without lazy table creation.
	 */
	public TransferCurve[] getCachedTablesC()
	{
		return this.tablesC;
	}

	/**
	 * Gets cached palette, without lazy table creation.
	 */
	public Clut3D getCachedPalette()
	{
		return this.palette;
	}

	/**
	 * Gets cached matix, without lazy matrix creation.
	 */
	public ColorMatrix getCachedMatrix()
	{
		return this.matix;
	}
}
