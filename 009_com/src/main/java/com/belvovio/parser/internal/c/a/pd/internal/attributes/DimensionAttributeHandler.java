/*
 * Copies selected HTML attributes of an element into a style declaration as length values. The
 * constructor fixes the attribute names. apply visits them in that order and parses each present
 * attribute's text with the shared numeric resolver from ValueConverters. It writes each parsed
 * amount under the attribute's own name and skips absent or unparsable attributes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.MaybeValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.NumericValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueConverters;

public class DimensionAttributeHandler implements HtmlAttributeHandler {
    private final String[] attributeNames;

    public DimensionAttributeHandler(String... attributeNames) {
        this.attributeNames = attributeNames;
    }

    @Override
    public void apply(HtmlElement element, CssStyleDeclaration style) {
        for (String name : attributeNames) {
            if (element.hasAttribute(name)) {
                MaybeValue<NumericValue> dim = ValueConverters.numericResolver.lookup(element.getAttribute(name));
                if (dim.isPresent()) {
                    // The second LengthValue argument follows the parsed value's isEnabled flag: 2
                    // when it is set, 5 when it is not, with the amount passed unchanged.
                    style.setValue(name,
                            dim.getValue().isEnabled()
                                    ? new LengthValue(dim.getValue().getAmount(), 2)
                                    : new LengthValue(dim.getValue().getAmount(), 5), null);
                }
            }
        }
    }
}
