/*
 * Reads one or two bounds into BoundValue objects. A non-numeric token is either autoValue, which
 * sets auto, or a single bound stored in first. A numeric token is cast to a ValueList whose items
 * 0 and 1 become first and second.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ValueRange extends SyntaxNode
{
	private BoundValue first;


	private BoundValue second;


	private boolean auto;

	public ValueRange(StyleValue token)
	{
		super(token);

		if (!isNumber())
		{

			if (CssKeywords.autoValue == token)
			{
				auto = true;
			}
			else
			{
				first = createBound(((StyleProperty)token));
			}
		}
		else
		{
			ValueList valueList = ValueConverter.cast(token, ValueList.class);

			// The list must hold at least two items, since get(1) is read without a size check.
			first = createBound((StyleProperty)valueList.get(0));
			second = createBound((StyleProperty)valueList.get(1));
		}
	}

	public boolean isAuto()
	{
		return auto;
	}

	/**
	 * Builds a text bound from getText when isFunction is true. Otherwise it builds a number bound
	 * from the property's getNumber((short)1), boxed to a Float and converted with
	 * ValueConverter.objectToInt.
	 */
	public BoundValue createBound(StyleProperty property)
	{
		if (isFunction())
		{
			return new BoundValue(getText());
		}

		return new BoundValue(
			ValueConverter.objectToInt(Float.valueOf(property.getNumber((short)1)), 13));
	}

	public BoundValue getFirst()
	{
		return first;
	}

	public BoundValue getSecond()
	{
		return second;
	}
}
