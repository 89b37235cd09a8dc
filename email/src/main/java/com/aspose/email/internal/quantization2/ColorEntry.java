/*
 * Mutable holder for one packed color, so map values can be updated in place.
 */
package com.aspose.email.internal.quantization2;

class ColorEntry
{
	private int color;

	public ColorEntry(int color)
	{
		setColor(color);
	}

	public final int getColor()
	{
		return color;
	}

	public final void setColor(int value)
	{
		color = value;
	}
}
