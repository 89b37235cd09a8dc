/*
 * Handles line-height by naming the property, supplying a keyword table that holds only "normal",
 * and wrapping the base parseValue with two extra checks. The parsed result is first compared with
 * the initial keyword, which is replaced by the node getInitialValue returns. Length results are
 * then checked for a negative scale and rejected.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class LineHeightProperty extends KeywordLookupHandler
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("normal", CssKeywords.keywordNormal);
    }
    
    @Override
    public String getName ()
    {
        return "line-height";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.lineHeight;
    }
    
    /**
     * Returns the same node that the keyword table maps "normal" to, so an explicit "initial" and
     * "normal" both end up as that one object.
     */
    public Node2 getInitialValue()
    {
        return CssKeywords.keywordNormal;
    }
    
    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
    
    @Override
    public Node2 parseValue(CssValue source, StyleContext context)
    {
        Node2 value = super.parseValue(source, context);
        // The comparison is by reference, so it matches only the shared keywordInitial node
        // itself.
        if (value == CssKeywords.keywordInitial) {
            return getInitialValue();
        }
        // A null cast result skips the length check, and the value is returned unchanged.
        CssValueBase valueBase = TypeHelper.CastTo(value, CssValueBase.class);
        if (valueBase != null && (TypeHelper.IsInstance(valueBase, CssIntegerLength.class) || TypeHelper.IsInstance(valueBase, CssLength.class)))
        {
            float scale = valueBase.scale(valueBase.getUnit());
            // A length whose scale for its own unit comes out below zero, such as a negative px
            // value, is rejected with an error built from its formatted text; zero passes.
            if (scale < 0f) {
                throw ErrorFactory.invalidPropertyValue(valueBase.format());
            }
        }
        return value;
    }
}
