/*
 * Element2 holding an array of points; Freeform extends it.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;

/**
 * Represents joined set of line segments.
 */
public class Curve extends Element2
{

	public Curve(OdfNode parent)
	{
		super(parent);
	}


	/**
	 * The array is stored and returned as given, and stays null until set.
	 */
	public PointF[] getPoints()
	{
		return this._points;
	}

	public void setPoints(PointF[] value)
	{
		this._points = value;
	}
	private PointF[] _points;

}
