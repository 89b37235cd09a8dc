package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Base class for graphical objects.
 */
public class Element2 extends OdfNode
{

	public Element2(OdfNode node)
	{
		super(node);
	}

	/**
	 * Gets a value indicating whether the element is visible.
	 */
	public boolean isVisible()
	{
		return this._visible;
	}

	public void setVisible(boolean value)
	{
		this._visible = value;
	}
	/**
	 * Elements start visible. Only setVisible(false) hides them.
	 */
	private boolean _visible = true;

}
