/*
 * Binds CssValueBase objects to a script class named "CSSValue"; unlike the other bindings here,
 * it does not override getParentName. cssText is registered with both a getter and a setter, while
 * cssValueType is read-only. A read goes from the binder's Func1.apply, through a cast, to a
 * private getter that wraps the value. A write goes from Action2.accept to a private setter, which
 * converts the incoming script value to a String and stores it on the CSS value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CssValueBinding extends ElementBinding<CssValueBase> {
    public CssValueBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "CSSValue";
    }

    @Override
    protected void registerProperties(MemberBinder binder)
    {
        // The getter and setter are separate objects, and the binder receives both, so a script
        // assignment to cssText reaches setCssText below.
        binder.addIndexedProperty("cssText", 3,
        new Func1() {
            public PropertyValue getCssText(CssValueBase cssValue) {
                return CssValueBinding.this.getCssText(cssValue);
            }

            @Override
            public Object apply(Object p1) {
                return this.getCssText((CssValueBase) p1);
            }
        },
        new Action2() {
            public void setCssText(CssValueBase cssValue, PropertyValue value) {
                CssValueBinding.this.setCssText(cssValue, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                // Both arguments are cast; a receiver that is not a CssValueBase, or a value that
                // is not a PropertyValue, throws ClassCastException.
                this.setCssText((CssValueBase) p1, (PropertyValue) p2);
            }
        });

        binder.addIndexedProperty("cssValueType", 1,
        new Func1() {
            public PropertyValue getCssValueType(CssValueBase cssValue) {
                return CssValueBinding.this.getCssValueType(cssValue);
            }

            @Override
            public Object apply(Object p1) {
                return this.getCssValueType((CssValueBase) p1);
            }
        }, null);
    }

    private PropertyValue getCssText(CssValueBase cssValue)
    {
        return wrapValue(cssValue.getCssText());
    }

    private void setCssText(CssValueBase cssValue, PropertyValue value) {
        // Convert.changeType converts the raw script value to the String type before the cast. A
        // null PropertyValue throws NullPointerException at getRawValue, before the CSS value is
        // touched.
        cssValue.setCssText((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCssValueType(CssValueBase cssValue) {
        // The value type is boxed through ValueConverter before it is wrapped.
        return wrapValue(ValueConverter.box(cssValue.getValueType()));
    }
}
