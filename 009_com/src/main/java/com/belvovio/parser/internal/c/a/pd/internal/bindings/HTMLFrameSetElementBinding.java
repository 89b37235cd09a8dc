/*
 * Exposes a TextAreaElement to scripts under the type name HTMLFrameSetElement, with HTMLElement
 * as its base type. It binds two string properties, cols and rows, which can be read and written.
 * registerProperties registers each property as a getter object plus a setter object. Their invoke
 * methods cast the binder's untyped arguments to TextAreaElement and PropertyValue and delegate to
 * the private accessors. Getters hand the element's current string to createValue unchanged.
 * Setters run the incoming script value through Convert.changeType toward String and write the
 * result back to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.external.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.TextAreaElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.external.core.pd.internal.utils.ValueConverter;

public class HTMLFrameSetElementBinding extends ElementBinding<TextAreaElement> {
    public HTMLFrameSetElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLFrameSetElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // cols and rows are registered in the same way, each with a getter and a setter, and the
        // two share no state.
        binder.addProperty("cols", 3, new Func1() {
            public PropertyValue apply(TextAreaElement textAreaElement) {
                return HTMLFrameSetElementBinding.this.getCols(textAreaElement);
            }

            @Override
            public Object invoke(Object value) {
                // The target arrives as an Object, so anything other than a TextAreaElement throws
                // ClassCastException before getCols is reached.
                return apply((TextAreaElement) value);
            }
        }, new Action2() {
            public void apply(TextAreaElement textAreaElement, PropertyValue propertyValue) {
                HTMLFrameSetElementBinding.this.setCols(textAreaElement, propertyValue);
            }

            @Override
            public void invoke(Object target, Object value) {
                // Both casts happen before setCols or setRows runs, so a wrongly typed argument
                // leaves the element untouched.
                apply((TextAreaElement) target, (PropertyValue) value);
            }
        });
        binder.addProperty("rows", 3, new Func1() {
            public PropertyValue apply(TextAreaElement textAreaElement) {
                return HTMLFrameSetElementBinding.this.getRows(textAreaElement);
            }

            @Override
            public Object invoke(Object value) {
                return apply((TextAreaElement) value);
            }
        }, new Action2() {
            public void apply(TextAreaElement textAreaElement, PropertyValue propertyValue) {
                HTMLFrameSetElementBinding.this.setRows(textAreaElement, propertyValue);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((TextAreaElement) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getCols(TextAreaElement textAreaElement) {
        // No conversion happens on read: the string from getCols goes straight to createValue.
        return createValue(textAreaElement.getCols());
    }

    private void setCols(TextAreaElement textAreaElement, PropertyValue propertyValue) {
        // Convert.changeType is asked for the String type and returns an Object, so the cast
        // narrows it to match setCols, which takes a String.
        textAreaElement.setCols((String)Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRows(TextAreaElement textAreaElement) {
        return createValue(textAreaElement.getRows());
    }

    private void setRows(TextAreaElement textAreaElement, PropertyValue propertyValue) {
        // Mirrors setCols: the same conversion to String is applied, but the result is written to
        // the rows attribute.
        textAreaElement.setRows((String)Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
