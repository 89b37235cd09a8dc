/*
 * Reader for the column-rule-style longhand, which accepts only the ten border-style keywords in
 * the static table and defaults to none. newReader returns the table itself, and
 * ColumnRuleProperty uses it to decide which shorthand tokens are styles.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;

public class ColumnRuleStyleProperty extends NullableReader
{
	/**
	 * Filled once by the static block and shared by every instance; newReader hands out this same
	 * map, so a change made through it reaches all users.
	 */
	private static KeywordMap<StyleValue> styleKeywords = new KeywordMap<StyleValue>();

	static
	{
		styleKeywords.put("none", CssKeywords.noneValue);
		styleKeywords.put("hidden", CssKeywords.HIDDEN);
		styleKeywords.put("dotted", CssKeywords.DOTTED);
		styleKeywords.put("dashed", CssKeywords.DASHED);
		styleKeywords.put("solid", CssKeywords.SOLID);
		styleKeywords.put("double", CssKeywords.DOUBLE);
		styleKeywords.put("groove", CssKeywords.GROOVE);
		styleKeywords.put("ridge", CssKeywords.RIDGE);
		styleKeywords.put("inset", CssKeywords.INSET);
		styleKeywords.put("outset", CssKeywords.OUTSET);
	}

	public ColumnRuleStyleProperty()
	{
		super(false);
	}

	@Override
	public String getName()
	{
		return "column-rule-style";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.KEYWORD;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	/**
	 * ColumnRuleWidthProperty compares the resolved style against this same none constant by
	 * reference, so an unset style collapses the rule width.
	 */
	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.noneValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return styleKeywords;
	}
}
