/*
 * Builds a CachedStyleCollection for a page block. The model must be a StyleResolver, or the cast
 * throws ClassCastException.
 */
package com.aspose.handlers;

import com.aspose.css.RuleSet;
import com.aspose.css.handlers.values.PageRuleBlock;

public class ValueFactory
{
	public RuleSet create(PageRuleBlock block, StyleSheetModel model)
	{
		return new CachedStyleCollection(block, (StyleResolver)model);
	}
}
