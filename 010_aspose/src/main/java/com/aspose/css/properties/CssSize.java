/*
 * Reads the size property as a list. readValue walks the token chain and parses each token with
 * the ObjectValueReader base, which is given the keyword table of orientations and paper names.
 * getDefault also returns a list, so callers get the same shape whether the value was given or
 * defaulted.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.model.ValueType;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.pf4dd765c.css.Token;

public class CssSize extends ObjectValueReader
{
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("auto", CssKeywords.autoValue);
		values.put("landscape", CssKeywords.landscape);
		values.put("portrait", CssKeywords.portrait);
		values.put("a5", CssKeywords.paperA5);
		values.put("a4", CssKeywords.paperA4);
		values.put("a3", CssKeywords.paperA3);
		values.put("b5", CssKeywords.paperB5);
		values.put("b4", CssKeywords.paperB4);
		values.put("letter", CssKeywords.letter);
		values.put("legal", CssKeywords.legal);
		values.put("ledger", CssKeywords.ledger);
	}

	@Override
	public String getName()
	{
		return "size";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SIZE;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		// A new list is built on each call, so callers never share a default instance.
		return new ValueList(CssKeywords.autoValue);
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}

	@Override
	public StyleValue readValue(Token token, StyleResolver styleResolver)
	{
		ValueList valueList = new ValueList();

		// Each sibling is read in order, so a4 followed by landscape gives a two-item list in that
		// order. A null starting token gives an empty list.
		for (Token node = token; node != null; node = node.getNext())
		{
			valueList.add(super.readValue(node, styleResolver));
		}

		return valueList;
	}
}
