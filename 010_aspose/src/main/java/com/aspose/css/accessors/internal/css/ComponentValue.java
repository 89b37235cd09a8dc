/*
 * Parses one token into a Length with Length.parse and exposes it, reporting isDefault when that
 * length is auto.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;

public class ComponentValue extends SyntaxNode
{
	private Length value;

	public ComponentValue(StyleValue token)
	{
		super(token);
		value = Length.parse(token);
	}

	public boolean isDefault()
	{
		return value.isAuto();
	}

	public TextRun getLength()
	{
		return value;
	}
}
