/*
 * Treats the token as a ValueList and appends each item's label to names in list order; duplicate
 * labels are kept, since nothing is checked before adding.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

public class NameList extends SyntaxNode
{
	private IGenericList<String> names = new List<String>();

	public NameList(StyleValue token)
	{
		super(token);

		for (final StyleValue item : (ValueList)token)
		{
			names.addItem(((StyleProperty)item).getLabel());
		}
	}

	public IGenericList<String> getNames()
	{
		return names;
	}
}
