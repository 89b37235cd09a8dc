/*
 * Shape2 subtype for embedded objects; it adds no state of its own.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents an embedded object.
 */
public class Embedded extends Shape2
{

	public Embedded(OdfNode parent)
	{
		super(parent);
	}

}
