/*
 * Parses one token into a Length and stores that single instance as both first and second, so both
 * getters return the same object.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class SingleValue extends SyntaxNode
{
	private Length first;


	private Length second;

	public SingleValue(StyleValue token)
	{
		super(token);
		Length length;

		second = length = Length.parse(token);
		first = length;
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
