/*
 * Exposes an SvgEllipseElement to script as SVGEllipseElement, based on SVGGeometryElement, with
 * four properties: cx, cy, rx and ry. registerProperties binds each name to a getter lambda with
 * null in the setter slot. Each getter fetches the matching element value and tries
 * ValueConverter.cast to EventDispatcher. It then either returns null or wraps the result with
 * this binding's context through ElementWrapper and hands back the wrapper's PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.thirdparty.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgEllipseElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgEllipseElementAdapter extends ElementBinding<SvgEllipseElement> {

    public SvgEllipseElementAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGEllipseElement";
    }

    @Override
    public String getBaseName() {
        return "SVGGeometryElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each getter lambda casts the incoming object to SvgEllipseElement, so passing any other
        // element type raises ClassCastException.
        binder.addIndexedProperty("cx", 1, element -> getCx((SvgEllipseElement) element), null);
        binder.addIndexedProperty("cy", 1, element -> getCy((SvgEllipseElement) element), null);
        binder.addIndexedProperty("rx", 1, element -> getRx((SvgEllipseElement) element), null);
        binder.addIndexedProperty("ry", 1, element -> getRy((SvgEllipseElement) element), null);
    }

    /**
     * A null result means the element's cx value did not cast to EventDispatcher, and the caller
     * gets null rather than an exception.
     */
    private PropertyValue getCx(SvgEllipseElement element) {
        EventDispatcher binding = ValueConverter.cast(element.getCx(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }

    /**
     * Same pattern as getCx, applied to cy; rx and ry below repeat it.
     */
    private PropertyValue getCy(SvgEllipseElement element) {
        EventDispatcher binding = ValueConverter.cast(element.getCy(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getRx(SvgEllipseElement element) {
        EventDispatcher binding = ValueConverter.cast(element.getRx(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getRy(SvgEllipseElement element) {
        EventDispatcher binding = ValueConverter.cast(element.getRy(), EventDispatcher.class);
        return binding != null ? ElementWrapper.wrap(binding, getContext()).getPropertyValue() : null;
    }
}
