/*
 * Plain font description: a name, an integer height and bold, italic and underline flags.
 * GraphicFormat creates one per format and copies all five values field by field in its copy
 * method.
 */
package com.belvovio.parser.internal.opendocument.objects.font;

public class Font2
{

	public final String getName()
	{
		return this._name;
	}

	public final void setName(String value)
	{
		this._name = value;
	}
	private String _name;

	public final int getHeight()
	{
		return this._height;
	}

	public final void setHeight(int value)
	{
		this._height = value;
	}
	/**
	 * An int, so fractional heights are not kept; the flags default to false and the name to null.
	 */
	private int _height;

	public final boolean getBold()
	{
		return this._bold;
	}

	public final void setBold(boolean value)
	{
		this._bold = value;
	}
	private boolean _bold;

	public final boolean getItalic()
	{
		return this._italic;
	}

	public final void setItalic(boolean value)
	{
		this._italic = value;
	}
	private boolean _italic;

	public final boolean getUnderline()
	{
		return this._underline;
	}

	public final void setUnderline(boolean value)
	{
		this._underline = value;
	}
	private boolean _underline;

}
