package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a text label.
 */
public class Label extends Shape2
{

	public Label(OdfNode parent)
	{
		super(parent);
	}

	/** Represents a text contained in a label. */
	public final String getText()
	{
		return this._text;
	}

	public final void setText(String value)
	{
		this._text = value;
	}
	private String _text;

	/** Represents a label kind. */
	public int getKind()
	{
		return this._kind;
	}

	public void setKind(int value)
	{
		this._kind = value;
	}
	/**
	 * Kind code, 0 until set. Values are not checked here.
	 */
	private int _kind;

}
