/*
 * Exposes a font element's color, face and size attributes to script as three properties of the
 * script class HTMLFontElement, whose parent is HTMLElement. defineProperties registers the three
 * properties in order, each as a getter and action pair of anonymous adapters. Each adapter casts
 * the untyped target and argument and forwards to a private accessor. Every getter wraps the
 * element's String with toPropertyValue. Every setter unwraps the PropertyValue with toObject,
 * converts it to String with changeType and stores it, so all three properties share one
 * conversion path.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.bundled.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberAction;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberGetter;
import com.belvovio.parser.internal.html.FontElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.bundled.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.bundled.core.pd.internal.values.PropertyValue;

public class HtmlFontElementBinding extends ElementBinding<FontElement> {

    public HtmlFontElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "HTMLFontElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The adapters cast without checks, so a target that is not a FontElement, or an argument
        // that is not a PropertyValue, fails with a ClassCastException.
        binder.addIndexedProperty("color", 3, new MemberGetter() {
            public PropertyValue read(FontElement element) {
                return HtmlFontElementBinding.this.getColor(element);
            }

            @Override
            public Object get(Object target) {
                return read((FontElement) target);
            }
        }, new MemberAction() {
            public void write(FontElement element, PropertyValue value) {
                HtmlFontElementBinding.this.setColor(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FontElement) target, (PropertyValue) argument);
            }
        });
        // face is registered exactly like color, with the same unchecked casts, and differs only
        // in the accessors it forwards to.
        binder.addIndexedProperty("face", 3, new MemberGetter() {
            public PropertyValue read(FontElement element) {
                return HtmlFontElementBinding.this.getFace(element);
            }

            @Override
            public Object get(Object target) {
                return read((FontElement) target);
            }
        }, new MemberAction() {
            public void write(FontElement element, PropertyValue value) {
                HtmlFontElementBinding.this.setFace(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FontElement) target, (PropertyValue) argument);
            }
        });
        // size is handled as a String like the other two, so a number assigned from script goes
        // through the String conversion rather than being kept as a number.
        binder.addIndexedProperty("size", 3, new MemberGetter() {
            public PropertyValue read(FontElement element) {
                return HtmlFontElementBinding.this.getSize(element);
            }

            @Override
            public Object get(Object target) {
                return read((FontElement) target);
            }
        }, new MemberAction() {
            public void write(FontElement element, PropertyValue value) {
                HtmlFontElementBinding.this.setSize(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FontElement) target, (PropertyValue) argument);
            }
        });
    }

    /**
     * The three getters pass the element's String straight to the inherited toPropertyValue, with
     * no conversion of their own.
     */
    private PropertyValue getColor(FontElement element) {
        return toPropertyValue(element.getColor());
    }

    /**
     * Adding another String property means repeating this setter's pattern: toObject, changeType
     * to String, cast, then the element setter.
     */
    private void setColor(FontElement element, PropertyValue value) {
        element.setColor((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getFace(FontElement element) {
        return toPropertyValue(element.getFace());
    }

    private void setFace(FontElement element, PropertyValue value) {
        element.setFace((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSize(FontElement element) {
        return toPropertyValue(element.getSize());
    }

    private void setSize(FontElement element, PropertyValue value) {
        // The element receives whatever String changeType produced, so any range or format rule
        // for size would have to live in FontElement itself.
        element.setSize((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }
}
