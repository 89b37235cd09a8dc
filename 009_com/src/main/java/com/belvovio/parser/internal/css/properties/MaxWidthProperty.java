/*
 * Parses max-width. The keyword handling comes from KeywordLookupHandler, using a registry whose
 * only entry is "none". After the base class has parsed a value, this class rejects any result
 * that is a length below zero.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.parser.CssErrors;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class MaxWidthProperty extends KeywordLookupHandler {
    /**
     * Holds a single entry, so "none" is the only keyword this class adds; everything else is left
     * to the base parser.
     */
    private static StringDictionary<StyleValue> maxWidthValues = new StringDictionary<>();

    @Override
    public String getName() {
        return "max-width";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.MAXWIDTH;
    }

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return maxWidthValues;
    }

    @Override
    public StyleValue parseValue(CssValue value, StyleContext context) {
        // The base parser runs first, and only its result is checked. If the base parser throws,
        // that error propagates before any length check.
        StyleValue node = super.parseValue(value, context);
        // When the result is not a CssValueBase, cssNode is null and the node is returned without
        // a check.
        CssValueBase cssNode = TypeHelper.CastTo(node, CssValueBase.class);
        // negative lengths are rejected
        if (cssNode != null) {
            // Only the two length classes are checked, each scaled into its own unit. For example,
            // -5px gives -5 and throws, while 0px gives 0 and passes, because the test is strictly
            // less than zero.
            if ((TypeHelper.IsInstance(cssNode, CssIntegerLength.class) ||
                    TypeHelper.IsInstance(cssNode, CssLength.class))
                    && cssNode.scale(cssNode.getUnit()) < 0.0f) {
                throw CssErrors.invalidPropertyValue(cssNode.format());
            }
        }
        return node;
    }

    static {
        // Keys are lowercase, matching the lowercase keyword strings used in the other property
        // tables.
        maxWidthValues.put("none", Keywords.NONE);
    }
}
