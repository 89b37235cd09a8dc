/*
 * Reads one or two dimensions into first and second. A token of kind 2 is cast to a ValueList: one
 * entry fills both fields, and otherwise entries 0 and 1 are read. Any other token is one length
 * used for both.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.TextRun;
import com.aspose.css.handlers.values.DimensionValue;

public class SizeValue extends SyntaxNode
{
	private TextRun second;
	private TextRun first;


	public SizeValue(StyleValue token)
	{
		super(token);

		if (token.getKind() == 2)
		{
			ValueList valueList = (ValueList) token;

			// A single value applies to both dimensions.
			if (valueList.size() == 1)
			{
				Length length = Length.fromFormat((DimensionValue)valueList.get(0));

				first = length;
				second = length;
			}
			else
			{
				// The list's entry 0 goes to second and entry 1 goes to first.
				second = Length.fromFormat((DimensionValue)valueList.get(0));
				first = Length.fromFormat((DimensionValue)valueList.get(1));
			}
		}
		else
		{
			Length length = Length.fromFormat(getToken());

			first = length;
			second = length;
		}
	}

	public TextRun getFirst()
	{
		return first;
	}

	public TextRun getSecond()
	{
		return second;
	}
}
