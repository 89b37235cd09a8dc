/*
 * Shape2 subtype for charts that adds nothing beyond passing the parent node up.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a chart.
 */
public class Chart extends Shape2
{

	public Chart(OdfNode parent)
	{
		super(parent);
	}

}
