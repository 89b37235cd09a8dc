/*
 * Copies selected HTML attributes verbatim into a style declaration as property text, without
 * parsing. Each attribute name doubles as the property name, and names are handled in constructor
 * order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class PlainAttributeHandler implements HtmlAttributeHandler {
    private final String[] attributeNames;

    public PlainAttributeHandler(String... attributeNames) {
        this.attributeNames = attributeNames;
    }

    @Override
    public void apply(HtmlElement element, CssStyleDeclaration style) {
        for (String name : attributeNames) {
            if (element.hasAttribute(name)) {
                String attribute = element.getAttribute(name);
                // An attribute that is present but null or empty is skipped, so it never sets an
                // empty property.
                if (!StringUtils.isNullOrEmpty(attribute))
                    style.setProperty(name, attribute, null);
            }
        }
    }
}
