/*
 * Exposes an HtmlPreElement to the script side under the type name HTMLPreElement, with
 * HTMLElement named as its base type. It binds one property, width. registerProperties gives the
 * binder a reader and a writer for it. Each one casts its untyped arguments and passes them to the
 * private getWidth or setWidth, which convert between the element's int and a PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.engine.pd.internal.converters.ValueConverter;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlPreElement;

public class PreBinding extends ElementBinding<HtmlPreElement> {
    public PreBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLPreElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // The two anonymous objects are the binder's only route to the element. getValue and
        // setValue receive plain Objects, so an element of another class, or a value that is not a
        // PropertyValue, fails at the cast before any conversion runs.
        binder.addIndexedProperty("width", 3,
            new Func1() {
                public PropertyValue read(HtmlPreElement element) {
                    return getWidth(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlPreElement) element);
                }
            },
            new Action2() {
                public void write(HtmlPreElement element, PropertyValue value) {
                    setWidth(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlPreElement) element, (PropertyValue) value);
                }
            });
    }

    private PropertyValue getWidth(HtmlPreElement element) {
        return toPropertyValue(ValueConverter.box(element.getWidth()));
    }

    /**
     * The raw value is converted to the int type, then unboxed and narrowed with intValue, so the
     * element only ever receives a primitive int.
     */
    private void setWidth(HtmlPreElement element, PropertyValue value) {
        element.setWidth(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }
}
