package com.aspose.email.internal.jpeg2;

public class JpegLsePresets
{
	/**
	 * Gets the maximum sample value.
	 * 
	 * <value>
	 * The maximum sample value.
	 * </value>
	 */
	private int maxValue;

	public final int getMaxValue()
	{
		return maxValue;
	}

	public final void setMaxValue(int value)
	{
		maxValue = value;
	}

	/**
	 * Gets threshold for flat region used in local gradient calculations.
	 * 
	 * <value> Threshold for flat region. </value>
	 */
	private int threshold1;

	public final int getThreshold1()
	{
		return threshold1;
	}

	public final void setThreshold1(int value)
	{
		threshold1 = value;
	}

	/**
	 * Gets threshold for near-flat regions used in local gradient calculations.
	 * 
	 * <value> Threshold for near-flat regions. </value>
	 */
	private int threshold2;

	public final int getThreshold2()
	{
		return threshold2;
	}

	public final void setThreshold2(int value)
	{
		threshold2 = value;
	}

	/**
	 * Gets threshold for moderate and strong edge regions used in local gradient calculations.
	 * 
	 * <value>
	 * Threshold for moderate and strong edge regions.
	 * </value>
	 */
	private int threshold3;

	public final int getThreshold3()
	{
		return threshold3;
	}

	public final void setThreshold3(int value)
	{
		threshold3 = value;
	}

	/**
	 * Gets reset value for the adaptive context variables A, B and N.
	 * 
	 * <value> Reset value for the adaptive context variables. </value>
	 */
	private int resetValue;

	public final int getResetValue()
	{
		return resetValue;
	}

	public final void setResetValue(int value)
	{
		resetValue = value;
	}
}
