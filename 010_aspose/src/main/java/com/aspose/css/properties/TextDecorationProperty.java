/*
 * Expands the text-decoration shorthand into its color, style and line longhands. writeProperties
 * gets the keyword maps of the three longhand readers from the resolver and sorts each token of
 * the value into one list per longhand. It then writes the lists in color, style, line order, all
 * with the same important flag.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class TextDecorationProperty extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "text-decoration";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_DECORATION;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public void writeProperties(StyleResolver context, StyleWriter writer, Token value, boolean important)
	{
		// Each cast requires the reader registered under that key to be a NullableReader; a reader
		// of any other type makes the cast throw before any token is read.
		KeywordMap<StyleValue> colorRead = ((NullableReader)context.itemByKey(JavaToken.TEXT_DECORATION_COLOR)).newReader();
		KeywordMap<StyleValue> styleRead = ((NullableReader)context.itemByKey(JavaToken.TEXT_DECORATION_STYLE)).newReader();
		KeywordMap<StyleValue> lineRead = ((NullableReader)context.itemByKey(JavaToken.TEXT_DECORATION_LINE)).newReader();

		List<Token> colors = new List<Token>();
		List<Token> styles = new List<Token>();
		List<Token> lines = new List<Token>();

		for (Token v : LexicalUnit.detachSiblings(value))
		{
			switch (v.getType())
			{
			case 12:
			{
				//applies to all three sub-properties
				colors.addItem(v);
				styles.addItem(v);
				lines.addItem(v);
				break;
			}
			case 27:
			{
				//<color>
				colors.addItem(v);
				break;
			}
			case 35:
			{
				final String name = StringHelper.toLower(v.getText());
				// Lookup order settles names that more than one map holds: a name in the color map
				// always goes to colors. A name found only in the line map passes both earlier
				// checks and lands in lines.
				if (colorRead.get((name)) != null)
				{
					//maybe <color>
					colors.addItem(v);
				}
				else if (styleRead.get((name)) != null)
				{
					//maybe <line-style> 
					styles.addItem(v);
				}
				else if (lineRead.get((name)) != null)
				{
					//maybe <line>
					lines.addItem(v);
				}
				else
				{
					// Throwing here ends the call before the three writes below, so no longhand is
					// written for the declaration.
					throw createError(name);
				}
				break;
			}
			}
		}

		// Each longhand is written even when no token matched it, in which case its list is empty.
		writeList(writer, "text-decoration-color", colors, important);
		writeList(writer, "text-decoration-style", styles, important);
		writeList(writer, "text-decoration-line", lines, important);
	}
}
