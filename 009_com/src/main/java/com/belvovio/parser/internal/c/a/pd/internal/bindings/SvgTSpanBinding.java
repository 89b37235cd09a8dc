/*
 * Declares the SVGTSpanElement script type over SvgTSpanElement and names
 * SVGTextPositioningElement as its parent. registerMembers is left empty, so this binding
 * contributes only its type name and parent name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTSpanElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

/**
 * Represents SVGTSpanElement interface.
 */
public class SvgTSpanBinding extends ElementBinding<SvgTSpanElement>
{
    public SvgTSpanBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "SVGTSpanElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGTextPositioningElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder)
    {
    }
}
