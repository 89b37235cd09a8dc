/*
 * Defines the inherited font-style property, with the keywords normal, italic and oblique and
 * normal as its initial value. computeValue post-processes the ValueResolver result and swaps the
 * initial keyword for the concrete initial value. Callers therefore receive normal, never initial.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class FontStyleProperty extends ValueResolver {
    /**
     * Static map shared by all instances. The static block below fills it after this initializer
     * has run.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "font-style";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.fontStyle;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.normal;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public FontStyleProperty() {
    }

    @Override
    public CssValueBase computeValue(CssValue valueNode, CascadeResolver cascadeResolver) {
        CssValueBase value = super.computeValue(valueNode, cascadeResolver);
        // A parsed initial compares equal to NamedColors.initial and becomes getInitialValue(),
        // which is normal. Italic compares unequal and comes back unchanged. Going through
        // getInitialValue keeps this substitution in step with that method.
        return CssValueBase.areEqual(value, CssKeywords.NamedColors.initial) ? this.getInitialValue() : value;
    }

    static {
        keywords.add("normal", CssKeywords.NamedColors.normal);
        keywords.add("italic", CssKeywords.NamedColors.italic);
        keywords.add("oblique", CssKeywords.NamedColors.oblique);
    }
}
