/*
 * Each call creates a new StyleResolver from the given context and arguments.
 */
package com.aspose.handlers;

import com.aspose.css.Context;

public class RuleFactory
{
	public StyleSheetModel create(Context context, RuleInfo args)
	{
		return new StyleResolver(context, args);
	}
}
