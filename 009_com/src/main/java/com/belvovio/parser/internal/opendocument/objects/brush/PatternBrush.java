/*
 * Brush identified by an int pattern number, reporting kind 2.
 */
package com.belvovio.parser.internal.opendocument.objects.brush;

public class PatternBrush extends Brush
{

	@Override
	public int getKind()
	{
		return 2;
	}

	public final int getPattern()
	{
		return this._pattern;
	}

	public final void setPattern(int value)
	{
		this._pattern = value;
	}
	private int _pattern;

	/**
	 * New instance with the same pattern value.
	 */
	@Override
	public Object deepClone()
	{
		PatternBrush result = new PatternBrush();
		result.setPattern(_pattern);
		return result;
	}
}
