/*
 * Lets script read the x, y and z of a point light filter element. defineMembers registers one
 * indexed getter per coordinate, as an anonymous delegate that casts its argument to FePointLight2
 * and calls a private resolver. Each resolver wraps the coordinate in an ElementWrapper bound to
 * getContext() when it casts to EventDispatcher, and returns null otherwise. Nothing here writes
 * the coordinates from script.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FePointLight2;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FePointLightBinding extends ElementBinding<FePointLight2> {
    public FePointLightBinding(HtmlDocument ownerDocument) {
        super(ownerDocument);
    }

    @Override
    public String getElementName() {
        return "SVGFEPointLightElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // Property names are the lower-case coordinate letters. The untyped call entry throws
        // ClassCastException if the binder passes anything that is not an FePointLight2.
        binder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue invoke(FePointLight2 arg1) {
                return FePointLightBinding.this.resolveX(arg1);
            }

            // Untyped entry point used by the binder.
            @Override
            public Object call(Object arg) {
                return invoke((FePointLight2) arg);
            }
        }, null);
        binder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue invoke(FePointLight2 arg1) {
                return FePointLightBinding.this.resolveY(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FePointLight2) arg);
            }
        }, null);
        binder.addIndexedProperty("z", 1, new Func1() {
            public PropertyValue invoke(FePointLight2 arg1) {
                return FePointLightBinding.this.resolveZ(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FePointLight2) arg);
            }
        }, null);
    }

    /**
     * When the cast gives null, script receives null rather than a wrapper. Otherwise the
     * wrapper's PropertyValue is returned, with the wrapper tied to this binding's context.
     */
    private PropertyValue resolveX(FePointLight2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getX(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveY(FePointLight2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getY(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    /**
     * Mirrors resolveX and resolveY on getZ, so a change to the null rule must be made in all
     * three.
     */
    private PropertyValue resolveZ(FePointLight2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getZ(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }
}
