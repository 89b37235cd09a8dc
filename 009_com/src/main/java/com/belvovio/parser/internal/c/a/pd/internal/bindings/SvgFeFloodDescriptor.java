/*
 * Describes FeFlood elements to the binding layer as "SVGFEFloodElement" under "SVGElement". Its
 * registerAttributes is empty, so the descriptor adds no constants or properties of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.FeFlood;

public class SvgFeFloodDescriptor extends ElementDescriptor<FeFlood> {
    public SvgFeFloodDescriptor(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGFEFloodElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGElement";
    }

    /**
     * No constants or properties are registered for this element type.
     */
    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
    }
}
