/*
 * Exposes CssRectValue host objects to scripts as the Rect type with four read-only members: top,
 * right, bottom and left. Each member is registered with a getter and a null setter. Each getter
 * reads the matching side from the rect value, casts it to EventDispatcher and wraps it with this
 * binding's context into a PropertyValue. A side that does not cast to EventDispatcher reaches
 * scripts as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssRectValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class RectBridge extends ElementBinding<CssRectValue> {
    public RectBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "Rect";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The four registrations differ only in name and helper, and every one passes null as the
        // setter, so scripts can read the sides but not assign them. invoke casts its Object
        // target to CssRectValue and throws ClassCastException for any other type.
        binder.addIndexedProperty("top", 1, new Func1() {
            public PropertyValue apply(CssRectValue member) {
                return getTop(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRectValue) target);
            }
        }, null);
        binder.addIndexedProperty("right", 1, new Func1() {
            public PropertyValue apply(CssRectValue member) {
                return getRight(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRectValue) target);
            }
        }, null);
        binder.addIndexedProperty("bottom", 1, new Func1() {
            public PropertyValue apply(CssRectValue member) {
                return getBottom(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRectValue) target);
            }
        }, null);
        binder.addIndexedProperty("left", 1, new Func1() {
            public PropertyValue apply(CssRectValue member) {
                return getLeft(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssRectValue) target);
            }
        }, null);
    }

    /**
     * Returns null when tryCast gives null for the top side; the other three getters follow the
     * same rule for their sides.
     */
    private PropertyValue getTop(CssRectValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getTop(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue getRight(CssRectValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getRight(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue getBottom(CssRectValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getBottom(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    /**
     * Left is read the same way as the other sides, so any change to the wrapping step should be
     * mirrored in all four getters.
     */
    private PropertyValue getLeft(CssRectValue member) {
        EventDispatcher value = ValueConverter.tryCast(member.getLeft(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }
}
