/*
 * Defines the inherited word-spacing property, whose only keyword is 'normal'. resolveValue
 * rejects a primitive result of value type 1 with unit type 2 by throwing the error that
 * invalidName builds from its CSS text. computeValue turns NORMAL into a zero LengthValue with
 * unit 5 and leaves every other value to the keyword base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class WordSpacing extends CssKeywordPropertyBase {
    /**
     * Holds only 'normal', added in the static block at class load.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    public WordSpacing() {
    }

    @Override
    public String getPropertyName() {
        return "word-spacing";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.WORD_SPACING;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase resolveValue(CssValue node, CascadeResolver cascade) {
        CssValueBase result = super.resolveValue(node, cascade);
        // Only a value of type 1 is cast to CssPrimitiveValue. Other result types skip the unit
        // check and are returned as they are.
        if (result.getValueType() == 1) {
            CssPrimitiveValue lengthValue = (CssPrimitiveValue) result;
            if (lengthValue.getUnitType() == 2) {
                throw this.invalidName(result.getCssText());
            }
        }

        return result;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascade, String pseudoElement, CssStyleDeclaration style, CssValueBase value, int index) {
        // The check uses the value passed in, before any base computation. Example: NORMAL yields
        // LengthValue(0.0, 5), while any other value goes to super.computeValue.
        return CssValueBase.areEqual(value, CssKeywords.NamedColors.NORMAL) ? new LengthValue(0.0F, 5) : super.computeValue(element, cascade, pseudoElement, style, value, index);
    }

    static {
        keywords.put("normal", CssKeywords.NamedColors.NORMAL);
    }
}
