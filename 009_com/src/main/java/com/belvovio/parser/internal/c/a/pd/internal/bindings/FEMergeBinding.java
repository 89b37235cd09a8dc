package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.FeTurbulence;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

/**
 * Binding for the SVGFEMergeElement class.
 *
 */
public class FEMergeBinding extends ElementBinding<FeTurbulence> {
    /**
     * Initializes a new instance of the FEMergeBinding class.
     *
     * @param document The document.
     */
    public FEMergeBinding(final HtmlDocument document) {
        // This binding keeps no fields; the document is held only by ElementBinding.
        super(document);
    }

    @Override
    public String getElementName() {
        // Exposed as SVGFEMergeElement, with SVGElement returned as the base name.
        return "SVGFEMergeElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(final MemberBinder members) {
        // this element adds no members of its own
    }
}
