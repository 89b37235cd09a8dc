/*
 * Exposes SvgMetadata elements to script as SVGMetadataElement under SVGElement, adding no members
 * of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgMetadataBinding extends ElementBinding<SvgMetadata>
{
    public SvgMetadataBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getJsClassName()
    {
        return "SVGMetadataElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGElement";
    }

    /**
     * Left empty, so the binder gets no constants, properties or methods from this class.
     */
    @Override
    protected void registerMembers(MemberBinder binder)
    {
    }
}
