/*
 * Exposes four attributes of a horizontal rule element to scripts. align, size and width travel as
 * strings, while noShade is the one boolean property. For noShade, invokeMember wraps the getter's
 * result with wrapBoolean and converts the setter's argument with toBoolean instead of toString.
 * Dispatch goes through the member's index in memberNames.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HrElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HorizontalRuleBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase hrTypeRef = ValueConverter.getTypeInfo(HrElement.class);
    /**
     * The list pairs the getter and setter for each property in the same order as registerMembers,
     * and those positions are the case labels in invokeMember.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_align",
            "set_align",
            "get_noShade",
            "set_noShade",
            "get_size",
            "set_size",
            "get_width",
            "set_width"
    );

    @Override
    public void registerMembers() {
        registerProperty("align", 3);
        registerProperty("noShade", 3);
        registerProperty("size", 3);
        registerProperty("width", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return hrTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        HrElement obj = (HrElement) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(obj.getAlign());
        case 1:
            obj.setAlign(args[0].toString());
            return undefinedValue();
        case 2:
            return wrapBoolean(obj.getNoShade());
        case 3:
            // noShade is set from the script value's boolean conversion, so a non-boolean argument
            // is coerced by toBoolean rather than rejected.
            obj.setNoShade(args[0].toBoolean());
            return undefinedValue();
        case 4:
            return wrapString(obj.getSize());
        case 5:
            // The string setters, like this one, read args[0] without checking the argument count.
            obj.setSize(args[0].toString());
            return undefinedValue();
        case 6:
            return wrapString(obj.getWidth());
        case 7:
            obj.setWidth(args[0].toString());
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
