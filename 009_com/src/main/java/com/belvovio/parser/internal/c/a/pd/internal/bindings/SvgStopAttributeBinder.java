/*
 * Exposes a single getter-only property, offset, on SvgOffsetElement objects, reported as
 * SVGStopElement with SVGElement as its base name. The offset is treated as an object to wrap
 * through ElementWrapper rather than as a number, and a read yields null when ValueConverter.as
 * gives no EventDispatcher.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgOffsetElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgStopAttributeBinder extends ElementBinding<SvgOffsetElement> {
    // <Protected_Methods>

    public SvgStopAttributeBinder(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "SVGStopElement";
    }

    @Override
    public String getBaseName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(MemberBinder accessor) {
        // The property is registered with 1 and a null setter, so offset has no write delegate.
        accessor.addIndexedProperty("offset", 1, new Func1() {
            public PropertyValue apply(SvgOffsetElement thisObject) {
                return SvgStopAttributeBinder.this.getOffset(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgOffsetElement) o);
            }
        }, null);
    }

    // </Protected_Methods>

    // <Private_Methods>

    private PropertyValue getOffset(SvgOffsetElement thisObject) {
        // Only a result that ValueConverter.as yields as an EventDispatcher is wrapped, together
        // with the binder's getContext().
        EventDispatcher elementObj = ValueConverter.as(thisObject.getOffset(), EventDispatcher.class);
        if (elementObj != null) {
            return ElementWrapper.wrap(elementObj, getContext()).asPropertyValue();
        } else {
            // When as gives null, the getter returns a null PropertyValue instead of throwing or
            // building a wrapper.
            return null;
        }
    }

    // </Private_Methods>
}
