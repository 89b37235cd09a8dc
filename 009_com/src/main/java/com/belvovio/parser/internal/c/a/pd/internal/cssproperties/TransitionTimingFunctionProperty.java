/*
 * Parses transition-timing-function as a list of keyword items. Each type-35 token is handed on
 * its own to the superclass parse, and the results are gathered into a CssValueList, with type-0
 * tokens separating items and any other type rejected by unknownType. The keyword table holds only
 * ease, and the initial value is a one-item list holding NamedColors.EASE.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class TransitionTimingFunctionProperty extends ValueResolver {
    /**
     * Final and filled once in the static block; getKeywords returns this instance.
     */
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("ease", NamedColors.EASE);
    }

    @Override
    public String getName() {
        return "transition-timing-function";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TRANSITION_TIMING_FUNCTION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Unlike the other resolver-based properties here, the initial value is wrapped in a list,
        // matching the list shape that parse returns.
        return new CssValueList(true, new CssValueBase[]{NamedColors.EASE});
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        Future2<CssValueBase> list = new Future2<CssValueBase>();
        do {
            switch (value.getType()) {
                case 35:
                // The superclass receives one token at a time rather than the whole chain, so each
                // item is resolved separately; nothing here catches its errors, so they propagate
                // straight out of this method.
                list.addItem(super.parse(value, resolver));
                // A token with no sibling ends the list; any sibling that is not a type-0
                // separator throws.
                CssValue next = value.getPreviousSibling();
                if (next == null) {
                    return new CssValueList(true, list);
                } else if (0 != next.getType())
                {
                    throw unknownType(next.getType());
                }
                // A separator must be followed by another item; a trailing separator throws,
                // reporting the separator's type.
                value = next.getPreviousSibling();
                if (value == null) {
                    throw unknownType(next.getType());
                }
                // break exits the switch only, and the loop then validates the type of the new
                // value.
                break;

                default:
                throw unknownType(value.getType());
            }
        }
        while (true);
    }
}
