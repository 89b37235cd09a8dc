/*
 * Reads text-emphasis-color as a color and makes it follow the element's color property whenever
 * the incoming value is null or currentColor.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.CssColorParser;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextEmphasisColorProperty extends CssColorParser
{
	@Override
	public String getName()
	{
		return "text-emphasis-color";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_EMPHASIS_COLOR;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.currentColorValue;
	}

	@Override
	public StyleValue resolveValue(Context2 node, StyleResolver context, String name, PageRuleBlock position, StyleValue old, int specificity)
	{
		//take the value of the color property
		if (old == null || CssKeywords.currentColorValue == old)
		{
			// For both a null old value and currentColor, the result is what the resolver yields
			// for the COLOR slot, found by looking up that key's index. Any other value, such as a
			// named color, is resolved by CssColorParser as usual.
			return context.resolveValue(node, name, context.indexOfKey(JavaToken.COLOR));
		}
		return super.resolveValue(node, context, name, position, old, specificity);
	}
}
