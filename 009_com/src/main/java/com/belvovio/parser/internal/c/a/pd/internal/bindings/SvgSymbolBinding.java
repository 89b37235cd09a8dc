/*
 * Exposes an SVG symbol element to scripts under the type name SVGSymbolElement, with
 * SVGGraphicsElement as its parent type, though the backing class is SvgSvgElement. Two
 * properties, viewBox and preserveAspectRatio, are registered with the member binder. Each getter
 * reads the value from the element, casts it to EventDispatcher and wraps it for this binding's
 * context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgSvgElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents SVGSymbolElement interface.
 */
public class SvgSymbolBinding extends ElementBinding<SvgSvgElement>
{
    public SvgSymbolBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "SVGSymbolElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGGraphicsElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder)
    {
        // Each property pairs its name with a Func1 whose invoke casts the raw receiver to
        // SvgSvgElement before delegating, so a receiver of another type fails with a
        // ClassCastException; the last argument is passed as null.
        binder.addIndexedProperty("viewBox", 1, new Func1()
        {
            public PropertyValue apply(SvgSvgElement element)
            {
                return getViewBox(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgSvgElement) o);
            }
        }, null);

        binder.addIndexedProperty("preserveAspectRatio", 1, new Func1()
        {
            public PropertyValue apply(SvgSvgElement element)
            {
                return getPreserveAspectRatio(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgSvgElement) o);
            }
        }, null);
    }

    /**
     * Returns null when asType yields null for the element's viewBox value, otherwise that value
     * wrapped through ElementWrapper for the current context.
     */
    private PropertyValue getViewBox(SvgSvgElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getViewBox(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and null handling as getViewBox, applied to the preserveAspectRatio value.
     */
    private PropertyValue getPreserveAspectRatio(SvgSvgElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getPreserveAspectRatio(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }
}
