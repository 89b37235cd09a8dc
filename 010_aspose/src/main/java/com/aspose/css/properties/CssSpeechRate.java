/*
 * Reads the speech-rate property. The ObjectValueReader base parses the token against seven rate
 * keywords, and readValue then checks the unit of any dimension result. The property is optional
 * and defaults to medium.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.StyleProperty;
import com.aspose.css.model.ValueType;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CssSpeechRate extends ObjectValueReader
{
	/**
	 * A static table shared through newReader. Its medium entry is the same object that getDefault
	 * returns.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("x-slow", CssKeywords.xSlowValue);
		values.put("slow", CssKeywords.slowValue);
		values.put("medium", CssKeywords.mediumValue);
		values.put("fast", CssKeywords.fastValue);
		values.put("x-fast", CssKeywords.xFastValue);
		values.put("faster", CssKeywords.FASTER);
		values.put("slower", CssKeywords.SLOWER);
	}

	@Override
	public String getName()
	{
		return "speech-rate";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEECH_RATE;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.mediumValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}

	@Override
	public StyleValue readValue(Token token, StyleResolver styleResolver)
	{
		StyleValue value = super.readValue(token, styleResolver);

		// Keyword results are not dimension values and pass straight through. A dimension is cast
		// to StyleProperty to read its unit, and only unit type 1 is kept; its number is not
		// range-checked here.
		if (ValueConverter.isInstanceOf(value, DimensionValue.class)
			&& ((StyleProperty)value).getUnitType() != 1)
		{
			// The error reports the type of the token passed in, which is the first token of the
			// value.
			throw CssErrors.unsupportedLexicalUnit(token.getType());
		}

		return value;
	}
}
