/*
 * Element2 that groups child elements with a layout rectangle and a type string.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.core.base.graphics.Rectangle;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a layout container.
 */
public class Container2 extends Element2
{

	public Container2(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Returns the stored array itself, so edits to it change this container's children.
	 */
	public Element2[] getChildren3()
	{
		return this._children;
	}

	public void setChildren(Element2[] value)
	{
		this._children = value;
	}
	private Element2[] _children;

	/**
	 * _layout starts null, so setLayout must be called first or getLayout throws
	 * NullPointerException; both directions go through copy().
	 */
	public Rectangle getLayout()
	{
		return this._layout.copy();
	}

	public void setLayout(Rectangle value)
	{
		this._layout = value.copy();
	}
	private Rectangle _layout;

	public String getType()
	{
		return this._type;
	}

	public void setType(String value)
	{
		this._type = value;
	}
	private String _type;

}
