/*
 * Names SvgAnimateMotionElement objects SVGAnimateMotionElement for scripts and links them to
 * SVGAnimationElement, with no members of their own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgAnimateMotionElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

// Script binding for the SVGAnimateMotionElement interface; it adds no members of its own.
public class SvgAnimateMotionBinding extends ElementBinding<SvgAnimateMotionElement> {
    public SvgAnimateMotionBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGAnimateMotionElement";
    }

    @Override
    public String getParentName() {
        return "SVGAnimationElement";
    }

    /**
     * Left empty on purpose: the binding registers nothing itself, and its only contribution is
     * the names returned by getName and getParentName.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
    }
}
