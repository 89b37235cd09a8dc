/*
 * Exposes an offset filter element to script. defineMembers registers three indexed getters, in1,
 * dx and dy, each as an anonymous delegate that casts its argument to FeOffset3 and forwards to a
 * private resolver. Every resolver reads one element property and wraps it with the current
 * context only when it casts to EventDispatcher; otherwise it returns null. No setters or methods
 * are registered.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeOffset3;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FeOffsetBinding extends ElementBinding<FeOffset3> {
    public FeOffsetBinding(HtmlDocument ownerDocument) {
        super(ownerDocument);
    }

    @Override
    public String getElementName() {
        return "SVGFEOffsetElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // The trailing null is passed for each property here, and call throws ClassCastException
        // if it is handed anything other than an FeOffset3.
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue invoke(FeOffset3 arg1) {
                return FeOffsetBinding.this.resolveIn1(arg1);
            }

            // Untyped entry point used by the binder.
            @Override
            public Object call(Object arg) {
                return invoke((FeOffset3) arg);
            }
        }, null);
        binder.addIndexedProperty("dx", 1, new Func1() {
            public PropertyValue invoke(FeOffset3 arg1) {
                return FeOffsetBinding.this.resolveDx(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FeOffset3) arg);
            }
        }, null);
        binder.addIndexedProperty("dy", 1, new Func1() {
            public PropertyValue invoke(FeOffset3 arg1) {
                return FeOffsetBinding.this.resolveDy(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FeOffset3) arg);
            }
        }, null);
    }

    /**
     * The cast result decides the outcome: null yields null, and a dispatcher yields its wrapper
     * converted to a PropertyValue for the script side.
     */
    private PropertyValue resolveIn1(FeOffset3 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getIn(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    /**
     * Applies the same pattern as resolveIn1 to getDx, and resolveDy below does the same for
     * getDy, so all three getters behave alike on null.
     */
    private PropertyValue resolveDx(FeOffset3 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getDx(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveDy(FeOffset3 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getDy(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }
}
