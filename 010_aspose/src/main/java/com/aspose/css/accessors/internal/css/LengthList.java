/*
 * Collects lengths from a token. When isNumber is true, the token is a ValueList and each item
 * goes through Length.parse in list order. Otherwise noneValue sets isNone and leaves the list
 * empty, and any other token adds one parsed length.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LengthList extends SyntaxNode
{
	private boolean isNone;
	private IGenericList<Length> values = new List<Length>();

	public LengthList(StyleValue token)
	{
		super(token);

		if (isNumber())
		{
			for (final StyleValue item : ValueConverter.cast(token, ValueList.class))
			{
				values.addItem(Length.parse(item));
			}
			return;
		}

		if (CssKeywords.noneValue == token)
		{
			isNone = true;
		}
		else
		{
			values.addItem(Length.parse(token));
		}
	}

	public boolean isNone()
	{
		return isNone;
	}

	public IGenericList<Length> getValues()
	{
		return values;
	}
}
