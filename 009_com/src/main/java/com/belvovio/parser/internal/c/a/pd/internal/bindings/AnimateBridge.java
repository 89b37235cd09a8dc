/*
 * Maps SvgAnimationElement host objects to the script type SVGAnimateElement and reports
 * SVGAnimationElement as its parent type. The constructor passes the document straight to the
 * ElementBinding base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgAnimationElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class AnimateBridge extends ElementBinding<SvgAnimationElement> {
    public AnimateBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimateElement";
    }

    @Override
    public String getParentTypeName() {
        return "SVGAnimationElement";
    }

    /**
     * Adds nothing to the binder, so this type declares no members of its own.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
    }
}
