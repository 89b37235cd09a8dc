/*
 * Passes the token to SyntaxNode and exposes two Length fields, first and second, through getters.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class RangeValue extends SyntaxNode
{
	private Length second;
	private Length first;


	public RangeValue(StyleValue token)
	{
		super(token);
	}

	public Length getFirst()
	{
		return first;
	}

	public Length getSecond()
	{
		return second;
	}
}
