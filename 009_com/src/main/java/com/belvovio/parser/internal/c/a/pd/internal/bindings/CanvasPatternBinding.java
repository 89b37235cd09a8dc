/*
 * Exposes a CanvasPattern to scripts as "CanvasPattern" with one void method, setTransform. The
 * untyped invoke entry point casts the receiver and argument array, and accept passes them to the
 * private helper. That helper hands the first argument's value to the pattern as an SVG matrix.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasPattern;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CanvasPatternBinding extends ElementBinding<CanvasPattern> {
    public CanvasPatternBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "CanvasPattern";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        members.addVoidMethod("setTransform", new Action2() {
            public void accept(CanvasPattern target, PropertyValue[] arguments) {
                setTransform(target, arguments);
            }

            // Untyped entry point called by the binder
            @Override
            public void invoke(Object target, Object arguments) {
                accept((CanvasPattern) target, (PropertyValue[]) arguments);
            }
        });
    }

    private void setTransform(CanvasPattern target, PropertyValue[] arguments) {
        // The value is cast, not converted. Anything other than an SvgMatrix raises
        // ClassCastException, an empty argument array raises ArrayIndexOutOfBoundsException, and
        // extra arguments are ignored.
        target.setTransformFromSvg((SvgMatrix) arguments[0].getValue());
    }
}
