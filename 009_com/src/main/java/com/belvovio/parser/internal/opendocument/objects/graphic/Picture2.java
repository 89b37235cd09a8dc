/*
 * Shape2 subtype with no state beyond what it inherits.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class Picture2 extends Shape2
{

	public Picture2(OdfNode parent)
	{
		super(parent);
	}

}
