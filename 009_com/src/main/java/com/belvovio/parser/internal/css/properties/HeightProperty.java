/*
 * Parses the value of the CSS height property: the inherited KeywordLookupHandler parsing runs
 * first, with auto as the only entry in this class's keyword table. Its result is then screened so
 * that length values below zero raise an invalid-property-value error. Results that are not
 * lengths, such as the auto keyword node, are returned unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class HeightProperty extends KeywordLookupHandler
{
    /**
     * Static, so one table is shared by every instance and filled once when the class loads.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "height";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.HEIGHT;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue node, StyleContext context)
    {
        // The inherited parse does the conversion itself; this override only adds a check after
        // it.
        Node2 node2 = super.parseValue(node, context);

        CssValueBase node3 = TypeHelper.tryCast(node2, CssValueBase.class);

        // Negative lengths are rejected.
        if (node3 != null && (TypeHelper.isInstance(node3, CssIntegerLength.class) || TypeHelper.isInstance(node3, CssLength.class)))
        {
            // The test is strictly below zero, so a length of exactly 0 is accepted.
            if (node3.scale(node3.getUnit()) < 0.0f)
                throw ErrorFactory.invalidPropertyValue(node3.format());
        }

        return node2;
    }
}
