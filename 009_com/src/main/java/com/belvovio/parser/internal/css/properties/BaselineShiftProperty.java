/*
 * Declares the baseline-shift handler: its name, its PropertyId and a keyword table mapping
 * baseline, sub and super to shared CssValues nodes. It overrides no parsing, so values go through
 * the inherited keyword handler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BaselineShiftProperty extends KeywordLookupHandler
{
	/**
	 * Built once in the static block, and getValueRegistry returns this one table to every caller.
	 */
	private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static {
		keywords.put("baseline", CssValues.Keywords.keywordBaseline);
		keywords.put("sub", CssValues.Keywords.keywordSub);
		keywords.put("super", CssValues.Keywords.keywordSuper);
	}

	@Override
	public String getName()
	{
		return "baseline-shift";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BASELINE_SHIFT;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return keywords;
	}
}
