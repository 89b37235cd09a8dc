/*
 * Parses one component of text-emphasis-style. Type 35 is looked up in this class's eight-entry
 * keyword table. Type 12 yields the shared default keyword instance, and type 36 becomes a CssText
 * built from the node's text. Any other type raises an invalid-type error. Only the given node is
 * examined, and the same table is also exposed through getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextEmphasisStyleProperty extends KeywordOrStringHandler
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("filled", CssValues.Keywords.keywordFilled);
        keywords.put("open", CssValues.Keywords.keywordOpen);
        keywords.put("dot", CssValues.Keywords.keywordDot);
        keywords.put("circle", CssValues.Keywords.keywordCircle);
        keywords.put("double-circle", CssValues.Keywords.keywordDoubleCircle);
        keywords.put("triangle", CssValues.Keywords.keywordTriangle);
        keywords.put("sesame", CssValues.Keywords.keywordSesame);
    }

    @Override
    public String getName()
    {
        return "text-emphasis-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_EMPHASIS_STYLE;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue node, StyleContext context)
    {
        switch (node.getType())
        {
            case 35:
                Node2 result = keywords.get(node.getText());

                // When no entry matches, the null result is turned into an invalid-value error
                // that carries the node's text.
                if (result == null)
                    throw invalidValue(node.getText());

                return result;

            case 12:
                return CssValues.Keywords.defaultInstance;

            case 36:
                // The node text is wrapped in a CssText rather than looked up, so any text is
                // accepted for this type.
                return CssText.fromString(node.getText());

            default:
                throw invalidType(node.getType());
        }
    }
}
