/*
 * Exposes a PathSegmentCallbacks object to script as SVGAnimatedPathData with two read-only
 * properties. pathSegList is read from getStartMapper and animatedPathSegList from getEndMapper.
 * Each value is accepted only if it is an EventDispatcher, and is then wrapped through
 * ElementWrapper in the binding's context. Neither property has a setter, so both registrations
 * pass null as the write delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegmentCallbacks;

/**
 * Script binding for the SVGAnimatedPathData interface.
 */
public class SvgAnimatedPathDataBinding extends ElementBinding<PathSegmentCallbacks> {
    public SvgAnimatedPathDataBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGAnimatedPathData";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Both properties here are registered with 1 and no setter, the same shape as the
        // read-only animVal registrations in the other bindings.
        binder.addIndexedProperty("pathSegList", 1, new Func1() {
            public PropertyValue convert(PathSegmentCallbacks pathSegmentCallbacks) {
                return SvgAnimatedPathDataBinding.this.getPathSegList(pathSegmentCallbacks);
            }

            @Override
            public Object apply(Object pathSegmentCallbacks) {
                // The cast assumes the binder only hands this adapter PathSegmentCallbacks
                // instances; anything else throws ClassCastException.
                return this.convert((PathSegmentCallbacks) pathSegmentCallbacks);
            }
        }, null);
        binder.addIndexedProperty("animatedPathSegList", 1, new Func1() {
            public PropertyValue convert(PathSegmentCallbacks pathSegmentCallbacks) {
                return SvgAnimatedPathDataBinding.this.getAnimatedPathSegList(pathSegmentCallbacks);
            }

            @Override
            public Object apply(Object pathSegmentCallbacks) {
                return this.convert((PathSegmentCallbacks) pathSegmentCallbacks);
            }
        }, null);
    }

    private PropertyValue getPathSegList(PathSegmentCallbacks pathSegmentCallbacks) {
        PropertyValue result = null;
        // If the start mapper is not an EventDispatcher, asType gives null, result stays null and
        // script receives null; otherwise the wrapper ties the object to getContext().
        EventDispatcher object = ValueConverter.asType(pathSegmentCallbacks.getStartMapper(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private PropertyValue getAnimatedPathSegList(PathSegmentCallbacks pathSegmentCallbacks) {
        PropertyValue result = null;
        // Mirrors getPathSegList but reads getEndMapper, so the two properties differ only in
        // which mapper they expose.
        EventDispatcher object = ValueConverter.asType(pathSegmentCallbacks.getEndMapper(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }
}
