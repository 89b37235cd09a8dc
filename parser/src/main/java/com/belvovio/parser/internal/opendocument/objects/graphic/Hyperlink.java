package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a graphical hyperlink embedded within an object.
 */
public class Hyperlink extends Element2
{
	
	/**
	 * No state of its own beyond Element2's visibility.
	 */
	public Hyperlink(OdfNode parent)
	{
		super(parent);
	}

}
