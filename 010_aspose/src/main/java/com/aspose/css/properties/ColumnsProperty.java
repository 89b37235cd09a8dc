/*
 * Expands the columns shorthand into column-width and column-count by the position of each token,
 * not by its type.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.IGenericList;

public class ColumnsProperty extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "columns";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.COLUMNS;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public void writeProperties(StyleResolver sr, StyleWriter sw, Token source, boolean isImportant)
	{
		// With one token only column-width is written, and column-count is not written at all.
		// Otherwise the first token goes to column-width, the second to column-count, and any
		// further tokens are ignored; for example "columns: 12em 3" gives width 12em and count 3.
		if (source.getNext() == null)
		{
			writeValue(sw, "column-width", source, isImportant);
		}
		else
		{
			IGenericList<Token> siblings = LexicalUnit.detachSiblings(source);
			writeValue(sw, "column-width", siblings.get_Item(0), isImportant);
			writeValue(sw, "column-count", siblings.get_Item(1), isImportant);
		}
	}
}
