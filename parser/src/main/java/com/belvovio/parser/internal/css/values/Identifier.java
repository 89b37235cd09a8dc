/*
 * Wraps a resource identifier string that getText returns unchanged; Converter receives instances
 * of it.
 */
package com.belvovio.parser.internal.css.values;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;

public class Identifier extends Marker
{
	private final String text;

	public Identifier(String resourceIdentifier)
	{
		this.text = resourceIdentifier;
	}

	public String getText()
	{
		return text;
	}
}
