package com.aspose.email;

class RatioValue extends AbstractIntRange
{
	private final double ratio;

	/**
	 Initializes a new instance of the RatioValue class.
	
	 @param min The min.
	 @param max The max.
	 @param ratio The ratio.
	*/
	public RatioValue(int min, int max, double ratio)
	{
		super(min, max);
		this.ratio = ratio;
	}

	/**
	 Gets the ratio.
	 @return The ratio.
	*/
	public final double getRatio()
	{
		return ratio;
	}
}
