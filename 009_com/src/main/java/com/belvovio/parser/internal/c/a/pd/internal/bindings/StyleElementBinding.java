/*
 * Exposes the disabled, media and type values of an HtmlStyleElement through a MemberBinder,
 * reported as type "HTMLStyleElement" beneath "HTMLElement". registerProperties pairs each name
 * with a getter delegate and a setter delegate, and each delegate calls a private accessor on this
 * binding. Getters hand the element's value to toPropertyValue. Setters take the incoming
 * PropertyValue's raw value, run it through Convert.changeType to the target Java type, and write
 * the result back. The element to act on is passed into every call rather than held by the
 * binding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlStyleElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class StyleElementBinding extends ElementBinding<HtmlStyleElement> {
    public StyleElementBinding(HtmlDocument context) {
        super(context);
    }

    @Override
    public String getElementTypeName() {
        // Type name reported for this binding; getParentTypeName places it directly beneath
        // HTMLElement.
        return "HTMLStyleElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    // Each delegate's untyped invoke casts its arguments and forwards to the typed accessor.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // All three style properties pass both a getter and an Action2 setter, so each can be read
        // and assigned.
        binder.addProperty("disabled", 3, new Func1() {
            public PropertyValue apply(HtmlStyleElement args1) {
                // Inside the anonymous delegate a plain this would be the Func1, so the qualified
                // StyleElementBinding.this is needed to reach the enclosing binding's private
                // accessor.
                return StyleElementBinding.this.getDisabled(args1);
            }

            @Override
            public Object invoke(Object o) {
                // A target that is not an HtmlStyleElement makes this cast throw
                // ClassCastException before any accessor runs.
                return apply((HtmlStyleElement) o);
            }
        }, new Action2() {
            public void accept(HtmlStyleElement args1, PropertyValue args2) {
                StyleElementBinding.this.setDisabled(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                // Both arguments are cast, so the setter fails with ClassCastException unless it
                // gets an HtmlStyleElement and a PropertyValue.
                accept((HtmlStyleElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("media", 3, new Func1() {
            public PropertyValue apply(HtmlStyleElement args1) {
                return StyleElementBinding.this.getMedia(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlStyleElement) o);
            }
        }, new Action2() {
            public void accept(HtmlStyleElement args1, PropertyValue args2) {
                StyleElementBinding.this.setMedia(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlStyleElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("type", 3, new Func1() {
            public PropertyValue apply(HtmlStyleElement args1) {
                return StyleElementBinding.this.getType(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlStyleElement) o);
            }
        }, new Action2() {
            public void accept(HtmlStyleElement args1, PropertyValue args2) {
                StyleElementBinding.this.setType(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlStyleElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getDisabled(HtmlStyleElement context) {
        // The primitive boolean is boxed before wrapping, while the string getters below pass
        // their value straight to toPropertyValue.
        return toPropertyValue(ValueConverter.box(context.getDisabled()));
    }

    private void setDisabled(HtmlStyleElement context, PropertyValue value) {
        // The raw value is converted to boolean by changeType, which returns an Object, and unbox
        // then turns it into the primitive that setDisabled takes.
        context.setDisabled(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.toType(boolean.class)), boolean.class));
    }

    private PropertyValue getMedia(HtmlStyleElement context) {
        return toPropertyValue(context.getMedia());
    }

    private void setMedia(HtmlStyleElement context, PropertyValue value) {
        // The cast is needed because changeType returns Object; the converted value replaces the
        // element's media string.
        context.setMedia((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getType(HtmlStyleElement context) {
        return toPropertyValue(context.getType());
    }

    private void setType(HtmlStyleElement context, PropertyValue value) {
        // Follows the same convert-then-cast path as setMedia, with the string going to the
        // element's type.
        context.setType((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }
}
