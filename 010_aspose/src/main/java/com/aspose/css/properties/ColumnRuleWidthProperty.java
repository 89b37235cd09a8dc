/*
 * Reader for column-rule-width, which accepts lengths and the thin, medium and thick keywords and
 * defaults to medium. Its resolveValue first reads the resolved column-rule style of the same
 * context. When that style is none or hidden, the width becomes token0 whatever was declared;
 * otherwise ObjectValueReader resolves it as usual.
 */
package com.aspose.css.properties;

import com.aspose.css.Context;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.util.KeywordMap;

public class ColumnRuleWidthProperty extends ObjectValueReader
{
	private static KeywordMap<StyleValue> widthKeywords = new KeywordMap<StyleValue>();

	static
	{
		widthKeywords.put("thin", CssKeywords.thinValue);
		widthKeywords.put("medium", CssKeywords.mediumValue);
		widthKeywords.put("thick", CssKeywords.thickValue);
	}

	@Override
	public String getName()
	{
		return "column-rule-width";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.LENGTH;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.mediumValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return widthKeywords;
	}

	/**
	 * The style is resolved through the resolver index registered for KEYWORD, the value type
	 * ColumnRuleStyleProperty reports. The check uses reference equality, so only the shared
	 * CssKeywords constants match. Example: "column-rule: thick none" resolves the width to
	 * token0, not thick.
	 */
	@Override
	public StyleValue resolveValue(Context context, StyleResolver sr, String sprop, PageRuleBlock block, StyleValue v,
								   int level)
	{
		StyleValue style = sr.resolveValue(context, sprop,
				sr.indexOfKey(JavaToken.KEYWORD));

		if (CssKeywords.noneValue == style || CssKeywords.HIDDEN == style)
			return CssKeywords.token0;

		return super.resolveValue(context, sr, sprop, block, v, level);
	}
}
