/*
 * Parses move-to values. Only values of type 35 are accepted: the text is matched
 * case-insensitively against a two-entry keyword table, and any unmatched text becomes a string
 * node. Every other value type is rejected.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * move-to property
 * Specifies how the element moves (move-to).
 */
public class MoveToProperty extends CalcValueParser
{
    /**
     * This static table is built once and shared by all instances. Its keys are lowercase because
     * parseValue lowercases the text before looking it up.
     */
    private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("here", CssValues.Keywords.keywordHere);
    }

    @Override
    public String getName()
    {
        return "move-to";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.MOVE_TO;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // "HERE" lowercases to "here" and returns keywordHere. "Foo" misses the table and becomes
        // CssText.string("Foo"), keeping its original case because the raw text is passed on.
        if (value.getType() == 35)
        {
            Node2 keyword = keywords.get(StringHelper.toLowerInvariant(value.getText()));
            if (keyword != null)
                return keyword;

            return CssText.string(value.getText());
        }
        // Any type other than 35 throws, whatever its text.
        throw invalidType(value.getType());
    }
}
