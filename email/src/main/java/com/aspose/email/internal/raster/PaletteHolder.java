/*
 * Holds a palette reference exposed through a getter.
 */
package com.aspose.email.internal.raster;

public abstract class PaletteHolder
{
	private Palette palette;
	
	protected PaletteHolder()
	{
	}
	
	public Palette getPalette()
	{
		return palette;
	}
}
