/*
 * Exposes an SvgCircleElement to script as SVGCircleElement and reports SVGGeometryElement as its
 * base interface name. It registers three read-only properties, cx, cy and r, each with null as
 * the setter. Each getter calls the matching element accessor and keeps the result only if it is
 * an EventDispatcher. It then wraps that result via ElementWrapper in the binding's context, and
 * otherwise returns null. The three getters differ only in the accessor they call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgCircleElement;

/**
 * Script binding for the SVGCircleElement interface.
 */
public class SvgCircleBinding extends ElementBinding<SvgCircleElement> {
    public SvgCircleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGCircleElement";
    }

    @Override
    public String getBaseName() {
        return "SVGGeometryElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // cx, cy and r all pass null as the setter delegate, so script can read them but this
        // binding registers no way to assign them.
        binder.addIndexedProperty("cx", 1, new Func1() {
            public PropertyValue convert(SvgCircleElement svgCircle) {
                return SvgCircleBinding.this.getCx(svgCircle);
            }

            @Override
            public Object apply(Object svgCircle) {
                // The cast assumes the binder passes only SvgCircleElement instances; any other
                // object throws ClassCastException.
                return this.convert((SvgCircleElement) svgCircle);
            }
        }, null);
        binder.addIndexedProperty("cy", 1, new Func1() {
            public PropertyValue convert(SvgCircleElement svgCircle) {
                return SvgCircleBinding.this.getCy(svgCircle);
            }

            @Override
            public Object apply(Object svgCircle) {
                return this.convert((SvgCircleElement) svgCircle);
            }
        }, null);
        binder.addIndexedProperty("r", 1, new Func1() {
            public PropertyValue convert(SvgCircleElement svgCircle) {
                return SvgCircleBinding.this.getR(svgCircle);
            }

            @Override
            public Object apply(Object svgCircle) {
                return this.convert((SvgCircleElement) svgCircle);
            }
        }, null);
    }

    private PropertyValue getCx(SvgCircleElement element) {
        PropertyValue result = null;
        // If getCx gives something that is not an EventDispatcher, or null, result stays null and
        // script receives null.
        EventDispatcher object = ValueConverter.asType(element.getCx(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private PropertyValue getCy(SvgCircleElement element) {
        PropertyValue result = null;
        // Same filtering and wrapping as getCx, applied to the cy accessor.
        EventDispatcher object = ValueConverter.asType(element.getCy(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private PropertyValue getR(SvgCircleElement element) {
        PropertyValue result = null;
        // Same pattern again for the radius accessor, so all three properties return either a
        // wrapped object or null.
        EventDispatcher object = ValueConverter.asType(element.getR(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }
}
