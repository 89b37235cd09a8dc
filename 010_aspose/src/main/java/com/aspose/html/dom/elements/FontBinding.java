/*
 * Exposes a font element's color, face and size to the script engine as read-write string
 * properties. registerMembers declares the three properties. invokeMember serves each get_ or set_
 * call by finding the member name's position in memberNames and calling the matching getter or
 * setter on the wrapped FontElement.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.html.dom.elements.FontElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FontBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase fontTypeRef = ValueConverter.getTypeInfo(FontElement.class);
    /**
     * Positions in this list are the case numbers in invokeMember, so inserting or reordering a
     * name shifts every later case. For example, "get_size" is entry 4 and must stay paired with
     * case 4.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_color",
            "set_color",
            "get_face",
            "set_face",
            "get_size",
            "set_size"
    );

    @Override
    public void registerMembers() {
        registerProperty("color", 3);
        registerProperty("face", 3);
        registerProperty("size", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return fontTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        FontElement obj = (FontElement) instance.getValue();
        // Setters use args[0].toString() with no argument-count check, so a call with an empty
        // args array raises ArrayIndexOutOfBoundsException rather than JsException.
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(obj.getColor());
        case 1:
            obj.setColor(args[0].toString());
            return undefinedValue();
        case 2:
            return wrapString(obj.getFace());
        case 3:
            obj.setFace(args[0].toString());
            return undefinedValue();
        case 4:
            return wrapString(obj.getSize());
        case 5:
            obj.setSize(args[0].toString());
            return undefinedValue();
        default:
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.html.core.dom.elements.HtmlElement.class);
    }

}
