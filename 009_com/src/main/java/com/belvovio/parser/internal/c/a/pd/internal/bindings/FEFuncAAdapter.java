/*
 * Exposes the SvgFeFuncA element to scripts purely by name: it reports SVGFEFuncAElement as its
 * class and SVGComponentTransferFunctionElement as its parent. Its registerProperties adds no
 * constants or properties to the binder.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeFuncA;

public class FEFuncAAdapter extends ElementBinding<SvgFeFuncA> {
    /**
     * Creates binding for the specified {@link HtmlDocument}.
     *
     * @param document HtmlDocument for binding.
     */
    public FEFuncAAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGFEFuncAElement";
    }

    @Override
    public String getParentName() {
        return "SVGComponentTransferFunctionElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
