/*
 * Exposes an SVG mpath element to scripts as SVGMPathElement, derived from SVGElement, with one
 * read-only href property whose getter turns the element's link target into a wrapped script value
 * or null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgLinkElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/*** Binding for SVGMPathElement element ***/
public class SvgMPathElementMapper extends ElementBinding<SvgLinkElement> {
    public SvgMPathElementMapper(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGMPathElement";
    }

    @Override
    public String getBaseName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(MemberBinder defs) {
        // Registered with a getter and a null setter, so href can be read through this binding but
        // has no write path.
        defs.addIndexedProperty("href", 1, new Func1<SvgLinkElement, PropertyValue>() {
            @Override
            public PropertyValue invoke(SvgLinkElement element) {
                return getHref(element);
            }
        }, null);
    }

    /*** Invokes GetHref method ***/
    private PropertyValue getHref(SvgLinkElement element) {
        // The link target is only wrapped when it converts to an EventDispatcher; otherwise the
        // getter yields null instead of a wrapper.
        EventDispatcher obj = ValueConverter.asType(element.getHref(), EventDispatcher.class);
        PropertyValue result = null;
        if (obj != null) {
            // Wrapping uses the binding's context, so the resulting value belongs to the same
            // document that created this mapper.
            result = ElementWrapper.create(obj, getContext()).toPropertyValue();
        }
        return result;
    }
}
