/*
 * Holds two packed colors: a default color left at zero and a fill color starting as opaque white.
 */
package com.aspose.email.internal.raster;

import java.awt.Color;

public class ColorSettings
{
	private int defaultColor;
	
	private int fillColor = ColorUtils.packColor(Color.WHITE);
	
	public int getDefaultColor()
	{
		return defaultColor;
	}
	
	public int getFillColor()
	{
		return fillColor;
	}
}
