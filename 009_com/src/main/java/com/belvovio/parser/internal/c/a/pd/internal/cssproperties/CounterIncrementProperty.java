/*
 * Parses and computes counter-increment. parseValue walks the lexical chain through
 * getPreviousSibling and either returns the none keyword or builds a flat CssValueList of custom
 * counter names and numbers in source order. computeValue then rewrites that list so that every
 * name is paired with a number, inserting 1 where the source gave none.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.valuetypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;

public class CounterIncrementProperty extends CssKeywordPropertyBase {
    /**
     * Holds only none; parseValue uses it to tell that keyword apart from a custom counter name.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap(CssValueBase.class);

    static {
        keywordValues.add("none", CssKeywords.NamedColors.none);
    }

    @Override
    public String getPropertyName() {
        return "counter-increment";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.COUNTER_INCREMENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.none;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }

    @Override
    public CssValueBase parseValue(CssValue cssValue, CascadeResolver cascadeResolver) {
        CssValueList cssValueList = new CssValueList();
        while (cssValue != null) {
            switch (cssValue.getType()) {
                case 0x23:
                    if ((CssValueBase) getKeywords().get(cssValue.getName()) != null) {
                        // none becomes the whole value only when it has no parent and no later
                        // sibling in the chain; in any other position it is an error.
                        if (cssValue.getParent() == null && cssValue.getPreviousSibling() == null) {
                            return CssKeywords.NamedColors.none;
                        }
                        // `none` is only valid on its own; it can't be used together with custom identifiers
                        throw CssErrors.invalidIdentifier(cssValue.getName());
                    }

                    // Any other type-0x23 name is stored as a custom identifier naming a counter.
                    cssValueList.add(IdentifierValue.ofCustomIdentifier(cssValue.getName()));
                    break;
                case 0x0d:
                    if (cssValue.getPreviousSibling() != null && cssValue.getPreviousSibling().getType() == 0x0d) {
                        // a number may not be followed by another number
                        throw CssErrors.invalidPropertyValue(getPropertyName());
                    }

                    // Numbers are stored with unit type 1, which computeValue tests to recognise
                    // the number that belongs to the preceding name.
                    cssValueList.add(new PercentOrUnitValue(cssValue.getLength(), 1));
                    break;
                default:
                    throw CssErrors.unsupportedLexicalUnit(cssValue.getType());
            }

            // Advances to the next value, so the list keeps the source order.
            cssValue = cssValue.getPreviousSibling();
        }

        return cssValueList;
    }

    @Override
    public CssValueBase computeValue(HtmlElement htmlElement, CascadeResolver cascadeResolver, String s, CssStyleDeclaration cssStyleDeclaration, CssValueBase cssValueBase, int i) {
        // none passes through unchanged.
        if (CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.none)) {
            return cssValueBase;
        }

        // The cast relies on the list that parseValue built; the parameter i is reused as the loop
        // index, and its passed value is overwritten.
        CssValueList cssValueList1 = (CssValueList) cssValueBase;
        CssValueList cssValueList2 = new CssValueList();

        // For a parsed list [a, 2, b], the loop adds a, sees unit 1 on 2, adds 2 and skips past
        // it, then adds b and, because b is last, a default 1, giving [a, 2, b, 1].
        for (i = 0; i < cssValueList1.getLength(); i++) {
            cssValueList2.add(cssValueList1.item(i));

            // every counter name is paired with a number; 1 is used when none follows it
            if (i + 1 == cssValueList1.getLength() ||
                    ((((CssPrimitiveValue) cssValueList1.item(i + 1)).getUnitType() & 0xFFFF) != 1)) {
                cssValueList2.add(new PercentOrUnitValue(1, 1));
            } else {
                // The number is copied, and i is advanced so the number is not visited again as if
                // it were a name.
                cssValueList2.add(cssValueList1.item(i + 1));
                i++;
            }
        }

        return cssValueList2;
    }
}
