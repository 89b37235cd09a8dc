/*
 * Exposes an FeImage filter node to script as SVGFEImageElement, with SVGElement given as its
 * base, and two read properties, preserveAspectRatio and href. registerMembers gives the
 * MemberBinder one Func1 per property. When invoked, each Func1 casts its argument to FeImage and
 * calls a private resolver. The resolver reads one value off the node and turns it into a
 * PropertyValue through ElementWrapper and the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the SVGFEImageElement class.
 *
 */
public class FEImageBinding extends ElementBinding<FeImage> {
    /**
     * Initializes a new instance of the FEImageBinding class.
     *
     * @param document The document.
     */
    public FEImageBinding(final HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGFEImageElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(final MemberBinder members) {
        members.addProperty("preserveAspectRatio", 1, new Func1() {
            public PropertyValue resolve(FeImage node) { return resolvePreserveAspectRatio(node); }

            // invoke takes a plain Object and casts it, so an argument that is not a FeImage
            // throws ClassCastException here before the resolver runs.
            @Override
            public Object invoke(Object o) { return resolve((FeImage) o); }
        }, null);
        members.addProperty("href", 1, new Func1() {
            public PropertyValue resolve(FeImage node) { return resolveHref(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeImage) o); }
        }, null);
    }

    private PropertyValue resolvePreserveAspectRatio(FeImage node) {
        // Only a value that tryCast returns as an EventDispatcher gets wrapped; when tryCast
        // yields null, the property reads as null instead of failing.
        EventDispatcher target = ValueConverter.tryCast(node.getAspectRatio(), EventDispatcher.class);
        // getContext() is fetched on every read, not once at registration.
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveHref(FeImage node) {
        EventDispatcher target = ValueConverter.tryCast(node.getHref(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
}
