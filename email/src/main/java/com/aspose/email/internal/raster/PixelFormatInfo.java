/*
 * Carries an image width, height and palette, exposed through getters only.
 */
package com.aspose.email.internal.raster;

public class PixelFormatInfo
{
	private int width;
	
	private int height;
	
	private Palette palette;
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public Palette getPalette()
	{
		return palette;
	} 
}
