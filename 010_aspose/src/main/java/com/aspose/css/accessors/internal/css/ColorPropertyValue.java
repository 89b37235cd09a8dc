/*
 * Wraps a color token: a token the base class marks as special sets isNone, and any other token
 * keeps the ColorNode from getValue.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.ColorNode;
import com.aspose.css.StyleValue;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class ColorPropertyValue extends SyntaxNode
{


	private ColorNode function;

	private boolean isNone;

	public ColorPropertyValue(StyleValue token)
	{
		super(token);
		if (isSpecialFunction())
		{
			isNone = true;
		}
		else
		{
			function = getValue();
		}
	}

	public boolean isNone()
	{
		return isNone;
	}

	/**
	 * Meaningful only when isNone is false, since function is set only in that case.
	 */
	public ColorValue getValueType()
	{
		return function.getColor();
	}

	public ColorNode getFunction()
	{
		return function;
	}
}
