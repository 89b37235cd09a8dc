package com.aspose.email;

/**
 * A range of message sizes in kilobytes; a bound of 0 means no bound.
 */
public final class SizeRange
{
	private int minimumSize;
	private int maximumSize;

	/**
	 * Gets the smallest size.
	 */
	public int getMinimumSize()
	{
		return minimumSize;
	}

	public void setMinimumSize(int value)
	{
		minimumSize = value;
	}

	/**
	 * Gets the largest size.
	 */
	public int getMaximumSize()
	{
		return maximumSize;
	}

	public void setMaximumSize(int value)
	{
		maximumSize = value;
	}
}
