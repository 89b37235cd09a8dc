/*
 * Exposes the target and href members of an SVG anchor element to scripts under the name
 * SVGAElement, with SVGGraphicsElement as its parent. defineProperties registers both as
 * getter-only entries whose anonymous Func1 objects cast the incoming object and forward it to the
 * private resolvers. Each resolver reads the element's value and wraps it with the binding's
 * context before script code sees it. getContext is read on each resolver call, so these getters
 * depend on the context supplied through ElementBinding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgAnchorElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

// Script binding for the SVGAElement interface.
public class SvgAnchorBinding extends ElementBinding<SvgAnchorElement> {
    public SvgAnchorBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGAElement";
    }

    @Override
    public String getParentName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Both entries pass flag 1 with a null setter, so neither target nor href has an
        // assignment path here. Each apply casts its argument to SvgAnchorElement, so an object of
        // any other type ends in a ClassCastException.
        binder.addIndexedProperty("target", 1,
                new Func1() {
                    public PropertyValue resolveTarget(SvgAnchorElement element) {
                        return SvgAnchorBinding.this.resolveTarget(element);
                    }

                    @Override
                    public Object apply(Object svgAnchorElement) {
                        return resolveTarget((SvgAnchorElement) svgAnchorElement);
                    }
                }, null);

        binder.addIndexedProperty("href", 1,
                new Func1() {
                    public PropertyValue resolveHref(SvgAnchorElement element) {
                        return SvgAnchorBinding.this.resolveHref(element);
                    }

                    @Override
                    public Object apply(Object svgAnchorElement) {
                        return resolveHref((SvgAnchorElement) svgAnchorElement);
                    }
                }, null);
    }

    /**
     * The result of getTarget goes through castOrNull to EventDispatcher. Whenever that yields
     * null, script receives null instead of a wrapper. Otherwise ElementWrapper binds the object
     * to the current context and converts it to a PropertyValue.
     */
    private PropertyValue resolveTarget(SvgAnchorElement element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getTarget(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }

    /**
     * Follows the same null check and wrapping path as resolveTarget, applied to getHref instead.
     */
    private PropertyValue resolveHref(SvgAnchorElement element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getHref(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }
}
