/*
 * Parses transition-property into a CssValueList of identifiers. parse accepts only type-35
 * tokens, separated by type-0 tokens and reached through getPreviousSibling. The name all becomes
 * NamedColors.ALL, none becomes NamedColors.NONE, and any other name becomes a custom identifier
 * that keeps its original spelling. The default is a one-item list holding NamedColors.ALL.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class TransitionPropertyProperty extends PropertyParser {
    @Override
    public String getName() {
        return "transition-property";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TRANSITION_PROPERTY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return new CssValueList(true, new CssValueBase[]{NamedColors.ALL});
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        Future2<CssValueBase> list = new Future2<CssValueBase>();
        do {
            switch (value.getType()) {
                case 35:
                // The name is lowercased only for the keyword checks, so NONE or All still match,
                // while custom identifiers below are built from the unchanged getName().
                String keyword = StringUtils.toLowerInvariant(value.getName());
                if ("none".equals(keyword)) {
                    // none must stand alone: after an earlier item, as in "all, none", the error
                    // names this token; with anything after it, as in "none, x", the error names
                    // the token that follows.
                    if (list.size() != 0) {
                        throw invalidValue(value.getName());
                    } else if (value.getPreviousSibling() != null) {
                        throw invalidValue(value.getPreviousSibling().getName());
                    }
                    list.addItem(NamedColors.NONE);
                    // Returning here keeps none from ever sharing a list with other entries.
                    return new CssValueList(true, list);
                } else if ("all".equals(keyword)) {
                    list.addItem(NamedColors.ALL);
                } else {
                    list.addItem(IdentifierValue.ofCustomIdentifier(value.getName()));
                }
                // A missing next token ends the list; any token that is not type 0 throws
                // unknownType.
                CssValue next = value.getPreviousSibling();
                if (next == null) {
                    return new CssValueList(true, list);
                } else if (0 != next.getType())
                {
                    throw unknownType(next.getType());
                }
                // A separator must be followed by another item, otherwise invalidValue is thrown
                // with the separator's name.
                value = next.getPreviousSibling();
                if (value == null) {
                    throw invalidValue(next.getName());
                }
                // break leaves only the switch; the do-while then checks the type of the new
                // value.
                break;

                default:
                throw unknownType(value.getType());
            }
        }
        while (true);
    }
}
