/*
 * Declares the SVGTitleElement script type, backed by SvgGElement and parented to SVGElement.
 * registerMembers adds nothing, so the binding supplies only these two names and registers no
 * properties or methods of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgGElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

/**
 * Represents SVGTitleElement interface.
 */
public class SvgTitleBinding extends ElementBinding<SvgGElement>
{
    public SvgTitleBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "SVGTitleElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder)
    {
    }
}
