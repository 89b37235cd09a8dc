/*
 * Declares the inherited letter-spacing property with a one-keyword table holding normal, which is
 * also the default. Resolution turns normal into a zero value before anything reaches the base
 * class, so normal never stays a keyword after resolution.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.external.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'letter-spacing' property.
 */
public class LetterSpacingProperty extends CssKeywordPropertyBase {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // normal is both the only table keyword and the default value, so an element with no
        // declared spacing starts as normal.
        keywords.put("normal", NamedColors.Normal);
    }

    @Override
    public String getName() {
        return "letter-spacing";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.LengthOrSpace;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.Normal;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }

    @Override
    public CssValueBase resolve(HtmlElement element, CascadeResolver context, String pseudoElementName,
                                CssStyleDeclaration style, CssValueBase value, int iteration) {
        // The check runs before super.resolve, so normal is never handed to the base class. For
        // example, letter-spacing: normal yields Zero, while any other value goes to the base
        // resolve unchanged. The comparison uses CssValueBase.areEqual.
        if (CssValueBase.areEqual(value, NamedColors.Normal)) {
            return NamedColors.Zero;
        }

        return super.resolve(element, context, pseudoElementName, style, value, iteration);
    }
}
