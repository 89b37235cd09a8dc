/*
 * Exposes the FeDistantLight element to scripts under SVGFEDistantLightElement, with SVGElement as
 * parent, and adds two computed properties, azimuth and elevation. registerProperties receives the
 * base binding's MemberBinder and attaches anonymous getters that forward to two private
 * resolvers. Each resolver reads one field from the element, converts it to EventDispatcher and
 * wraps it with the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDistantLight;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FEDistantLightAdapter extends ElementBinding<FeDistantLight> {
    /**
     * Creates binding for the specified {@link HtmlDocument}.
     *
     * @param document HtmlDocument for binding.
     */
    public FEDistantLightAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGFEDistantLightElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Both properties are registered with 1 and null as the other arguments; no constants are
        // added.
        binder.addIndexedProperty("azimuth", (int) 1, new Func1<FeDistantLight, PropertyValue>() {
            @Override
            public PropertyValue apply(FeDistantLight args) {
                return resolveAzimuth(args);
            }
        }, null);
        binder.addIndexedProperty("elevation", (int) 1, new Func1<FeDistantLight, PropertyValue>() {
            @Override
            public PropertyValue apply(FeDistantLight args) {
                return resolveElevation(args);
            }
        }, null);
    }

    private PropertyValue resolveAzimuth(FeDistantLight input) {
        // A null from asType makes the property read as null; otherwise the value is wrapped with
        // getContext and converted to a PropertyValue. resolveElevation repeats these steps for
        // the elevation field.
        EventDispatcher dispatcher = ValueConverter.asType(input.getAzimuth(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveElevation(FeDistantLight input) {
        EventDispatcher dispatcher = ValueConverter.asType(input.getElevation(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }
}
