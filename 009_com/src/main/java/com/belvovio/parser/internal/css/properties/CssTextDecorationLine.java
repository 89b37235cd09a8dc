/*
 * Handles text-decoration-line, which can hold several keywords. parseValue does not return one
 * node. It resolves each token in the chain through the inherited parser and collects the results
 * in a NodeList2 in input order.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextDecorationLine extends CalcValueParser {
	
	/**
	 * The dictionary is static and filled once. Its keys include "line-through" with its hyphen,
	 * so a lookup must use the whole word.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("none", Keywords.NONE);
		keywords.put("underline", Keywords.UNDERLINE);
		keywords.put("overline", Keywords.OVERLINE);
		keywords.put("line-through", Keywords.LINE_THROUGH);
		keywords.put("blink", Keywords.BLINK);
	}

	@Override
	public String getName()
    {
        return "text-decoration-line";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_DECORATION_LINE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext rules)
    {
        // The do-while parses the first token before testing for null, so a null token is passed
        // straight to the inherited parser; the emphasis-position handler tests first instead. As
        // an example, "underline overline" yields a list of two nodes, and a repeated word adds a
        // second entry because nothing here filters duplicates.
        NodeList2 list = new NodeList2();
        do
        {
            list.add(super.parseValue(token, rules));
            // The chain is followed through getNext until it returns null, so every token after
            // the first is included.
            token = token.getNext();
        }
        while (token != null);
        return list;
    }

}
