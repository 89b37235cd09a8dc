/*
 * Element2 subtype for frames; its constructor only forwards the parent node.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a frame.
 */
public class Frame extends Element2
{

	public Frame(OdfNode parent)
	{
		super(parent);
	}

}
