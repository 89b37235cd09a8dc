/*
 * Reads the optional font-size-adjust property, which defaults to none and has none as its only
 * keyword. readValue takes the base reader's result and then rejects a dimension whose unit is not
 * 1.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FontSizeAdjustProperty extends ObjectValueReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	static
	{
		keywords.add("none", CssKeywords.noneValue);
	}

	@Override
	public String getName()
	{
		return "font-size-adjust";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_SIZE_ADJUST;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.noneValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		StyleValue value = super.readValue(token, resolver);
		// Only values of kind 1 are checked, and among them, those with default code 21 are left
		// alone; other kinds pass through unchanged.
		if (value.getKind() == 1)
		{
			StyleProperty propertyValue = (StyleProperty) value;
			if (propertyValue.getDefaultCode() != 21)
			{
				// other values than keywords must have unit type 1
				DimensionValue dim = ValueConverter.cast(value, DimensionValue.class);
				// A value that does not cast to DimensionValue gives null and is returned as is;
				// the error carries the dimension's text.
				if (dim != null && dim.getUnit() != 1)
				{
					throw CssErrors.invalidPropertyValue(dim.getValueText());
				}
			}
		}
		
		return value;
	}
}
