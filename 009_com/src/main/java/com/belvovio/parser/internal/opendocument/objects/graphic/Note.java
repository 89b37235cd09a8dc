/*
 * Shape2 holding a single text string, null until setText is called.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class Note extends Shape2
{
	public Note(OdfNode parent)
	{
		super(parent);
	}

	/** Gets a text contained in the note. */
	public final String getText()
	{
		return this._text;
	}

	public final void setText(String value)
	{
		this._text = value;
	}
	private String _text;

}
