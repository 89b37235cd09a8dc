/*
 * Single-color brush, kind 1; GraphicFormat's constructor gives one to the default pen.
 */
package com.belvovio.parser.internal.opendocument.objects.brush;

public class SolidBrush extends Brush
{

	@Override
	public int getKind()
	{
		return 1;
	}

	public final int getColor()
	{
		return this._color;
	}

	public final void setColor(int value)
	{
		this._color = value;
	}
	private int _color;

	/**
	 * The clone holds only the copied color.
	 */
	@Override
	public Object deepClone()
	{
		SolidBrush result = new SolidBrush();
		result.setColor(_color);
		return result;
	}
}
