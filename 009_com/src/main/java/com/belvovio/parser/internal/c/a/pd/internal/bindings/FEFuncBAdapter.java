/*
 * Exposes the SvgFeFuncB element to scripts purely by name: it reports SVGFEFuncBElement as its
 * class and SVGComponentTransferFunctionElement as its parent. Its registerProperties adds no
 * constants or properties to the binder.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeFuncB;

public class FEFuncBAdapter extends ElementBinding<SvgFeFuncB> {
    /**
     * Creates binding for the specified {@link HtmlDocument}.
     *
     * @param document HtmlDocument for binding.
     */
    public FEFuncBAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGFEFuncBElement";
    }

    @Override
    public String getParentName() {
        return "SVGComponentTransferFunctionElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
