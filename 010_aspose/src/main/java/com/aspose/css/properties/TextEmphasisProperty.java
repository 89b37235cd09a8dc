/*
 * Expands the text-emphasis shorthand into color and style longhands. Type 12 tokens go to both
 * lists, type 36 tokens to styles, and type 35 tokens to styles when the style reader's map holds
 * their lowercased text. Any other token type throws. Color is written before style, both with the
 * same important flag.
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

public class TextEmphasisProperty extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "text-emphasis";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_EMPHASIS;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public void writeProperties(StyleResolver context, StyleWriter writer, Token value, boolean important)
	{
		// Only the style map is fetched, because colors are recognized by elimination below.
		KeywordMap<StyleValue> colorRead = ((NullableReader)context.itemByKey(JavaToken.TEXT_EMPHASIS_STYLE)).newReader();

		List<Token> styles = new List<Token>();
		List<Token> colors = new List<Token>();

		for (Token v : LexicalUnit.detachSiblings(value))
		{
			switch (v.getType())
			{
			case 12:
			{
				//applies to both sub-properties
				styles.addItem(v);
				colors.addItem(v);
				break;
			}
			case 36:
			{
				//<style>
				styles.addItem(v);
				break;
			}
			case 35:
			{
				// A name the style map lacks is put into colors unchecked, so an unknown name such
				// as foo raises no error here.
				if (colorRead.containsKey(StringHelper.toLower(v.getText())))
				{
					//maybe <style>
					styles.addItem(v);
				}
				else
				{
					//maybe <color>
					colors.addItem(v);
				}
				break;
			}
			default:
				// Throwing here ends the call before the writes below, so neither longhand is
				// written.
				throw createErrorForCode(v.getType());
			}
		}

		writeList(writer, "text-emphasis-color", colors, important);
		writeList(writer, "text-emphasis-style", styles, important);
	}
}
