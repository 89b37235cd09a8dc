/*
 * Curve subtype that keeps the inherited point array and adds nothing.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a free-form graphical object.
 */
public class Freeform extends Curve
{
	public Freeform(OdfNode parent)
	{
		super(parent);
	}
}
