/*
 * Reader for counter-reset, which parses exactly like CounterIncrementProperty: counter names and
 * integers form a ValueList, a type-12 token yields handler, and a known keyword yields none. It
 * keeps the inherited resolveValue.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CounterResetProperty extends ObjectValueReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

	static
	{
		keywords.put("none", CssKeywords.noneValue);
	}

	@Override
	public String getName()
	{
		return "counter-reset";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.COUNTER_RESET;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		// The default is a new list that holds none, built on each call, whereas readValue returns
		// the bare noneValue. Code comparing against either form must expect both.
		return new ValueList(CssKeywords.noneValue);
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}

	@Override
	public StyleValue readValue(Token v, StyleResolver resolver)
	{
		ValueList list = new ValueList();
		// Example: "counter-reset: chapter 1 section" gives [chapter, 1, section], with the number
		// stored as a DimensionValue and each name as a CssKeyword.
		for (; v != null; v = v.getNext())
		{
			switch (v.getType())
			{
			case 12:
				return CssKeywords.handler;
			case 35:
				// A known keyword replaces the whole list with none.
				StyleValue value = newReader().get(v.getText());
				if (value != null)
				{
					return CssKeywords.noneValue;
				}
				list.add(CssKeyword.of(v.getText()));
				break;
			case 13:
				list.add(new DimensionValue(ValueConverter.toFloat(v.getIntValue(), 9), (short) 1));
				break;
			default:
				throw CssErrors.unsupportedLexicalUnit(v.getType());
			}
		}
		return list;
	}
}
