/*
 * Declares the border-right-width longhand as a KeywordLookupHandler with a static table of the
 * three width keywords thin, medium and thick. Each keyword is mapped to a shared Keywords node
 * and exposed through getValueRegistry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

/**
 * <i>'border-right-width'</i> property.
 */
public class BorderRightWidthProperty extends KeywordLookupHandler
{
	/**
	 * Filled once at class load and shared by every instance; keys are lower-case.
	 */
	private static StringDictionary<Node2> keywords;

	static
	{
		keywords = new StringDictionary<Node2>();

		keywords.put("thin", Keywords.THIN);
		keywords.put("medium", Keywords.MEDIUM);
		keywords.put("thick", Keywords.THICK);
	}

	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-right-width";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_RIGHT_WIDTH;
	}

	/** {@inheritDoc} */ 
	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		// Hands out the shared static map, not a copy.
		return keywords;
	}
}
