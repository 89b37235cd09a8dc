/*
 * Defines the vertical-align keyword property: not inherited, BASELINE as initial value, and eight
 * keywords in a shared static table. computeValue returns BASELINE for the first-letter
 * pseudo-element when that element's computed font size is not INITIAL. In every other case it
 * defers to the keyword base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class VerticalAlign extends CssKeywordPropertyBase {
    /**
     * A single table serves all instances and is filled once by the static block at class load.
     * That block comes after this initializer, so the map exists before the puts run.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    public VerticalAlign() {
    }

    @Override
    public String getPropertyName() {
        return "vertical-align";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.VERTICAL_ALIGN;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.BASELINE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascade, String pseudoElement, CssStyleDeclaration style, CssValueBase value, int index) {
        // The font size is computed on every call, even when the pseudo-element test below fails.
        CssValueBase va = cascade.getComputedValue(element, pseudoElement, cascade.getProperty(CssValueType.FONT_SIZE));
        // Example: pseudoElement 'first-letter' with a font size other than INITIAL gives
        // BASELINE, whatever value was passed in. A null or empty pseudoElement, or any other
        // name, goes to super.computeValue.
        return !StringUtils.isNullOrEmpty(pseudoElement) && StringUtils.isEqual(pseudoElement, "first-letter") && CssValueBase.areNotEqual(va, CssKeywords.NamedColors.INITIAL) ? this.getInitialValue() : super.computeValue(element, cascade, pseudoElement, style, value, index);
    }

    static {
        keywords.put("baseline", CssKeywords.NamedColors.BASELINE);
        keywords.put("sub", CssKeywords.NamedColors.SUB);
        keywords.put("super", CssKeywords.NamedColors.SUPER);
        keywords.put("top", CssKeywords.NamedColors.TOP);
        keywords.put("text-top", CssKeywords.NamedColors.TEXT_TOP);
        keywords.put("middle", CssKeywords.NamedColors.MIDDLE);
        keywords.put("bottom", CssKeywords.NamedColors.BOTTOM);
        keywords.put("text-bottom", CssKeywords.NamedColors.TEXT_BOTTOM);
    }
}
