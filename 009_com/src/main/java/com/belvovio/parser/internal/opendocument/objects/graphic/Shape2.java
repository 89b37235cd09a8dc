/*
 * Base for shapes that adds a GraphicFormat and a bounding rectangle to Element2.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;

/**
 * Represents geometric figures.
 */
public class Shape2 extends Element2
{

	public Shape2(OdfNode parent)
	{
		super(parent);
	}


	/**
	 * Null until setFormat; the format is held by reference, so editing it affects every shape
	 * given the same instance.
	 */
	private GraphicFormat _format;

	public GraphicFormat getFormat()
	{
		return this._format;
	}

	public void setFormat(GraphicFormat value)
	{
		this._format = value;
	}

	/** Holds a bounding rectangle that encloses an object. */
	private RectangleF _bounds = new RectangleF();

	/**
	 * Bounds start as a new RectangleF, so getBounds works before setBounds; both pass through
	 * copy().
	 */
	public RectangleF getBounds()
	{
		return this._bounds.copy();
	}

	public void setBounds(RectangleF value)
	{
		this._bounds = value.copy();
	}

}
