/*
 * Builds a list of ExpressionItem values from a token. When isNumber is true, the token is cast to
 * a ValueList and each item's label is parsed through HandlerRegistry. Otherwise autoValue sets
 * isAuto and leaves the list empty, and any other token yields one item parsed from getText.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.accessors.ExpressionItem;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ExpressionList extends SyntaxNode
{
	private List<ExpressionItem> items = new List<ExpressionItem>();

	private boolean isAuto;

	public ExpressionList(StyleValue token)
	{
		super(token);

		if (isNumber())
		{
			for (final StyleValue item : ValueConverter.cast(token, ValueList.class))
			{
				if (CssKeywords.commaValue == item)
				{
					// Commas only separate entries, so they produce no item.
					continue;
				}

				items.addItem((ExpressionItem)HandlerRegistry.getHandler(ExpressionItem.class).parse((((StyleProperty)item).getLabel())));
			}
			return;
		}

		if (CssKeywords.autoValue == token)
		{
			isAuto = true;
		}
		else
		{
			items.addItem((ExpressionItem)HandlerRegistry.getHandler(ExpressionItem.class).parse(getText()));
		}
	}

	public IGenericList<ExpressionItem> getItems()
	{
		return items.asReadOnly();
	}

	public boolean isAuto()
	{
		return isAuto;
	}
}
