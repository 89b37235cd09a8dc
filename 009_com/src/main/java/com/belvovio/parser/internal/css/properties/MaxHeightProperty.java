/*
 * Parses max-height by delegating to the inherited keyword-lookup handler, whose table here holds
 * only none, and then rejecting negative lengths. Results that are not a CssValueBase, or are not
 * one of the two length classes, are returned unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

public class MaxHeightProperty extends KeywordLookupHandler
{
    
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    public MaxHeightProperty()
    {
    }

    static
    {
        keywords.put("none", CssValues.Keywords.keywordNone);
    }

    @Override
    public String getName()
    {
        return "max-height";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.MAX_HEIGHT;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext context)
    {
        Node2 result = super.parseValue(token, context);
        // A null from CastTo is taken to mean the result is not a CssValueBase, and such a result
        // passes through without the sign check.
        CssValueBase lg = TypeHelper.CastTo(result, CssValueBase.class);

        if (lg == null)
            return result;
        // Only CssIntegerLength and CssLength results go on to the sign test. Any other
        // CssValueBase is returned as is.
        if (!TypeHelper.IsInstance(lg, CssIntegerLength.class) && !TypeHelper.IsInstance(lg, CssLength.class))
            return result;

        // negative lengths are rejected
        float num = lg.scale(lg.getValue());
        // The value passes through scale before the sign test, and zero is allowed. A scaled 0
        // returns normally, while any scaled value below zero throws, with the error text taken
        // from format().
        if (num < (float) 0)
            throw ErrorFactory.invalidPropertyValue(lg.format());

        return result;
    }

}
