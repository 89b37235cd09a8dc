/*
 * Base binding for an SVG attribute. When constructed, it registers itself with its SvgElement
 * through addEntry and keeps a fallback name and flags. getAttributeName prefers the primary name
 * if the element has that attribute, then the fallback if it is set and present, and otherwise the
 * primary name again.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.attributes.ElementAttribute;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class SvgAttributeBase<T> extends ElementAttribute<SvgElement, T> implements SvgAttributeInfo {
    private String fallbackName;
    private int flags;

    protected SvgAttributeBase(SvgElement document,
                               String namespace,
                               String name,
                               String fallbackName,
                               int flags) {
        super(document, namespace, name);
        this.fallbackName = fallbackName;
        this.flags = flags;

        ((SvgElement)getElement()).addEntry(this);
    }

    @Override
    public String getAttributeName() {
        String s = super.getAttributeName();
        if (((SvgElement)getElement()).hasAttribute(s)) {
            return s;
        }
        // Example: with primary "x" and fallback "y", an element that has only "y" gives "y". An
        // element with neither gives "x", so reads and writes then use the primary name.
        if (!StringUtils.isNullOrEmpty(fallbackName) && ((SvgElement)getElement()).hasAttribute(fallbackName)) {
            return fallbackName;
        }
        return s;
    }

    /**
     * Returns the current attribute text. SvgProperty overrides this with a serialized value.
     */
    @Override
    public String getDefaultValue() {
        return this.getAttributeValue();
    }

    @Override
    public int getFlags() {
        return this.flags;
    }
}
