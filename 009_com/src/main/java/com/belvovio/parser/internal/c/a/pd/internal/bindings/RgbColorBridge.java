/*
 * Exposes CssRgbaValue host objects to scripts as RGBColor with three read-only members: red,
 * green and blue. Each getter takes one channel from the color value and casts it to
 * EventDispatcher. If that works, it wraps the channel with this binding's context as a
 * PropertyValue; otherwise scripts get null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class RgbColorBridge extends ElementBinding<CssRgbaValue> {
    public RgbColorBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "RGBColor";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each channel is registered with a getter and a null setter, so none can be assigned from
        // script. invoke casts the Object target to CssRgbaValue and throws ClassCastException for
        // any other type.
        binder.addIndexedProperty("red", 1, new Func1() {
            public PropertyValue apply(CssRgbaValue member) {
                return getRed(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRgbaValue) target);
            }
        }, null);
        binder.addIndexedProperty("green", 1, new Func1() {
            public PropertyValue apply(CssRgbaValue member) {
                return getGreen(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRgbaValue) target);
            }
        }, null);
        binder.addIndexedProperty("blue", 1, new Func1() {
            public PropertyValue apply(CssRgbaValue member) {
                return getBlue(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRgbaValue) target);
            }
        }, null);
    }

    /**
     * A null result from tryCast becomes a null return, not an exception; green and blue follow
     * the same rule.
     */
    private PropertyValue getRed(CssRgbaValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getRed(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue getGreen(CssRgbaValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getGreen(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    /**
     * The three channel getters share one pattern, so changes to the wrapping step should be kept
     * in step across red, green and blue.
     */
    private PropertyValue getBlue(CssRgbaValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getBlue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }
}
