/*
 * Rectangle2 subtype that only forwards the parent node.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents geometric ellipse.
 */
public class Ellipse extends Rectangle2 {

	public Ellipse(OdfNode parent)
	{
		super(parent);
	}

}
