/*
 * Handles text-emphasis-position, whose value may name several positions. The dictionary holds
 * four lowercase words. parseValue walks the token chain, resolves each token through the
 * inherited parser and collects the results in a NodeList2 in input order.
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

public class CssTextEmphasisPosition extends CalcValueParser {
	
	/**
	 * The dictionary is static and filled once at class load, mapping over, under, right and left
	 * to the shared Keywords constants.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("over", Keywords.OVER);
		keywords.put("under", Keywords.UNDER);
		keywords.put("right", Keywords.RIGHT);
		keywords.put("left", Keywords.LEFT);
	}

	@Override
	public String getName()
    {
        return "text-emphasis-position";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_EMPHASIS_POSITION;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext rules)
    {
        // The null test comes before parsing, so a null token returns an empty list without
        // calling the inherited parser, unlike the do-while in the text-decoration-line handler.
        // "over right" yields two nodes in that order. This loop does not check which words may be
        // combined, so "over under" also produces two nodes here.
        NodeList2 list = new NodeList2();
        while (token != null)
        {
            list.add(super.parseValue(token, rules));
            token = token.getNext();
        }
        return list;
    }

}
