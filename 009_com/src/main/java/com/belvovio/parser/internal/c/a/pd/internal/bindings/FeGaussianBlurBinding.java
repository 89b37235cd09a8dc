/*
 * Exposes a filter element to script through the binder. defineMembers registers three indexed
 * getters and one void method, each as an anonymous delegate whose untyped entry casts its
 * argument to FeOffset2 and forwards to a private helper. The getters read getIn, getDx and getDy
 * and wrap any EventDispatcher result in an ElementWrapper tied to getContext(). setStdDeviation
 * converts two script arguments to floats and passes them to setOffset.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeOffset2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FeGaussianBlurBinding extends ElementBinding<FeOffset2> {
    public FeGaussianBlurBinding(HtmlDocument ownerDocument) {
        super(ownerDocument);
    }

    @Override
    public String getElementName() {
        return "SVGFEGaussianBlurElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue invoke(FeOffset2 arg1) {
                return FeGaussianBlurBinding.this.resolveIn1(arg1);
            }

            // Untyped entry point used by the binder.
            @Override
            public Object call(Object arg) {
                return invoke((FeOffset2) arg);
            }
        }, null);
        // stdDeviationX is read from getDx, and stdDeviationY below is read from getDy.
        binder.addIndexedProperty("stdDeviationX", 1, new Func1() {
            public PropertyValue invoke(FeOffset2 arg1) {
                return FeGaussianBlurBinding.this.resolveStdDeviationX(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FeOffset2) arg);
            }
        }, null);
        binder.addIndexedProperty("stdDeviationY", 1, new Func1() {
            public PropertyValue invoke(FeOffset2 arg1) {
                return FeGaussianBlurBinding.this.resolveStdDeviationY(arg1);
            }

            @Override
            public Object call(Object arg) {
                return invoke((FeOffset2) arg);
            }
        }, null);
        // Registered as a void method that takes the raw argument array. The delegate passes the
        // array through untouched, so any argument count reaches applyStdDeviation unchecked.
        binder.addVoidMethod("setStdDeviation", new Action2() {
            public void invoke(FeOffset2 arg1, PropertyValue[] arg2) {
                FeGaussianBlurBinding.this.applyStdDeviation(arg1, arg2);
            }

            // Untyped entry point used by the binder.
            @Override
            public void accept(Object arg1, Object arg2) {
                invoke((FeOffset2) arg1, (PropertyValue[]) arg2);
            }
        });
    }

    /**
     * When the cast gives null, script receives null rather than a wrapper. Otherwise the wrapper
     * is bound to this binding's context and returned as a PropertyValue.
     */
    private PropertyValue resolveIn1(FeOffset2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getIn(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveStdDeviationX(FeOffset2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getDx(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveStdDeviationY(FeOffset2 element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getDy(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }

    /**
     * Needs at least two parameters: fewer throws ArrayIndexOutOfBoundsException, a null entry
     * throws NullPointerException on getValue, and extra entries are ignored. Each value goes
     * through Convert.changeType to float and is then unboxed, so a script call setStdDeviation(2,
     * 3) ends in setOffset(2.0f, 3.0f).
     */
    private void applyStdDeviation(FeOffset2 element, PropertyValue[] parameters) {
        float dx = ValueConverter.unbox(Convert.changeType((parameters[0]).getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        float dy = ValueConverter.unbox(Convert.changeType((parameters[1]).getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        element.setOffset(dx, dy);
    }
}
