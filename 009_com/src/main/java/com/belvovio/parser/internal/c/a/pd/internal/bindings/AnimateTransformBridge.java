/*
 * Maps SvgTRefElement host objects to the script type SVGAnimateTransformElement, with
 * SVGAnimationElement as its parent type. The constructor hands the document to the ElementBinding
 * base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTRefElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class AnimateTransformBridge extends ElementBinding<SvgTRefElement> {
    public AnimateTransformBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimateTransformElement";
    }

    @Override
    public String getParentTypeName() {
        return "SVGAnimationElement";
    }

    /**
     * Registers nothing with the binder, so no members are declared at this level.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
    }
}
