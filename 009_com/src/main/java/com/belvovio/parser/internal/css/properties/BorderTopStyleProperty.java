/*
 * Declares the border-top-style longhand as a CalcValueParser with a static table of the ten
 * border style keywords mapped to shared Keywords nodes. getSyntax returns BORDER_TOP_STYLE, the
 * id under which the border-top and border-right shorthands fetch a style keyword table to
 * classify tokens.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

/**
 * <i>'border-top-style'</i> property.
 */
public class BorderTopStyleProperty extends CalcValueParser
{
	/**
	 * Built once at class load and shared by all instances; keys are lower-case, matching the
	 * lower-cased lookups in the shorthands.
	 */
	private static StringDictionary<Node2> keywords;

	static
	{
		keywords = new StringDictionary<Node2>();

		keywords.put("none", Keywords.NONE);
		keywords.put("hidden", Keywords.HIDDEN);
		keywords.put("dotted", Keywords.DOTTED);
		keywords.put("dashed", Keywords.DASHED);
		keywords.put("solid", Keywords.SOLID);
		keywords.put("double", Keywords.DOUBLE);
		keywords.put("groove", Keywords.GROOVE);
		keywords.put("ridge", Keywords.RIDGE);
		keywords.put("inset", Keywords.INSET);
		keywords.put("outset", Keywords.OUTSET);
	}

	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-top-style";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_TOP_STYLE;
	}

	/** {@inheritDoc} */ 
	@Override
	public StringDictionary<Node2> getKeywords()
	{
		// Returns the static map itself, not a copy.
		return keywords;
	}
}
