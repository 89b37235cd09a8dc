/*
 * Exposes a CanvasGradient to scripts under the type name "CanvasGradient" with a single void
 * method, addColorStop. The binder calls the untyped invoke, which casts the receiver and argument
 * array and forwards through accept to the private helper. That helper converts the script values
 * and makes the typed call on the gradient.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasGradient;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CanvasGradientBinding extends ElementBinding<CanvasGradient> {
    public CanvasGradientBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "CanvasGradient";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        members.addVoidMethod("addColorStop", new Action2() {
            public void accept(CanvasGradient target, PropertyValue[] arguments) {
                addColorStop(target, arguments);
            }

            // Untyped entry point called by the binder
            @Override
            public void invoke(Object target, Object arguments) {
                // Both casts throw ClassCastException if the binder passes a receiver that is not
                // a CanvasGradient or an argument object that is not a PropertyValue array.
                accept((CanvasGradient) target, (PropertyValue[]) arguments);
            }
        });
    }

    private void addColorStop(CanvasGradient target, PropertyValue[] arguments) {
        // The offset goes through Convert.changeType to double before unboxing, while the colour
        // is cast straight to String. Fewer than two arguments raise
        // ArrayIndexOutOfBoundsException, a non-string colour raises ClassCastException, and extra
        // arguments are ignored.
        target.addColorStop(ValueConverter.unbox(Convert.changeType(arguments[0].getValue(), ValueConverter.typeOf(double.class)), double.class).doubleValue(), (String) arguments[1].getValue());
    }
}
