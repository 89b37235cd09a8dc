/*
 * Holds a scaling ratio and a boolean flag; setScale rejects negative values, so zero is the
 * smallest accepted ratio.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.exceptions.ArgumentException2;

public class Scaling implements ScalingSettings
{
	private int scale;
	
	/** 
	 Sets the scaling ratio; it can't be negative.
	*/
	@Override
	public final void setScale(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException2("Scaling ratio can't be less than zero.");
		}
		
		scale = value;
	}
	
	private boolean flag;
	
	@Override
	public final void setFlag(boolean value)
	{
		flag = value;
	}
	
	Scaling()
	{
	}
}
