/*
 * Describes the border-bottom-right-radius property to the cascade. It is not inherited, and its
 * default is a list holding a single zero value. Parsing takes the given value and then each
 * previous sibling, parses each one through the length-or-percent base, and collects the results
 * in a list. That list may hold one or two entries and is rejected if it holds more. Resolution
 * pads a one-entry list to two entries before the base class resolves it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.external.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.external.core.pd.internal.resolvers.LengthOrPercentResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;

/**
 * The 'border-bottom-right-radius' property.
 */
public class BorderBottomRightRadiusProperty extends LengthOrPercentResolver {

    @Override
    public String getName() {
        return "border-bottom-right-radius";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.Percent;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return new CssValueList(new CssValueBase[]{NamedColors.Zero});
    }

    @Override
    public CssValueBase parse(CssValue propertyValue, CascadeResolver context) {
        CssValueList list = new CssValueList();
        // Because this is a for loop, a null propertyValue skips the body entirely. The resulting
        // empty list then passes the length check and is returned as it is.
        for (CssValue current = propertyValue; current != null; current = current.getPreviousSibling()) {
            list.add(super.parse(current, context));
        }

        // For example, three chained values give a length of 3 and throw with the list's CSS text,
        // while one or two values pass through.
        if (list.getLength() > 2) {
            throw CssErrors.invalidPropertyValue(list.getCssText());
        }

        return list;
    }

    @Override
    public CssValueBase resolve(HtmlElement element, CascadeResolver context, String pseudoElementName,
                                CssStyleDeclaration style, CssValueBase value, int iteration) {
        CssValueList valueList = (CssValueList) value;
        // A single radius r becomes [r, r]. The list passed in is changed in place, so the
        // caller's value also gains the second entry. A list that already holds two entries is
        // left alone.
        if (valueList.getLength() == 1) {
            valueList.add(valueList.item(0));
        }

        return super.resolve(element, context, pseudoElementName, style, valueList, iteration);
    }
}
