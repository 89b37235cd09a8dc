/*
 * Shape2 holding an array of points; Polyline extends it.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class Polygon extends Shape2
{
	public Polygon(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Returns the stored array, which is null until setPoints runs.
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
