/*
 * Element2 whose only state is a bounds rectangle set through setBounds.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a picture.
 */
public class Picture extends Element2
{

	public Picture(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Calls copy() on the argument, so a null argument throws NullPointerException.
	 */
	public void setBounds(RectangleF value)
	{
		this._bounds = value.copy();
	}

	private RectangleF _bounds;;
}
