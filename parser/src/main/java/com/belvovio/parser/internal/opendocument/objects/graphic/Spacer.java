package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a shape used to separate content.
 */
public class Spacer extends Element2
{

	/**
	 * Only Element2's visibility flag. No size of its own.
	 */
	public Spacer(OdfNode parent)
	{
		super(parent);
	}

}
