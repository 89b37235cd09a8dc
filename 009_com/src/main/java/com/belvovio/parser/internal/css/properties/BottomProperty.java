/*
 * Declares the bottom property as a KeywordLookupHandler whose only keyword is auto, mapped to the
 * shared Keywords.AUTO node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

/**
 * <i>'bottom'</i> property.
 */
public class BottomProperty extends KeywordLookupHandler
{
	/**
	 * Built once at class load and shared by all instances; the key is lower-case.
	 */
	private static StringDictionary<Node2> keywords;

	static
	{
		keywords = new StringDictionary<Node2>();

		keywords.put("auto", Keywords.AUTO);
	}

	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "bottom";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BOTTOM;
	}

	/** {@inheritDoc} */ 
	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		// Returns the shared map, not a copy.
		return keywords;
	}
}
