/*
 * Binds the color, face and size attributes of a BaseFontElement for scripts. color and face are
 * read-write strings. size is a read-write number. invokeMember turns each accessor name into its
 * index in the names list and calls the matching element method. Getters return a converted value,
 * while setters convert args[0] and then return undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BaseFontElement;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FontElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(BaseFontElement.class);
    /**
     * Pairs follow declaration order: color uses indexes 0 and 1, face uses 2 and 3, and size uses
     * 4 and 5.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_color", "set_color", "get_face", "set_face", "get_size", "set_size");

    @Override
    public void declareAttributes() {
        // Each property is declared with 3, so each one needs both a get_ and a set_ entry in
        // propertyNames.
        this.declareProperty("color", 3);
        this.declareProperty("face", 3);
        this.declareProperty("size", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        BaseFontElement element = (BaseFontElement) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromString(element.getColor());
            case 1:
                element.setColor(args[0].toString());
                break;
            case 2:
                return fromString(element.getFace());
            case 3:
                element.setFace(args[0].toString());
                break;
            case 4:
                // size is the one numeric property: for example, get_size is index 4 and is
                // returned through fromNumber, not fromString.
                return fromNumber(element.getSize());
            case 5:
                // The setter converts the argument with toInt32, so the value written is a 32-bit
                // integer.
                element.setSize(args[0].toInt32());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Reached only after one of the three setters has run.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}
