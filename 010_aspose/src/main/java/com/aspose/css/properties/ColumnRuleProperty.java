/*
 * Expands the column-rule shorthand into the column-rule-color, column-rule-style and
 * column-rule-width longhands. It gets the keyword tables of the three longhand readers from the
 * resolver. It sorts each token of the shorthand into one list per longhand, by token type and by
 * which tables know the keyword. It then writes the three lists through the inherited writeList.
 * One token can go into several lists, and token types the switch does not handle are dropped
 * without error.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ColumnRuleProperty extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "column-rule";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.SHORTHAND;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public void writeProperties(StyleResolver resolver, StyleWriter writer, Token token, boolean isImportant)
	{
		// The casts expect a NullableReader under COLOR and STYLE and an ObjectValueReader under
		// WIDTH; a reader of another class there throws ClassCastException before any value is
		// written.
		KeywordMap<StyleValue> colorKeywords = ((NullableReader) resolver
				.itemByKey(JavaToken.COLOR))
				.newReader();
		KeywordMap<StyleValue> styleKeywords = ((NullableReader) resolver
				.itemByKey(JavaToken.STYLE))
				.newReader();
		KeywordMap<StyleValue> widthKeywords = ((ObjectValueReader) resolver
				.itemByKey(JavaToken.WIDTH))
				.newReader();

		List<Token> colorValues = new List<Token>();
		List<Token> styleValues = new List<Token>();
		List<Token> widthValues = new List<Token>();

		// detachSiblings turns the linked chain that starts at token into a list, so every value
		// of the shorthand is visited once, in source order.
		for (Token t : LexicalUnit.detachSiblings(token))
		{
			switch (t.getType())
			{
			// Type 12 is copied into all three lists, so each longhand receives it.
			case 12:
				colorValues.addItem(t);
				styleValues.addItem(t);
				widthValues.addItem(t);
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				// numeric values only apply to the width
				widthValues.addItem(t);
				break;
			// Type 27 tokens count toward the color only.
			case 27:
				colorValues.addItem(t);
				break;
			case 35:
				// The normalized text is looked up in each table on its own, so a keyword known to
				// two tables goes to both longhands, and a keyword known to none is dropped.
				String remained = StringHelper.normalize(t.getText());

				// use color values
				if (colorKeywords.get(remained) != null)
				{
					colorValues.addItem(t);
				}

				// use style values
				if (styleKeywords.get(remained) != null)
				{
					styleValues.addItem(t);
				}

				// use width values
				if (widthKeywords.get(remained) != null)
				{
					widthValues.addItem(t);
				}
				break;
			}
		}

		// All three longhands are written, in the order color, style, width, even when a list
		// stayed empty.
		writeList(writer, "column-rule-color", colorValues, isImportant);
		writeList(writer, "column-rule-style", styleValues, isImportant);
		writeList(writer, "column-rule-width", widthValues, isImportant);
	}
}
