/*
 * Handles text-align. Its keyword dictionary includes one alias. parseValue hands each token to
 * the inherited parser, then replaces an INITIAL result with the fallback alignment, so callers
 * receive LEFT instead of INITIAL.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextAlign extends CalcValueParser {
	
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("left", Keywords.LEFT);
		keywords.put("right", Keywords.RIGHT);
		keywords.put("center", Keywords.CENTER);
		keywords.put("justify", Keywords.JUSTIFY);

		// "middle" is an alias that maps to the same CENTER constant as "center", so code
		// downstream cannot tell which word was written.
		keywords.put("middle", Keywords.CENTER);
		 
	}

	@Override
	public String getName()
    {
        return "text-align";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_ALIGN;
    }
    
    /**
     * parseValue calls this method instead of naming LEFT directly, so a subclass that overrides
     * it also changes what INITIAL turns into.
     */
    public Node2 getFallbackValue() {
		return Keywords.LEFT;
	}

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext rules)
    {
        // The comparison is by identity, so only the Keywords.INITIAL instance itself is
        // substituted; any other result, including null, is returned unchanged.
        Node2 value = super.parseValue(token, rules);
        // the initial keyword resolves to the fallback alignment
        if (value == Keywords.INITIAL)
            return getFallbackValue();
        return value;
    }

}
