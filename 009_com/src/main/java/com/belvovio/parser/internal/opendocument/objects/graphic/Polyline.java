package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a collection of lines that form a single graphical object.
 */
public class Polyline extends Polygon
{

	/**
	 * Adds nothing to Polygon. Points come from the inherited getPoints.
	 */
	public Polyline(OdfNode parent)
	{
		super(parent);
	}

}
