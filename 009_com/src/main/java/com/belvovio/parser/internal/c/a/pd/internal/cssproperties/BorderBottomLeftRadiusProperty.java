/*
 * Parses and computes the border-bottom-left-radius property as a list of at most two values.
 * parse follows the value chain through getPreviousSibling, lets the base class parse each entry,
 * and rejects a list longer than two. computeValue pads a one-entry list to two before handing it
 * to the base class computation.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class BorderBottomLeftRadiusProperty
        extends com.belvovio.parser.internal.c.a.pd.internal.propertybase.PropertyBase {
    public BorderBottomLeftRadiusProperty() {
    }

    @Override
    public String getName() {
        return "border-bottom-left-radius";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.LENGTH_PAIR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        // A new list is built on each call, so the in-place padding in computeValue cannot change
        // a default that another caller holds.
        return new CssValueList(new CssValueBase[] { NamedColors.ZERO });
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver context) {
        CssValueList list = new CssValueList();

        // Entries are collected by following getPreviousSibling from the given value, so the list
        // holds them in the order that chain visits them. A null value yields an empty list, which
        // passes the length check below.
        while (value != null) {
            CssValueBase parsedValue = super.parse(value, context);

            list.add(parsedValue);

            value = value.getPreviousSibling();
        }

        // The check runs only after the whole chain is parsed, so a chain of three entries is
        // fully parsed first and then rejected with the CSS text of the whole list.
        if (list.getLength() > 2) {
            throw CssErrors.invalidPropertyValue(list.getCssText());
        }

        return list;
    }

    // A single radius is duplicated for both axes.
    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascade,
            String propertyName, CssStyleDeclaration style, CssValueBase specifiedValue,
            int specificity) {
        // The cast relies on the specified value being the list built by parse. An empty list is
        // passed on without padding.
        CssValueList list = (CssValueList) specifiedValue;

        if (list.getLength() == 1) {
            // The same item object is added a second time, so [4px] becomes [4px, 4px]. The
            // specified list itself is changed.
            list.add(list.item(0));
        }

        return super.computeValue(element, cascade, propertyName, style, list, specificity);
    }
}
