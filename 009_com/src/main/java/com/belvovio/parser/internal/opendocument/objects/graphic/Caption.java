/*
 * Shape2 carrying a caption string set through setText; the constructor only forwards the parent
 * node.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a caption.
 */
public class Caption extends Shape2
{

	public Caption(OdfNode parent)
	{
		super(parent);
	}

	/** Sets the caption text. */
	public final void setText(String value)
	{
		this._text = value;
	}
	private String _text;

}
