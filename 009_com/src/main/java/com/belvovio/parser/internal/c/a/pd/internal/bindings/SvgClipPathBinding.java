/*
 * Exposes an SVG clip path element's clipPathUnits and transform to scripts under the name
 * SVGClipPathElement, with SVGElement as its parent. Both members are registered getter-only. Each
 * getter passes the element's object through castOrNull to EventDispatcher and wraps any result
 * with the binding's context. When castOrNull gives null, the getter returns null to the script.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgClipPathElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

// Script binding for the SVGClipPathElement interface.
public class SvgClipPathBinding extends ElementBinding<SvgClipPathElement> {
    public SvgClipPathBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGClipPathElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    /**
     * Both registrations pass flag 1 and a null setter, so scripts can read these members but no
     * write path is bound. Each apply casts to SvgClipPathElement first.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addIndexedProperty("clipPathUnits", 1,
                new Func1() {
                    public PropertyValue getClipPathUnits(SvgClipPathElement element) {
                        return SvgClipPathBinding.this.getClipPathUnits(element);
                    }

                    @Override
                    public Object apply(Object svgClipPathElement) {
                        return getClipPathUnits((SvgClipPathElement) svgClipPathElement);
                    }
                }, null);

        binder.addIndexedProperty("transform", 1,
                new Func1() {
                    public PropertyValue getTransform(SvgClipPathElement element) {
                        return SvgClipPathBinding.this.getTransform(element);
                    }

                    @Override
                    public Object apply(Object svgClipPathElement) {
                        return getTransform((SvgClipPathElement) svgClipPathElement);
                    }
                }, null);
    }

    /**
     * The result of getClipPathUnits is returned wrapped, not boxed as a number. The value reaches
     * script only when castOrNull to EventDispatcher yields an object, and otherwise the result is
     * null.
     */
    private PropertyValue getClipPathUnits(SvgClipPathElement element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getClipPathUnits(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }

    /**
     * Handles getTransform by the same null check and ElementWrapper path as getClipPathUnits.
     */
    private PropertyValue getTransform(SvgClipPathElement element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getTransform(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }
}
