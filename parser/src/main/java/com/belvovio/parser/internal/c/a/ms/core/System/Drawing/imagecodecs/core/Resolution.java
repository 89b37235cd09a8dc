package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

/**
 * Defines a horizontal and vertical resolution.
 */
public class Resolution
{
	/**
	 * Horizontal resolution.
	 */
	private double horizontalResolution;

	/**
	 * Vertical resolution.
	 */
	private double verticalResolution;

	/**
	 * Initializes a new instance of the Resolution class.
	 */
	public Resolution()
	{

	}

	/**
	 * Initializes a new instance of the Resolution class.
	 * 
	 * @param horizontalResolution
	 *            Horizontal resolution (X direction).
	 * @param verticalResolution
	 *            Vertical resolution (Y direction).
	 */
	public Resolution(double horizontalResolution, double verticalResolution)
	{
		// Both values are stored as given, with no range check and no fixed unit. The no-argument
		// constructor leaves them at zero.
		this.horizontalResolution = horizontalResolution;
		this.verticalResolution = verticalResolution;
	}

	/**
	 * Gets the horizontal resolution (X direction).
	 * @return the horizontal resolution (X direction)
	 */
	public double getHorizontalResolution()
	{
		return this.horizontalResolution;
	}

	/**
	 * Sets the horizontal resolution (X direction).
	 * @param horizontalResolution the horizontal resolution (X direction)
	 */
	public void setHorizontalResolution(double horizontalResolution)
	{
		// Setters change this instance in place, so a Resolution shared between holders changes
		// for all of them.
		this.horizontalResolution = horizontalResolution;
	}

	/**
	 * Gets the vertical resolution (Y direction).
	 * @return the vertical resolution (Y direction)
	 */
	public double getVerticalResolution()
	{
		return this.verticalResolution;
	}

	/**
	 * Sets the vertical resolution (Y direction).
	 * @param verticalResolution the vertical resolution
	 */
	public void setVerticalResolution(double verticalResolution)
	{
		this.verticalResolution = verticalResolution;
	}
}
