/*
 * Exposes the color, face and size attributes of an HtmlFontElement as script-visible properties
 * under the HTMLBaseFontElement interface, which inherits from HTMLElement. During
 * registerAttributes the binder receives one getter and setter pair per property. Each getter
 * reads the element and wraps the result with toValue. Each setter converts the incoming
 * PropertyValue payload with Convert.changeType before handing it to the element. The anonymous
 * callbacks receive untyped objects and cast them, so the binder must pass HtmlFontElement
 * instances and PropertyValue arguments.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlFontElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class FontElementMapping extends ElementBinding<HtmlFontElement> {
    public FontElementMapping(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        // The interface name reported here is HTMLBaseFontElement, even though the bound element
        // type is HtmlFontElement, so scripts see these properties under that name.
        return "HTMLBaseFontElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
        // Each property is registered with the same flag value 3, a getter and a setter. The casts
        // inside the callbacks throw ClassCastException if the binder hands over any other element
        // or value type.
        memberBinder.addIndexedProperty("color", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readColor((HtmlFontElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeColor((HtmlFontElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("face", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readFace((HtmlFontElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeFace((HtmlFontElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("size", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readSize((HtmlFontElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeSize((HtmlFontElement) element, (PropertyValue) value);
            }
        });
    }

    private PropertyValue readColor(HtmlFontElement htmlFontElement) {
        return toValue(htmlFontElement.getColor());
    }

    private void writeColor(HtmlFontElement htmlFontElement, PropertyValue propertyValue) {
        // The raw payload goes through Convert.changeType toward String before the cast. The cast
        // therefore only succeeds when that conversion yields a String.
        htmlFontElement.setColor((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readFace(HtmlFontElement htmlFontElement) {
        return toValue(htmlFontElement.getFace());
    }

    private void writeFace(HtmlFontElement htmlFontElement, PropertyValue propertyValue) {
        htmlFontElement.setFace((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readSize(HtmlFontElement htmlFontElement) {
        // size is an int on the element, so it is boxed before toValue wraps it. The two string
        // attributes need no boxing.
        return toValue(ValueConverter.box(htmlFontElement.getSize()));
    }

    private void writeSize(HtmlFontElement htmlFontElement, PropertyValue propertyValue) {
        // Conversion targets the primitive int type, and the converted object is then unboxed and
        // read with intValue. For example, a payload that converts to 4 sets size to 4.
        htmlFontElement.setSize(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }
}
