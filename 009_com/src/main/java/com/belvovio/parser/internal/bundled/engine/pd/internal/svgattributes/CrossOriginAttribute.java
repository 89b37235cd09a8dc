/*
 * Reads the crossorigin attribute of an element and narrows it to a small set of allowed words,
 * with anonymous as the default; parseValue routes every raw string through normalizeCrossOrigin.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgProperty;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class CrossOriginAttribute extends SvgProperty {
    /**
     * Filled once by the static block with the two allowed words.
     */
    private static final Future2<String> allowedValues = new Future2<String>();

    public CrossOriginAttribute(SvgElement element) {
        super(element, "crossorigin", "anonymous");
    }

    /**
     * Null passes through as null; a listed word is kept as is; any other text, such as "foo", is
     * replaced by the default, so "use-credentials" stays but "foo" becomes "anonymous".
     */
    public String normalizeCrossOrigin(String crossOrigin) {
        if (crossOrigin == null)
            return null;
        return allowedValues.containsItem(crossOrigin) ? crossOrigin : getDefaultValue();
    }

    @Override
    public Object parseValue(String value) {
        return normalizeCrossOrigin(value);
    }

    static {
        allowedValues.addItem("anonymous");
        allowedValues.addItem("use-credentials");
    }
}
